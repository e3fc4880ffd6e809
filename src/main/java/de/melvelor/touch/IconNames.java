/*
 * Holds string constants that name image resources for the touch components: base names for
 * shapes, icons, indicators and backgrounds, plus suffixes that turn a base name into a file name
 * for one state or border piece. A bare base name becomes a file name by string concatenation with
 * one of the _PNG suffixes, e.g. BASE_RADIO_ICON + SEL_PNG gives "radioButIcon_sel.png". Some
 * constants are already complete file names ending in ".png", so they take no suffix. Four static
 * methods build frame bar file names around a product string. All fields and methods are static,
 * and no state is kept.
 */
package de.melvelor.touch;

/**
 * Zusatz fuer Iconnamen
 * 
 */
public class IconNames {

// -- Standard extensions --

  public final static String PNG = ".png";
  /**
   * State-named suffixes that already include the extension, e.g. BASE_CHECKBOX_ICON + DOWN_PNG
   * gives "checkButIcon_down.png" and BASE_CHECKBOX_ICON + SELDIS_PNG gives
   * "checkButIcon_seldis.png", while PNG alone gives "checkButIcon.png".
   */
  public final static String SEL_PNG = "_sel.png";
  public final static String EN_PNG = "_en.png";
  public final static String DIS_PNG = "_dis.png";
  public final static String DOWN_PNG = "_down.png";
  public final static String DISDOWN_PNG = "_disdown.png";
  public final static String SELDIS_PNG = "_seldis.png";
  public final static String SELDOWN_PNG = "_seldown.png";
  public final static String MIX_PNG = "_mix.png";
  public final static String MIXDIS_PNG = "_mixdis.png";
  /**
   * Border-piece suffixes, also with the extension included, so one base name yields one file per
   * piece, e.g. BASE_DIALOG + TOPLEFT_PNG gives "bgrdDlg_TL.png" and BASE_DIALOG + MID_PNG gives
   * "bgrdDlg_M.png".
   */
  public final static String TOP_PNG = "_T.png";
  public final static String MID_PNG = "_M.png";
  /**
   * Of the suffixes in this class that carry an extension, this is the only one ending in ".gif".
   */
  public final static String MID_GIF = "_M.gif";
  public final static String BOT_PNG = "_B.png";
  public final static String RIGHT_PNG = "_R.png";
  public final static String LEFT_PNG = "_L.png";
  public final static String TOPLEFT_PNG= "_TL.png";
  public final static String TOPMID_PNG= "_TM.png";
  public final static String TOPRIGHT_PNG= "_TR.png";
  public final static String BOTLEFT_PNG= "_BL.png";
  public final static String BOTMID_PNG= "_BM.png";
  public final static String BOTRIGHT_PNG= "_BR.png";
  public final static String MIDRIGHT_PNG= "_MR.png";
  public final static String MIDLEFT_PNG= "_ML.png";

  /**
   * The same piece tokens without an extension, for names that need more text before the extension
   * is added; TOP + PNG equals TOP_PNG, since "_T" + ".png" gives "_T.png".
   */
  public final static String TOP = "_T";
  public final static String MID = "_M";
  public final static String BOT = "_B";
  public final static String LEFT = "_L";
  public final static String RIGHT = "_R";
  public final static String TOPLEFT= "_TL";
  public final static String TOPMID= "_TM";
  public final static String TOPRIGHT= "_TR";
  public final static String BOTLEFT= "_BL";
  public final static String BOTMID= "_BM";
  public final static String BOTRIGHT= "_BR";
  public final static String MIDRIGHT= "_MR";
  public final static String MIDLEFT= "_ML";
// Praefix fuer das kleine Design
  public final static String SMALL_DESIGN_PREFIX = "SD";
  // ------------------------------
  // Print units
  // ------------------------------
  public final static String BASE_PRINTUNIT_DIRECTION = "printUnitIcon_Direction";
  /**
   * Print unit names are bare base names, so they need a suffix to become file names, e.g.
   * BASE_PRINTUNIT_SHAPE + DOWN_PNG gives "printUnitShape_down.png".
   */
  public final static String BASE_PRINTUNIT_PRINTING = "printUnitIcon_Printing";
  public final static String BASE_PRINTUNIT_TOOLS = "printUnitIcon_Tools";
  public final static String BASE_PRINTUNIT_TURNING = "printUnitIcon_Turning";
  public final static String BASE_PRINTUNIT_REFERENCE = "printUnitIcon_Reference";
  public final static String BASE_PRINTUNIT_SHAPE = "printUnitShape";
  public final static String BASE_PRINT_UNIT_INDICATOR_IMPULSE = "printUnitInd_Pulse";

  // ------------------------------
  // Edge Registration
  // ------------------------------
  public final static String EKR_MODE_MANUAL = "ekrManu";
  public final static String EKR_MODE_AUTO = "ekrAuto";
  public final static String EKR_MODE_SC = "ekrSc";

  public final static String EKR_EDGE_ONE = "ekrEdge1";
  public final static String EKR_EDGE_TWO = "ekrEdge2";
  public final static String EKR_EDGE_THREE = "ekrEdge3";
  public final static String EKR_MIDDLE_ONE_TWO = "ekrMiddle12";
  /**
   * Its value is in the contOViewIcon_ family, the same prefix as CONT_OVIEW_LENGTHREGISTER, not
   * the ekr prefix of its neighbours, so renaming files in that family also affects this constant.
   */
  public final static String EKR_ERROR = "contOViewIcon_alarm";
  public final static String EKR_EXEEDED = "ekrPosThresExeededIcon";
  
  // -- Encoderunit --
  public final static String ENCODERUNIT = "encoderUnitIcon";
  public final static String ENCODERUNIT_SMALL = "encoderUnitIcon_small";

  // -- Register marks --
  public final static String REGMARK_ARRAY_SHAPE = "regMarkArrayShape";
  public final static String PREV_REGMARK_ARRAY_DIRECTION_UP = "prevRegMarkArray_DirectionUp";
  public final static String PREV_REGMARK_ARRAY_DIRECTION_LEFT = "prevRegMarkArray_DirectionLeft";

  public final static String REGMARK_SHAPE = "regMarkShape";

  public final static String REGMARK_ICON_TRI_A="regMarkIcon_TriA";
  public final static String REGMARK_ICON_TRI_B="regMarkIcon_TriB";
  public final static String REGMARK_ICON_TRI_C="regMarkIcon_TriC";
  public final static String REGMARK_ICON_TRI_D="regMarkIcon_TriD";
  public final static String REGMARK_ICON_RECT="regMarkIcon_Rect";
  public final static String REGMARK_ICON_EDGE_C="regMarkIcon_EdgeC";
  public final static String REGMARK_ICON_EDGE_L="regMarkIcon_EdgeL";
  public final static String REGMARK_ICON_EDGE_T="regMarkIcon_EdgeT";
  public final static String REGMARK_ICON_DOUBLEEDGE_C="regMarkIcon_doubleEdgeC";
  public final static String REGMARK_ICON_DOUBLEEDGE_L="regMarkIcon_doubleEdgeL";
  public final static String REGMARK_ICON_DOUBLEEDGE_T="regMarkIcon_doubleEdgeT";
  public final static String REGMARK_ICON_POINT="regMarkIcon_Circle";

  /**
   * Carries no extension, so it belongs between a base name and an extension suffix, e.g.
   * REGMARK_ICON_RECT + REGMARK_ICON_PALE_SUFFIX + PNG gives "regMarkIcon_Rect_pale.png".
   */
  public final static String REGMARK_ICON_PALE_SUFFIX = "_pale";

  public final static String REGMARK_ICON_DOUBLETRI_2="regMarkIcon_doubleTri2";
  public final static String REGMARK_ICON_DOUBLETRI_1="regMarkIcon_doubleTri1";

  public final static String REGMARK_ICON_DBLOCK_A="regMarkIcon_doubleBlockA";
  public final static String REGMARK_ICON_DBLOCK_B="regMarkIcon_doubleBlockB";
  public final static String REGMARK_ICON_DBLOCK_C="regMarkIcon_doubleBlockC";
  public final static String REGMARK_ICON_DBLOCK_D="regMarkIcon_doubleBlockD";
  
  // -- Register state --
  public final static String REGMARK_ICON_INDICATOR_MEASURED = "regMarkInd_Measured";


  // -- Unitstatus --
  public final static String BASE_UNITSTATUS = "bgrdMain_UnitStatus";
  
  // Suffixe
  public final static String MAN_PNG = "_man.png";
  /**
   * Status suffixes with the extension included, e.g. BASE_UNITSTATUS + WARN_PNG gives
   * "bgrdMain_UnitStatus_warn.png"; ERR_PNG spells its token "_error".
   */
  public final static String NORM_PNG = "_norm.png";
  public final static String WARN_PNG = "_warn.png";
  public final static String ERR_PNG = "_error.png";
  public final static String ALARM_PNG = "_alarm.png";
  public final static String PRESET_PNG = "_preset.png";
  /**
   * Unlike its neighbours, BACKGROUND_PNG has no leading underscore, so BASE_UNITSTATUS +
   * BACKGROUND_PNG would give "bgrdMain_UnitStatusFillin.png".
   */
  public final static String BACKGROUND_PNG = "Fillin.png";

  // Mark labeling
  public final static String MARK_LABELING_SELECT_BUTTON =
      "markLabelIcon_select_button";
  /**
   * These labeling names already end in "_en.png" and take no further suffix; only
   * MARK_LABELING_SELECT_BUTTON above is a bare base name.
   */
  public final static String MARK_LABELING_NO_LABELING =
      "markLabelIcon_NoLabel_en.png";
  public final static String MARK_LABELING_MARK_ID =
      "markLabelIcon_MarkId_en.png";
  public final static String MARK_LABELING_PRINT_UNIT_ID =
      "markLabelIcon_PrintUnitId_en.png";
  public final static String MARK_LABELING_HIGHLIGHTING =
      "markLabelIcon_Highlight_en.png";

  // ------------------------------
  // Frame bar
  // ------------------------------
  public static String getFrameBar(String product) {
	  // Places product between "frameBar" and ".png": product "X" gives "frameBarX.png", an empty
	  // product gives "frameBar.png", and null gives "frameBarnull.png", because Java string
	  // concatenation renders null as "null"; the argument is not checked.
	  return "frameBar" + product + ".png";
  }
  
  public static String getFrameBarCenterNorthWestCorner(String product) {
		  // Same pattern with a fixed tail, e.g. product "X" gives
		  // "frameBarXCenterNorthWestCorner.png".
		  return "frameBar" + product + "CenterNorthWestCorner.png";
  }

  public static String getFrameBarCenter(String product) {
		  // Product "X" gives "frameBarXCenter.png".
		  return "frameBar" + product + "Center.png";
  }
  
  public static String getFrameBarCenterSouthWestCorner(String product) {
		  // Product "X" gives "frameBarXCenterSouthWestCorner.png"; all four frame bar methods put
		  // the product right after "frameBar".
		  return "frameBar" + product + "CenterSouthWestCorner.png";
  }

  public final static String USER_ICON_FILENAME = "bgrdMain_UserIcon.png";
  /**
   * Unlike USER_ICON_FILENAME just above, which is a full ".png" file name, this value is a
   * dot-separated string with no extension.
   */
  public final static String LOGO_FILENAME =
      "melvelor.general.product.icon";

  // ------------------------------
  // Dialog
  // ------------------------------
  public final static String BASE_DIALOG = "bgrdDlg";

  // ------------------------------
  // Header
  // ------------------------------
  public final static String BASE_HEADER = "bgrdMain_Subheader";

  // ------------------------------
  // Combo box
  // ------------------------------
  public static final String BASE_COMBO = "entryFieldShape";
  public static final String BASE_ARROW_ICON = "mroundButIcon_ListMenu";
  /**
   * Some base names share a value: BASE_COMBO and BASE_ENTRY_FIELD are both "entryFieldShape", and
   * BASE_ARROW_SHAPE and BASE_KEYBOARD_SHAPE are both "mroundButShape", so changing one string
   * here does not change its twin.
   */
  public static final String BASE_ARROW_SHAPE = "mroundButShape";

  // ------------------------------
  // Checkbox
  // ------------------------------
  public static final String BASE_CHECKBOX_ICON = "checkButIcon";
  public static final String BASE_CHECKBOX_SHAPE = "checkButShape";

  // ------------------------------
  // Entry field
  // ------------------------------
  public static final String BASE_ENTRY_FIELD = "entryFieldShape";
  public static final String BASE_KEYBOARD_ICON = "mroundButIcon_OpenKeyboard";
  public static final String BASE_KEYBOARD_SHAPE = "mroundButShape";

  // ------------------------------
  // Section
  // ------------------------------
  public static final String BASE_SECTION = "sectionTitleShape";

  // ------------------------------
  // Radio button
  // ------------------------------
  public static final String BASE_RADIO_ICON = "radioButIcon";
  public static final String BASE_RADIO_SHAPE = "radioButShape";

  // ------------------------------
  // Tabbed panes
  // ------------------------------ 
  public static final String BASE_TABMAIN_LEVEL1 = "bgrdMain_TabLevel1";
  public static final String BASE_TABMAIN_LEVEL2 = "bgrdMain_TabLevel2";
  public static final String BASE_TABSHAPE_LEVEL1 = "mainTabShape";
  public static final String BASE_TABSHAPE_LEVEL2 = "subTabShape";
  /**
   * BASE_TABMAIN_LEVEL3 already ends in ".png", while the level 1 and 2 names are bare; appending
   * PNG to it would give "bgrdSub_viewTabBgrd.png.png".
   */
  public static final String BASE_TABMAIN_LEVEL3 = "bgrdSub_viewTabBgrd.png";
  public static final String BASE_TABSHAPE = "viewTabShape";
  public static final String BASE_TAB_LEVEL1_STATE_ALARM_ICON =
      "mainTabInd_alarm";
  public static final String BASE_TAB_LEVEL1_STATE_PREPARATION_ICON =
      "mainTabInd_InPreparation";
  public static final String BASE_TAB_LEVEL1_STATE_PRODUCTION_ICON =
      "mainTabInd_InProduction";
  public static final String BASE_TAB_LEVEL2_STATE_INVALID_ICON =
      "subTabInd_InvalidStatus";
  public static final String BASE_TAB_LEVEL2_STATE_ALARM_ICON =
      "subTabInd_alarm";
  public static final String BASE_TAB_LEVEL3_STATE_INVALID_ICON =
      "viewTabInd_InvalidStatus";
  public static final String BASE_TAB_LEVEL3_STATE_ALARM_ICON = "viewTabInd_alarm";
  public static final String BASE_TAB_LEVEL3_INDICATOR_ICON =
      "bgrdSubInd_ScopeOverride";
  public static final String BASE_TAB_LEVEL3_INDICATOR2_ICON =
      "bgrdMainInd_InProduction";

  // ------------------------------
  // Spinner
  // ------------------------------
  public final static String BASE_SPINNER = "dkeyButShape";
  /**
   * The spinner arrow icons and BASE_SPINNER_EDITOR are separate base names from the spinner shape
   * "dkeyButShape".
   */
  public final static String SPINNER_INCREASE = "dkeyButIcon_IncreaseValue";
  public final static String SPINNER_DECREASE = "dkeyButIcon_DecreaseValue";
  public final static String BASE_SPINNER_EDITOR = "dkeyButBackdrop";

  // ------------------------------
  // Round Buttons
  // ------------------------------
  public final static String BASE_BUT_ROUND_SHAPE = "roundButShape";
  public final static String BASE_BUT_ICON_CLOSE = "roundButIcon_Close";
  public final static String BASE_BUT_ICON_RIGHT = "roundButIcon_ScrollRight";
  public final static String BASE_BUT_ICON_LEFT = "roundButIcon_ScrollLeft";
  public final static String BASE_BUT_ICON_DOWN = "roundButIcon_ScrollDown";
  public final static String BASE_BUT_ICON_UP = "roundButIcon_ScrollUp";

  // ------------------------------
  // Push Buttons
  // ------------------------------
  public static final String BASE_BUT_ADD_ITEM = "pushButIcon_AddItem";
  public static final String BASE_BUT_REMOVE_ITEM = "pushButIcon_RemoveItem";
  public static final String BASE_BUT_PUSH_SHAPE = "pushButShape";
  public static final String BASE_BUT_DELETE_ITEM = "pushButIcon_DeleteItem";
  public static final String BASE_BUT_SAVE_TO_DB =
      "pushButIcon_SaveToDatabase";
  public static final String BASE_BUT_QUIT_ITEM =
      "pushButIcon_Acknowledge";

// Keys
  public final static String KEY_BUT_SHAPE = "keyButShape";
  public final static String KEY_BUT_ICON_DOWN = "keyButIcon_IncrementDown";
  public final static String KEY_BUT_ICON_UP = "keyButIcon_IncrementUp";
  public final static String KEY_BUT_ICON_LEFT = "keyButIcon_IncrementLeft";
  public final static String KEY_BUT_ICON_RIGHT = "keyButIcon_IncrementRight";
  /**
   * The _FAST names put "SomeIncrements" in their values where the single-step names put
   * "Increment".
   */
  public final static String KEY_BUT_ICON_DOWN_FAST =
      "keyButIcon_SomeIncrementsDown";
  public final static String KEY_BUT_ICON_UP_FAST =
      "keyButIcon_SomeIncrementsUp";
  public final static String KEY_BUT_ICON_LEFT_FAST =
      "keyButIcon_SomeIncrementsLeft";
  public final static String KEY_BUT_ICON_RIGHT_FAST =
      "keyButIcon_SomeIncrementsRight";
  public final static String KEY_BUT_ICON_MEASURED = "keyButIcon_Measured";
  public final static String KEY_BUT_ICON_PRINTED = "keyButIcon_Printed";
  public final static String KEY_BUT_ICON_ZOOM_OUT = "keyButIcon_ZoomOut";
  public final static String KEY_BUT_ICON_ZOOM_IN = "keyButIcon_ZoomIn";
  public final static String KEY_BUT_ICON_SETPOINT = "keyButIcon_Setpoint";
  public final static String KEY_BUT_ICON_SETPOINT_RESET = "keyButIcon_SetpointReset";

// Specials keys
  public final static String SKEY_BUT_SHAPE = "skeyButShape";
  public final static String SKEY_BUT_ICON_ACKNOWLEDGE = "skeyButIcon_Acknowledge";
  public final static String SKEY_BUT_ICON_LENGHTAUTO = "skeyButIcon_LengthRegisterAuto";
  public final static String SKEY_BUT_ICON_SIDEAUTO = "skeyButIcon_SideRegisterAuto";
  public final static String SKEY_BUT_ICON_AMR_WS = "skeyButIcon_AMRWS";
  public final static String SKEY_BUT_ICON_REGISTERAUTO = "skeyButIcon_RegisterAuto";
  public final static String SKEY_BUT_ICON_REGISTERAUTO_WS = "skeyButIcon_RegisterAutoWS";
  public final static String SKEY_BUT_ICON_REGISTERMANU = "skeyButIcon_RegisterMan";
  public final static String SKEY_BUT_ICON_BMP_SIGHT = "skeyButIcon_BmpSight";
  public final static String SKEY_BUT_ICON_STANDARD_SIGHT = "skeyButIcon_StandardSight";
  public final static String SKEY_BUT_ICON_MOTORACTIVATION = "skeyButIcon_ActivateMotor";
  public final static String SKEY_BUT_ICON_INSETTER =
		  "skeyButIcon_Insetter";
  public final static String SKEY_BUT_ICON_LEVELCONTROL = "skeyButIcon_LevelControl";
  public final static String SKEY_BUT_ICON_SEQUENCECONTROL = "skeyButIcon_SequenceControl";
  public final static String SKEY_BUT_ICON_AUTOCONTROL = "skeyButIcon_AutoLevelSeq";
  public final static String SKEY_BUT_ICON_WEB_DIRECTION_XY_ALONG_XY ="skeyButIcon_Webdirection_XY_Along_XY";
  /**
   * The value ends in "Along_YX", while the constant name ends in ALONG_YY; any lookup goes by the
   * value.
   */
  public final static String SKEY_BUT_ICON_WEB_DIRECTION_XY_ALONG_YY ="skeyButIcon_Webdirection_XY_Along_YX";
  public final static String SKEY_BUT_ICON_SHIFTTIMESLOT ="skeyButIcon_ActivateShiftTimeSlot";
  public final static String SKEY_BUT_ICON_MARKMOVEMENT ="skeyButIcon_ActivateMarkMovement";
  public final static String SKEY_BUT_ICON_AUTOTIMESLOT ="skeyButIcon_AutoTimeSlot";
  public final static String SKEY_BUT_ICON_FIND ="skeyButIcon_FindSignal";
  /**
   * The value uses the progressBarIcon_ prefix, not skeyButIcon_, and has its own numeric tail.
   */
  public final static String SKEY_BUT_ICON_PROGRESS_INDETERMINATE ="progressBarIcon_indeterminate_128";
  public final static String SKEY_BUT_ICON_BRIGHTNESS_AUTO ="skeyButIcon_BrightnessAuto";
  public final static String SKEY_BUT_ICON_TREND_REGISTER_LENGTH = "skeyButIcon_TrendRegisterLength";
  public final static String SKEY_BUT_ICON_TREND_REGISTER_SIDE = "skeyButIcon_TrendRegisterSide";
  public final static String SKEY_BUT_ICON_TREND_REGION_TIME = "skeyButIcon_TrendRegionTime";
  public final static String SKEY_BUT_ICON_TREND_REGION_FORMATS = "skeyButIcon_TrendRegionFormats";
  public final static String SKEY_BUT_ICON_TREND_REGION_DISTANCE = "skeyButIcon_TrendRegionDistance";
  public final static String SKEY_BUT_ICON_TREND_CHANNELS_ALL = "skeyButIcon_TrendChannelsLengthSide";
  public final static String SKEY_BUT_ICON_TREND_CHANNELS_LENGTH = "skeyButIcon_TrendChannelsLength";
  public final static String SKEY_BUT_ICON_TREND_CHANNELS_SIDE = "skeyButIcon_TrendChannelsSide";
  public final static String SKEY_BUT_ICON_TREND_HOME = "skeyButIcon_TrendHome";
  public final static String SKEY_BUT_ICON_TREND_EVENTS = "skeyButIcon_TrendEvents";
  public final static String SKEY_BUT_ICON_TREND_SNAPSHOT = "skeyButIcon_TrendSnapshot";
  public final static String SKEY_BUT_ICON_TREND_ARROW_DOWN = "skeyButIcon_TrendArrowDown";
  public final static String SKEY_BUT_ICON_TREND_ARROW_UP = "skeyButIcon_TrendArrowUp";
  public final static String SKEY_BUT_ICON_TREND_ARROW_LEFT = "skeyButIcon_TrendArrowLeft";
  public final static String SKEY_BUT_ICON_TREND_ARROW_RIGHT = "skeyButIcon_TrendArrowRight";
  public final static String SKEY_BUT_ICON_TREND_ARROW_LEFT_DOUBLE = "skeyButIcon_TrendArrowLeftDouble";
  public final static String SKEY_BUT_ICON_TREND_ARROW_RIGHT_DOUBLE = "skeyButIcon_TrendArrowRightDouble";
  /**
   * These four constants are named as icons but hold skeyButShape_ values.
   */
  public final static String SKEY_BUT_ICON_TREND_TEMPORAL_INCREASE = "skeyButShape_TrendZoomTemporalIncrease";
  public final static String SKEY_BUT_ICON_TREND_TEMPORAL_DECREASE = "skeyButShape_TrendZoomTemporalDecrease";
  public final static String SKEY_BUT_ICON_TREND_DEVIATION_INCREASE = "skeyButShape_TrendZoomDeviationIncrease";
  public final static String SKEY_BUT_ICON_TREND_DEVIATION_DECREASE = "skeyButShape_TrendZoomDeviationDecrease";
  public final static String SKEY_BUT_ICON_TREND_SPLICE_SMALL = "skeyButIcon_TrendSpliceSmall";
  public final static String SKEY_BUT_ICON_TREND_ACCELERATION_SMALL = "skeyButIcon_TrendAccelerationSmall";
  public final static String SKEY_BUT_ICON_SYNCREGISTER = "skeyButIcon_SyncRegister";

// Multistate Keys
  public final static String MKEY_BUT_SHAPE = "mkeyButShape";
  public final static String MKEY_BUT_ICON_SELECT = "mkeyButIcon_Select";

  // ------------------------------
  // Popups
  // ------------------------------
  // Scroll icons
  public final static String BASE_ICON_SCROLL_DOWN = "popkeyButIcon_ScrollDown";
  public final static String BASE_ICON_SCROLL_UP = "popkeyButIcon_ScrollUp";

  // Shape of popup buttons
  public final static String POPUP_KEY_BUT_SHAPE = "popkeyButShape";

  // ------------------------------
  // Contolbutton/Overview Buttons
  // ------------------------------
  // COB Icons
  public static final String CONT_OVIEW_LENGTHREGISTER = "contOViewIcon_LengthRegister";
  public static final String CONT_OVIEW_SIDEREGISTER = "contOViewIcon_SideRegister";
  
  // ------------------------------
  // Backgrounds
  // ------------------------------
  public final static String BACK_PRODPOS_BAR = "bgrdProdPos_bar.png";
  /**
   * Both background names are complete ".png" file names and take no suffix.
   */
  public final static String BACK_PRODPOS_ARC = "bgrdProdPos_Arc.png";

  // ------------------------------
  // Info Button
  // ------------------------------
  public final static String BASE_INFO_ICON = "bgrdMainInd_Info";

  // ------------------------------
  // Log icons
  // ------------------------------
  public final static String LOG_INFO_ICON = "log/logInd_Info";
  /**
   * Log icon names include a "log/" folder segment, so LOG_INFO_ICON + PNG gives the relative path
   * "log/logInd_Info.png".
   */
  public final static String LOG_ALARM_ICON = "log/logInd_Alarm";
  public final static String LOG_ERROR_ICON = "log/logInd_Error";
}
