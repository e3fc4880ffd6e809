package de.melvelor.touch.commons;

import de.melvelor.commons.i18n.IconCache;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;

/**
 * An icon of up to three images: the two ends keep their natural size, the middle one is stretched
 * over the room between them. Any image name may be null; that part is then skipped.
 */
public abstract class TripleIconBase {

	/** The first image (left or top), null if not named. */
	protected ImageIcon leadingIcon;

	/** The stretched middle image, null if not named. */
	protected ImageIcon middleIcon;

	/** The last image (right or bottom), null if not named. */
	protected ImageIcon lastIcon;

	/** False if a named image could not be loaded. */
	private boolean valid = true;

	/**
	 * Loads the named images; never throws.
	 * @param path the resource path of the images, ending in "/"
	 */
	protected TripleIconBase(String leading, String middle, String last, String path) {
		leadingIcon = load(leading, path);
		middleIcon = load(middle, path);
		lastIcon = load(last, path);
	}

	private ImageIcon load(String name, String path) {
		if (name == null) {
			return null;
		}
		ImageIcon icon = IconCache.getIcon(path + name);
		if (icon == null) {
			valid = false;
		}
		return icon;
	}

	protected static int width(ImageIcon icon) {
		return icon == null ? 0 : icon.getIconWidth();
	}

	protected static int height(ImageIcon icon) {
		return icon == null ? 0 : icon.getIconHeight();
	}

	/** @return true if every named image was loaded */
	public boolean isValid() {
		return valid;
	}

	public abstract int getIconWidth();

	public abstract int getIconHeight();

	/** Paints the ends at their natural size and stretches the middle over the rest of the rectangle. */
	public abstract void paintIconInRectangle(Graphics g, Rectangle rect);
}
