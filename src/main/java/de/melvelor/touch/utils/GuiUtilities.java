package de.melvelor.touch.utils;

import de.melvelor.touch.dialog.EDialog;

import java.awt.AWTException;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.log4j.Logger;

/**
 * Static Swing helpers; the class is never instantiated.
 */
public class GuiUtilities {

	private final static Logger log = Logger.getLogger(GuiUtilities.class);
	private static Robot robot;
	
	private GuiUtilities() {
		
	}
	
	/**
	 * Returns the locale of the component, or the default locale if none can be determined.
	 */
	public static Locale getLocale(Component component) {
		Locale locale = null;
		try {
			// Any exception here, such as a null component or a component with no locale and no
			// parent, is logged, and the default locale is used.
			locale = component.getLocale();
		} catch (Exception exception) {
			log.error("", exception); //$NON-NLS-1$
		}
		if (locale == null)
			locale = Locale.getDefault();
		return locale;
	}

	/**
	 * Returns the {@link Window} ancestor of the passed {@link Component}.
	 * 
	 * @param c The {@link Component} the corresponding {@link Window} of to find.
	 * @return The window ancestor or null for orphan components
	 */
	public static Window getWindowAncestor(Component c) {
		if (c != null) {
			// The search starts at the parent, so a Window passed in is not returned itself.
			for (Container p = c.getParent();p != null; p = p.getParent()) {
				if (p instanceof Window) {
					return (Window)p;
				}
			}
		}
		return null;
	}

	/**
	 * Gets the layered pane for the top level ancestor window for the passed {@link Component}.
	 * 
	 * @param c The {@link Component} to pick the layered pane of
	 * @return The layered pane or <code>null</code> in case <code>c</code> is <code>null</code> or no root pane could be found.
	 */
	public static JLayeredPane getWindowLayeredPane(Component c) {
		
		if (c == null) {
			return null;
		}
		
		Window w = null;
		// Only this method treats a Window argument as its own window.
		if (c instanceof Window) {
			w = (Window)c;
		} else {
			w = getWindowAncestor(c);
		}

		JRootPane rootPane = null;
		if (w instanceof JWindow) {
			rootPane = ((JWindow)w).getRootPane();
		} else if (w instanceof JFrame) {
			rootPane = ((JFrame)w).getRootPane();
		} else if (w instanceof JDialog) {
			rootPane = ((JDialog)w).getRootPane();
		} else {
			// For any other window type, or none, the root pane of the enclosing JDesktopPane is
			// used, if there is one.
			JDesktopPane desktop = JOptionPane.getDesktopPaneForComponent(c);
			if (desktop != null) {
				rootPane = desktop.getRootPane();
			}
		}
		
		if (rootPane != null) {
			return rootPane.getLayeredPane();
		}
		
		return null;
	}

	public static boolean isLeftToRight(Component c) {
		return c.getComponentOrientation().isLeftToRight();
	}
	
	/**
	 * Electronic screenshot
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 * @return
	 */
	public static BufferedImage captureScreen(int x, int y, int width,
			int height) {
		try {
			// The Robot is created on first use and reused. After an AWTException, null is
			// returned and the next call tries again.
			if (robot == null)
				robot = new Robot();
			return robot.createScreenCapture(new Rectangle(x, y, width, height));
		} catch (AWTException awe) {
			log.error("", awe); //$NON-NLS-1$
			return null;
		}
	}

	/** Returns an ImageIcon, or null if the path was invalid. */
	public static ImageIcon createImageIcon(String path) {
		// Without a leading "/", the path is resolved relative to the package of GuiUtilities.
		URL imgURL = GuiUtilities.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			System.err.println("Couldnot find file:" + path);
			return null;
		}
	}

	/**
	 * Shared owner  between dialogs
	 * @param c
	 * @return
	 */
	public static Window getOwner(Component c) {
		Window windowAncestor = SwingUtilities.getWindowAncestor(c);
		// A component inside an EDialog gets that dialog's owner, so further dialogs share one
		// owner instead of nesting.
		if(windowAncestor instanceof EDialog)
		    return windowAncestor.getOwner();
		return windowAncestor;
	}

			
	public static void configureTableColumn( TableColumnModel columnModel, int columnIndex, int width, TableCellRenderer headerRenderer,
			TableCellRenderer cellRenderer, TableCellEditor cellEditor) {
		TableColumn column = null;
		// An index past the end appends a column with that model index at the last position.
		// Example: with 2 columns, index 5 becomes view column 2.
		if (columnIndex >= columnModel.getColumnCount()) {
			column = new TableColumn(columnIndex);
			columnModel.addColumn(column);				
		}
		else {
			column = columnModel.getColumn(columnIndex);
		}
		// The width is set as minimum, current and preferred width; the maximum width stays
		// unchanged.
		column.setMinWidth(width);
		column.setWidth(width);
		column.setPreferredWidth(width);				
		column.setHeaderRenderer(headerRenderer);				
		column.setCellRenderer(cellRenderer);
		column.setCellEditor(cellEditor);
	}
}
