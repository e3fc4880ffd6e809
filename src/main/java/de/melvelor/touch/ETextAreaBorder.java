/*
 * Paints the frame of an ETextArea from sixteen shared three-part icons: one per side for each of
 * four states (enabled, selected, pressed, disabled). The constructor loads any missing icons into
 * static fields and takes the enabled icons' sizes as the insets, which all three getBorderInsets
 * methods report. paintBorder asks getBackgroundIcon for each side's icon, chosen from the
 * component's enabled, editable and touch-model state, and paints it into a shared rectangle. When
 * the keyboard icon is on, the right side and the top and bottom runs stop KEYBOARD_ICON_WIDTH
 * pixels short of the right edge.
 */
package de.melvelor.touch;

import de.melvelor.touch.commons.TripleIconBase;
import de.melvelor.touch.commons.TripleIconHorizontal;
import de.melvelor.touch.commons.TripleIconVertical;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.SwingConstants;
import javax.swing.border.AbstractBorder;
import javax.swing.plaf.UIResource;

/**
 * Represents the shape border of a ETextArea
 */
public class ETextAreaBorder extends AbstractBorder implements UIResource {
	
	/** The serial version UID */    
	private static final long serialVersionUID = -6474214536453562004L;
	
	/**
	 * Shared top-edge icons, one per state; initSharedIcons loads them once, and every border
	 * instance reuses them.
	 */
	private static TripleIconHorizontal sharedTopSelIcon = null;
	private static TripleIconHorizontal sharedTopEnIcon = null;
	private static TripleIconHorizontal sharedTopDownIcon = null;
	private static TripleIconHorizontal sharedTopDisIcon = null;

	private static TripleIconHorizontal sharedBottomSelIcon = null;
	private static TripleIconHorizontal sharedBottomEnIcon = null;
	private static TripleIconHorizontal sharedBottomDownIcon = null;
	private static TripleIconHorizontal sharedBottomDisIcon = null;

	private static TripleIconVertical sharedLeftSelIcon = null;
	private static TripleIconVertical sharedLeftEnIcon = null;
	private static TripleIconVertical sharedLeftDownIcon = null;
	private static TripleIconVertical sharedLeftDisIcon = null;

	private static TripleIconVertical sharedRightSelIcon = null;
	private static TripleIconVertical sharedRightEnIcon = null;
	private static TripleIconVertical sharedRightDownIcon = null;
	private static TripleIconVertical sharedRightDisIcon = null;
	
	/**
	 * Thicknesses come from the enabled-state icons in the constructor, so the sizes of the other
	 * state icons play no part in the insets.
	 */
	private int topBorderHeight;
	private int bottomBorderHeight;
	private int leftBorderWidth;
	private int rightBorderWidth;

	/**
	 * Default constructor
	 */
	public ETextAreaBorder() {
		// Must run before the four size reads below, which dereference the static icons and would
		// throw NullPointerException while they are still null.
		initSharedIcons();
		topBorderHeight = sharedTopEnIcon.getIconHeight();
		bottomBorderHeight = sharedBottomEnIcon.getIconHeight();
		leftBorderWidth = sharedLeftEnIcon.getIconWidth();
		rightBorderWidth = sharedRightEnIcon.getIconWidth();
	}


	/**
	 * Tells Swing the border may leave pixels of its area unpainted, so what lies underneath must
	 * be painted as well.
	 */
	@Override
	public boolean isBorderOpaque() {
		return false;
	}

	/**
	 * Scratch rectangle reused on every paint to avoid allocation; being static, it is shared by
	 * all borders, so paint calls must not overlap.
	 */
	private static final Rectangle backgroundRect = new Rectangle();
	
	 /**
	  * The given graphics context is used to paint the border,
	  * which is drawn due to the corresponding attributes of the given
	  * component.
	  * 
	  *@param c The component for which this border is being painted
	  *@param g The paint graphics
	  *@param x The x position of the painted border
	  *@param y The y position of the painted border
	  *@param width The width of the painted border
	  *@param height The height of the painted border
	  */
	 @Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		
		// Width held back on the right: 0 unless the component is an ETextArea with the keyboard
		// icon on, then 36.
		int keyboardIconWidth = 0;
		if (c instanceof ETextArea && ((ETextArea) c).isKeyboardIconEnabled()) {
			keyboardIconWidth = ETextArea.KEYBOARD_ICON_WIDTH;
		}

		// Starting copy of the paint area; the left side keeps only x from it, because y, width
		// and height are overwritten next.
		backgroundRect.x = x;
		backgroundRect.y = y;
		backgroundRect.width = width;
		backgroundRect.height = height;

		TripleIconBase icon = getBackgroundIcon(c, SwingConstants.WEST);
		
		// The left side runs from below the top border to above the bottom border, measured with
		// the component's height rather than the height parameter. Example: component 100 high,
		// top and bottom 8 each → y 8, height 84.
		backgroundRect.y = topBorderHeight;
		backgroundRect.height = c.getHeight() - bottomBorderHeight - topBorderHeight;
		backgroundRect.width = icon.getIconWidth();
		icon.paintIconInRectangle(g, backgroundRect);

		// The right side keeps y and height from the left side and moves left by the held-back
		// width. Example: x 0, width 200, keyboard on, icon 6 wide → x = 200 - 36 - 6 = 158.
		icon = getBackgroundIcon(c, SwingConstants.EAST);
		
		backgroundRect.width = icon.getIconWidth();
		backgroundRect.x = x + width - keyboardIconWidth - backgroundRect.width;
		icon.paintIconInRectangle(g, backgroundRect);

		// The top run spans the full width minus the held-back width, at the icon's own height.
		icon = getBackgroundIcon(c, SwingConstants.NORTH);

		backgroundRect.x = x;
		backgroundRect.y = y;
		backgroundRect.width = width - keyboardIconWidth;
		backgroundRect.height = icon.getIconHeight();
		icon.paintIconInRectangle(g, backgroundRect);

		// The bottom run keeps x and width from the top run; its y counts from the height
		// parameter. Example: height 100, icon 8 high → y 92.
		icon = getBackgroundIcon(c, SwingConstants.SOUTH);

		backgroundRect.height = icon.getIconHeight();
		backgroundRect.y = height - backgroundRect.height;
		icon.paintIconInRectangle(g, backgroundRect);
	}
	 
	/**
	 * Provides all shared icons which are used to paint <code>ETextArea</code>.
	 */
	protected void initSharedIcons() {
		
		// Each icon is built only while its field is still null, so the first constructor call
		// loads all sixteen and later calls reuse them. Top and bottom icons get left, middle and
		// right images from the same resource folder.
		if (sharedTopEnIcon == null) {
			sharedTopEnIcon = new TripleIconHorizontal(
					"entryFieldShape_TL_en.png",	//$NON-NLS-1$
					"entryFieldShape_TM_en.png",	//$NON-NLS-1$
					"entryFieldShape_TR_en.png",	//$NON-NLS-1$
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedTopSelIcon == null) {
			sharedTopSelIcon = new TripleIconHorizontal(
					"entryFieldShape_TL_sel.png",	//$NON-NLS-1$
					"entryFieldShape_TM_sel.png",	//$NON-NLS-1$
					"entryFieldShape_TR_sel.png",	//$NON-NLS-1$
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedTopDownIcon == null) {
			sharedTopDownIcon = new TripleIconHorizontal(
					"entryFieldShape_TL_down.png",	//$NON-NLS-1$
					"entryFieldShape_TM_down.png",	//$NON-NLS-1$
					"entryFieldShape_TR_down.png",	//$NON-NLS-1$
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedTopDisIcon == null) {
			sharedTopDisIcon = new TripleIconHorizontal(
					"entryFieldShape_TL_dis.png",	//$NON-NLS-1$
					"entryFieldShape_TM_dis.png",	//$NON-NLS-1$
					"entryFieldShape_TR_dis.png",	//$NON-NLS-1$
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedBottomEnIcon == null) {
			sharedBottomEnIcon = new TripleIconHorizontal(
					"entryFieldShape_BL_en.png",	//$NON-NLS-1$
					"entryFieldShape_BM_en.png",	//$NON-NLS-1$
					"entryFieldShape_BR_en.png",	//$NON-NLS-1$
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedBottomSelIcon == null) {
			sharedBottomSelIcon = new TripleIconHorizontal(
					"entryFieldShape_BL_sel.png",	//$NON-NLS-1$
					"entryFieldShape_BM_sel.png",	//$NON-NLS-1$
					"entryFieldShape_BR_sel.png",	//$NON-NLS-1$
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedBottomDownIcon == null) {
			sharedBottomDownIcon = new TripleIconHorizontal(
					"entryFieldShape_BL_down.png",	//$NON-NLS-1$
					"entryFieldShape_BM_down.png",	//$NON-NLS-1$
					"entryFieldShape_BR_down.png",	//$NON-NLS-1$
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedBottomDisIcon == null) {
			sharedBottomDisIcon = new TripleIconHorizontal(
					"entryFieldShape_BL_dis.png",	//$NON-NLS-1$
					"entryFieldShape_BM_dis.png",	//$NON-NLS-1$
					"entryFieldShape_BR_dis.png",	//$NON-NLS-1$
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		// Left and right icons get only a middle image, with null for both ends.
		if (sharedLeftEnIcon == null) {
			sharedLeftEnIcon = new TripleIconVertical(
					null,
					"entryFieldShape_ML_en.png",	//$NON-NLS-1$
					null,
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedLeftSelIcon == null) {
			sharedLeftSelIcon = new TripleIconVertical(
					null,
					"entryFieldShape_ML_sel.png",	//$NON-NLS-1$
					null,
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedLeftDownIcon == null) {
			sharedLeftDownIcon = new TripleIconVertical(
					null,
					"entryFieldShape_ML_down.png",	//$NON-NLS-1$
					null,
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedLeftDisIcon == null) {
			sharedLeftDisIcon = new TripleIconVertical(
					null,
					"entryFieldShape_ML_dis.png",	//$NON-NLS-1$
					null,
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedRightEnIcon == null) {
			sharedRightEnIcon = new TripleIconVertical(
					null,
					"entryFieldShape_MR_en.png",	//$NON-NLS-1$
					null,
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedRightSelIcon == null) {
			sharedRightSelIcon = new TripleIconVertical(
					null,
					"entryFieldShape_MR_sel.png",	//$NON-NLS-1$
					null,
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedRightDownIcon == null) {
			sharedRightDownIcon = new TripleIconVertical(
					null,
					"entryFieldShape_MR_down.png",	//$NON-NLS-1$
					null,
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
		if (sharedRightDisIcon == null) {
			sharedRightDisIcon = new TripleIconVertical(
					null,
					"entryFieldShape_MR_dis.png",	//$NON-NLS-1$
					null,
					"/de/melvelor/touch/");	//$NON-NLS-1$
		}
    }
	
	/**
	 * Builds a new Insets on each call from the thicknesses stored by the constructor; this
	 * overload is not an override.
	 */
	public Insets getBorderInsets() {
		return new Insets(topBorderHeight, leftBorderWidth, bottomBorderHeight, rightBorderWidth);
	}

	/**
	 * The component is ignored, so every component gets the same insets.
	 */
	@Override
	public Insets getBorderInsets(Component c) {
		return getBorderInsets();
	}

	/**
	 * Fills the caller's Insets in place and returns it without allocating, so insets must not be
	 * null.
	 */
	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.left = leftBorderWidth;
		insets.top = topBorderHeight;
		insets.right = rightBorderWidth;
		insets.bottom = bottomBorderHeight;
		return insets;
	}
	
	/**
	 * Returns an appropriate icon for the background, depending on the status of the given component
	 */
	private TripleIconBase getBackgroundIcon(
		Component editor,
		int location) {
			
		// Priority order: disabled icons first. For an enabled, editable ETextArea, pressed wins
		// over selected, which wins over plain enabled. Enabled components that are not editable
		// ETextAreas get the enabled icons. Any location other than the four compass constants
		// gives null; paintBorder passes only those four.
		TripleIconBase icon = null;
		if (editor.isEnabled()) {
			if (editor instanceof ETextArea &&
					((ETextArea) editor).isEditable()) {
				// A null touch model counts as neither pressed nor selected and falls through to
				// the enabled icons. Example: an editable ETextArea whose model is both pressed
				// and selected gets the pressed icons.
				ButtonModel touchModel = ((ETextArea) editor).getTouchModel(); 
				if (touchModel != null &&
						touchModel.isPressed()) { 
					switch (location) {
					case SwingConstants.WEST:
						icon = sharedLeftDownIcon;
						break;
					case SwingConstants.EAST:
						icon = sharedRightDownIcon;
						break;
					case SwingConstants.NORTH:
						icon = sharedTopDownIcon;
						break;
					case SwingConstants.SOUTH:
						icon = sharedBottomDownIcon;
						break;
					default:
						icon = null;
						break;
					}
				} else if (touchModel != null &&
						touchModel.isSelected()) { 
					switch (location) {
					case SwingConstants.WEST:
						icon = sharedLeftSelIcon;
						break;
					case SwingConstants.EAST:
						icon = sharedRightSelIcon;
						break;
					case SwingConstants.NORTH:
						icon = sharedTopSelIcon;
						break;
					case SwingConstants.SOUTH:
						icon = sharedBottomSelIcon;
						break;
					default:
						icon = null;
						break;
					}
				} else {
					switch (location) {
					case SwingConstants.WEST:
						icon = sharedLeftEnIcon;
						break;
					case SwingConstants.EAST:
						icon = sharedRightEnIcon;
						break;
					case SwingConstants.NORTH:
						icon = sharedTopEnIcon;
						break;
					case SwingConstants.SOUTH:
						icon = sharedBottomEnIcon;
						break;
					default:
						icon = null;
						break;
					}
				}
			} else {
				switch (location) {
				case SwingConstants.WEST:
					icon = sharedLeftEnIcon;
					break;
				case SwingConstants.EAST:
					icon = sharedRightEnIcon;
					break;
				case SwingConstants.NORTH:
					icon = sharedTopEnIcon;
					break;
				case SwingConstants.SOUTH:
					icon = sharedBottomEnIcon;
					break;
				default:
					icon = null;
					break;
				}
			}
		} else {
			switch (location) {
			case SwingConstants.WEST:
				icon = sharedLeftDisIcon;
				break;
			case SwingConstants.EAST:
				icon = sharedRightDisIcon;
				break;
			case SwingConstants.NORTH:
				icon = sharedTopDisIcon;
				break;
			case SwingConstants.SOUTH:
				icon = sharedBottomDisIcon;
				break;
			default:
				icon = null;
				break;
			}
		}

		return icon;
	}

}
