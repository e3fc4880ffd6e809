/*
 * Skins a combo box with three-part horizontal background images. Four state image sets are built
 * once into static fields and shared by all instances, and getBackgroundIcon picks one from the
 * enabled state and the touch model's pressed and selected flags. The UI also colors the drop-down
 * list and popup and supplies ESComboBoxRenderer. For ESComboBox it caps the value area at the
 * background image height.
 */
package de.melvelor.desktop;

import de.melvelor.touch.EComboBoxUI;
import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.commons.TripleIconHorizontal;
import de.melvelor.touch.utils.GuiUtilities;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

public class ESComboBoxUI<T> extends EComboBoxUI<T> {
	/**
	 * These static fields are filled lazily by initSharedIcons, so they stay null until that
	 * method has run at least once.
	 */
	private static TripleIconHorizontal sharedSelIcon = null;
	private static TripleIconHorizontal sharedEnIcon = null;
	private static TripleIconHorizontal sharedDownIcon = null;
	private static TripleIconHorizontal sharedDisIcon = null;

	public static ComponentUI createUI(JComponent c) {
		return new ESComboBoxUI<>();
	}
		
	@Override
	protected TripleIconHorizontal getBackgroundIcon() {
		TripleIconHorizontal icon = null;
		// Pressed takes precedence over selected. A disabled box shows the disabled image whatever
		// either flag says.
		if (comboBox.isEnabled()) {
			if (touchModel.isPressed()) {
				icon = sharedDownIcon;
			} else {
				if(touchModel.isSelected()) {
					icon = sharedSelIcon;
				} else {
					icon = sharedEnIcon;
				}
			}
		} else {
			icon = sharedDisIcon;
		}
		return icon;
	}
	
	@Override
	protected void initSharedIcons() {
		// Each set is created only while it is still null, so later calls from new UI instances
		// reuse the images already loaded.
		if (sharedEnIcon == null) {
			sharedEnIcon = new TripleIconHorizontal("SDentryFieldShape_L_en.png", "SDentryFieldShape_M_en.png", "SDentryFieldShape_R_en.png", "/de/melvelor/touch/");  //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
		}
		if (sharedSelIcon == null) {
			sharedSelIcon =	new TripleIconHorizontal("SDentryFieldShape_L_sel.png", "SDentryFieldShape_M_sel.png", "SDentryFieldShape_R_sel.png", "/de/melvelor/touch/"); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
		}
		if (sharedDownIcon == null) {
			sharedDownIcon = new TripleIconHorizontal("SDentryFieldShape_L_down.png", "SDentryFieldShape_M_down.png", "SDentryFieldShape_R_down.png", "/de/melvelor/touch/"); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$
		}
		if(sharedDisIcon == null) {
			sharedDisIcon =	new TripleIconHorizontal("SDentryFieldShape_L_dis.png", "SDentryFieldShape_M_dis.png", "SDentryFieldShape_R_dis.png", "/de/melvelor/touch/"); //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$//$NON-NLS-4$ 
		}
	}
	
	@Override
	protected ComboPopup createPopup() {
		// The anonymous popup keeps all BasicComboPopup behavior. It changes only the colors and
		// adds a 2-pixel border, after the base configuration has run.
		return new BasicComboPopup(comboBox) {
			private static final long serialVersionUID = 1830401457751941068L;

			@Override
			protected void configureList() {
				super.configureList();
				list.setForeground(MelvelorColor.getTextColor64());
				list.setSelectionBackground(MelvelorColor.getListSelectionBackgroundColor());
				list.setSelectionForeground(MelvelorColor.getListSelectionForegroundColor());
				list.setBackground(MelvelorColor.getListBackgroundColor());
			}
			@Override
			protected void configurePopup() {
				super.configurePopup();
				setBackground(MelvelorColor.getComboPopupBackgroundColor());
				setBorder(BorderFactory.createLineBorder(MelvelorColor.getComboPopupBorderColor(), 2));
			}
			@Override
			protected JScrollPane createScroller() {
				return super.createScroller();
			}
			
			
		};
	}
	
	@Override
	protected ListCellRenderer<Object> createRenderer() {
		return new ESComboBoxRenderer();
	}
	
	@Override
	public Dimension getPreferredSize( JComponent c )
    {
		// Starts from the minimum size. If that is shorter than the enabled image, the height
		// becomes the image height plus 4; for example, a minimum of 20 with a 24-pixel image
		// gives 28. The arrow button's preferred width is then added.
		Dimension size = getMinimumSize( c );
		if( sharedEnIcon != null && size.height < sharedEnIcon.getIconHeight()) {
    		size.height = sharedEnIcon.getIconHeight() + 4;
    	}
    	if( arrowButton != null ) {
    		size.width += arrowButton.getPreferredSize().width;
    	}
		return size;
    }
	
	@Override
	protected Rectangle rectangleForCurrentValue() {
		int width = comboBox.getWidth();
		int height = comboBox.getHeight();
		Insets insets = this.getInsets();
		// Without an arrow button, the inner height is used as a square button width.
		int buttonSize = height - (insets.top + insets.bottom);
		if (arrowButton != null)
		    buttonSize = arrowButton.getWidth();
		Rectangle rect = null;
		// Worked case: a 200x30 box with insets of 2 all round and a 20-wide arrow gives (2, 2,
		// 176, 26) left-to-right. Right-to-left shifts x to 22, which leaves room for the arrow on
		// the left.
		if (GuiUtilities.isLeftToRight(comboBox)) {
		    rect = new Rectangle(
		    			insets.left, 
		    			insets.top,
		                width - (insets.left + insets.right + buttonSize),
		                height - (insets.top + insets.bottom));
		} else {
		    rect = new Rectangle(
		        insets.left + buttonSize, 
		        insets.top,
		        width - (insets.left + insets.right + buttonSize),
		        height - (insets.top + insets.bottom));
		}
		// Only for ESComboBox instances, the value area is clipped to the selected image's height
		// so it lines up with the background image.
		if(comboBox instanceof ESComboBox) {
			if(rect.height > sharedSelIcon.getIconHeight()) {
				rect.height = sharedSelIcon.getIconHeight(); 
			}
		}
		return rect;
	}
}
