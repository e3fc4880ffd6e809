package de.melvelor.touch.tabbedpane;

import de.melvelor.frame.FrameBounds;
import de.melvelor.loosecoupling.property.Listenable;
import de.melvelor.touch.IconNames;
import de.melvelor.touch.commons.TripleIconVertical;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTabbedPane;

/**
 * The {@link FrameBarPainter} paints the frame bar to have the project specific
 * design or style being used. Therefore it paints the icons in the right way
 * with the provided names. Observers are notified before and after the
 * FrameBarPainter paints.
 *
 */
class FrameBarPainter {

	/** The observers which will be notified before and after the FrameBarPainter paints. */
	private final Set<FrameBarPainterObserver> observers;

	/** Provides the header bounds. */
	private Rectangle headerBounds;

	/** Provides the overlapping height of the header. */
	private int headerOverlappingHeight;

	/** Provides the bounds of the submenu area under the header. */
	private Rectangle submenuBounds;

	/** Provides the overlapping height of the submenu area. */
	private int submenuOverlappingHeight;

	/** The listener of the {@link FrameBounds#getFrameBoundsListenable()}. Provides the frame bounds. */
	private final Listenable.Listener<Rectangle> frameBoundsListener = new Listenable.Listener<Rectangle>() {

		// Rebuilds the frame bar rectangle on every frame bounds change. Only the height follows
		// the frame; the width stays the center icon's width and x and y stay 0.
		@Override
		public void changed(final Rectangle frameBoundsValue) {
			final Rectangle frameBarBoundsValue =
					new Rectangle(0, 0, frameBarIconCenter.getIconWidth(), frameBoundsValue.height);
			frameBounds.setFrameBarBoundsRectangle(frameBarBoundsValue);
		}
	};

	/** The listener of the {@link FrameBounds#getNorthBoundsListenable()}. Provides the header bounds. */
	private final Listenable.Listener<Rectangle> headerBoundsListener = new Listenable.Listener<Rectangle>() {

		// Only stores the value. The new bounds take effect at the next paintFrameBar call;
		// nothing is repainted here.
		@Override
		public void changed(final Rectangle headerBoundsValue) {
			headerBounds = headerBoundsValue;
		}
	};

	/**
	 * The listener of the {@link FrameBounds#getNorthOverlappingHeightForCenterTopListenable()}.
	 * Provides the header overlapping height of the frame.
	 */
	private final Listenable.Listener<Integer> headerOverlappingHeightListener = new Listenable.Listener<Integer>() {

		// Unboxing to int throws NullPointerException if a null height is published.
		@Override
		public void changed(final Integer overlappingHeightValue) {
			headerOverlappingHeight = overlappingHeightValue;
		}
	};

	/** The listener of the {@link FrameBounds#getSouthBoundsListenable()}. Provides the submenu area bounds. */
	private final Listenable.Listener<Rectangle> submenuBoundsListener = new Listenable.Listener<Rectangle>() {

		@Override
		public void changed(final Rectangle submenuBoundsValue) {
			submenuBounds = submenuBoundsValue;
		}
	};

	/**
	 * The listener of the {@link FrameBounds#getSouthOverlappingHeightForCenterBottomListenable()}.
	 * Provides the overlapping height of the submenu area.
	 */
	private final Listenable.Listener<Integer> submenuOverlappingHeightListener = new Listenable.Listener<Integer>() {

		@Override
		public void changed(final Integer overlappingHeightValue) {
			submenuOverlappingHeight = overlappingHeightValue;
		}
	};

	/** The listenable providing the bounds of the frame. */
	private final FrameBounds frameBounds;

	/** The triple icon for the top area of the frame bar. */
	private final TripleIconVertical frameBarIconNorth;

	/** The triple icon for the center area of the frame bar. */
	private final TripleIconVertical frameBarIconCenter;

	/** The triple icon for the bottom area of the frame bar. */
	private final TripleIconVertical frameBarIconSouth;

	/** The tabbed pane which owns the frame bar. */
	private JTabbedPane tabPane;

	/** The graphics used for the paint job of the frame bar. */
	private Graphics graphics;

	/**
	 * Constructs a new {@link FrameBarPainter} with the given frame bounds and
	 * with the icons named with the product identifier.
	 * @param frameBounds
	 *            The listenable providing the bounds of the frame.
	 * @param iconNamesProductIdentifier
	 *            The product identifier for icon names.
	 */
	FrameBarPainter(final FrameBounds frameBounds, final String iconNamesProductIdentifier) {
		this.frameBounds = frameBounds;
		final String frameBarIconName = IconNames.getFrameBar(iconNamesProductIdentifier);
		final String frameBarCenterIconName = IconNames.getFrameBarCenter(iconNamesProductIdentifier);
		final String frameBarCenterNWCIconName =
				IconNames.getFrameBarCenterNorthWestCorner(iconNamesProductIdentifier);
		final String frameBarCenterSWCIconName =
				IconNames.getFrameBarCenterSouthWestCorner(iconNamesProductIdentifier);

		// North and south use one image for all three parts. The center instead has its own top
		// and bottom corner images around the stretched middle image.
		frameBarIconNorth = new TripleIconVertical(frameBarIconName, frameBarIconName, frameBarIconName,
				"/de/melvelor/touch/");
		frameBarIconCenter = new TripleIconVertical(frameBarCenterNWCIconName, frameBarCenterIconName,
				frameBarCenterSWCIconName, "/de/melvelor/touch/");
		frameBarIconSouth = new TripleIconVertical(frameBarIconName, frameBarIconName, frameBarIconName,
				"/de/melvelor/touch/");

		frameBounds.setFrameBarOverlappingSize(15);
		// Initial height of 1024 until the frame bounds listener provides the real height
		frameBounds.setFrameBarBoundsRectangle(new Rectangle(0, 0, frameBarIconCenter.getIconWidth(),
				1024));
		// Registered after the 1024 placeholder is published, so the first frame-bounds update
		// replaces it with the real height.
		frameBounds.getFrameBoundsListenable().addListener(frameBoundsListener);

		// Starts as an empty rectangle, so painting before the first header update uses height 0
		// instead of failing on null.
		headerBounds = new Rectangle();
		frameBounds.getNorthBoundsListenable().addListener(headerBoundsListener);

		headerOverlappingHeight = 0;
		frameBounds.getNorthOverlappingHeightForCenterTopListenable()
				.addListener(headerOverlappingHeightListener);

		// Same as the header: height 0 until the submenu listener first reports bounds.
		submenuBounds = new Rectangle();
		frameBounds.getSouthBoundsListenable().addListener(submenuBoundsListener);

		submenuOverlappingHeight = 0;
		frameBounds.getSouthOverlappingHeightForCenterBottomListenable()
				.addListener(submenuOverlappingHeightListener);

		// A set, so adding the same observer twice notifies it once. The order of notification is
		// unspecified.
		observers = new HashSet<FrameBarPainterObserver>();
	}

	/**
	 * Adds an observer to this painter which will be notified before and after the painter
	 * draws the frame bar.
	 * @param frameBarPainterObserver
	 *            The observer to add.
	 */
	void addFrameBarPainterObserver(final FrameBarPainterObserver frameBarPainterObserver) {
		observers.add(frameBarPainterObserver);
	}

	/**
	 * Returns the bounds the frame bar is in.
	 * @return The bounds of the frame bar. It might be <tt>null</tt> if it is not set (yet).
	 */
	Rectangle getFrameBarBounds() {
		// Returns the rectangle last published to frameBounds. The constructor publishes one, so
		// it is only null if it is cleared elsewhere.
		return frameBounds.getFrameBarBoundsListenable().readAdmitNullValue();
	}

	/**
	 * Returns the overlapping size of the frame bar.
	 * @return The overlapping size.
	 */
	int getFrameBarOverlappingSize() {
		// Unboxing throws NullPointerException if the read returns null.
		return frameBounds.getFrameBarOverlappingSizeListenable().readAdmitNullValue();
	}

	/**
	 * Returns the header height.
	 * @return The header height.
	 */
	int getHeaderHeight() {
		// Height of the last reported header bounds, 0 until the first report.
		return headerBounds.height;
	}

	/**
	 * Tells the painter to paint the frame bar.
	 * @param tabbedPane
	 *            The tabbed pane which have this frame bar.
	 * @param graphics
	 *            The graphics to use for the job.
	 */
	void paintFrameBar(final JTabbedPane tabbedPane, final Graphics graphics) {
		// Dereferenced without a null check, so frame bar bounds must be set before painting.
		final Rectangle frameBarBoundsValue = frameBounds.getFrameBarBoundsListenable().readAdmitNullValue();
		this.tabPane = tabbedPane;
		// The child graphics has its origin at the frame bar's top-left and is clipped to its
		// size. Observers and all three icons share this one child.
		this.graphics = graphics.create(frameBarBoundsValue.x, frameBarBoundsValue.y, frameBarBoundsValue.width,
				frameBarBoundsValue.height);

		// Notify the observers before painting
		observers.forEach(observer -> {
			// Observers run before any icon is drawn and receive the same child graphics the icons
			// use.
			observer.beforePaint(this.tabPane, this.graphics, frameBarBoundsValue);
		});

		// To paint the north icons we use the header height without the overlapping height for the north icon.
		final int headerHeightWithoutTopFrame = headerBounds.height - headerOverlappingHeight;

		// The same for the submenu area height.
		final int southAreaHeightWithoutBottomFrame = submenuBounds.height - submenuOverlappingHeight;

		// North part: header height minus its overlap, e.g. 100 - 20 = 80 pixels tall.
		final Rectangle rectangle = new Rectangle(frameBarBoundsValue.x, frameBarBoundsValue.y,
				frameBarIconNorth.getIconWidth(), headerHeightWithoutTopFrame);

		// From top of the frame bar to the header height we paint the north icons
		frameBarIconNorth.paintIconInRectangle(this.graphics, rectangle);

		// The center icon starts directly under the north icon, overlapping it by one pixel,
		// and reaches a few pixels into the submenu area.
		rectangle.y = rectangle.y + headerHeightWithoutTopFrame - 1;
		// With a frame bar 1024 high, north 80 and south 60: y = 79 and height = 1024 - 80 - 56 =
		// 888. The center therefore ends at 967 and overlaps the south part, which starts at 965,
		// by 2 pixels.
		rectangle.height =
				frameBarBoundsValue.height - headerHeightWithoutTopFrame - (southAreaHeightWithoutBottomFrame - 4);
		frameBarIconCenter.paintIconInRectangle(this.graphics, rectangle);

		// The south icon fills the submenu area down to the bottom of the frame bar.
		rectangle.y = frameBarBoundsValue.height - (southAreaHeightWithoutBottomFrame - 1);
		// With south 60: y = 965 and height 59, ending exactly at 1024, the bottom of the frame
		// bar.
		rectangle.height = southAreaHeightWithoutBottomFrame - 1;
		frameBarIconSouth.paintIconInRectangle(this.graphics, rectangle);

		// Runs only after all three icons are drawn, with the same graphics and bounds as
		// beforePaint.
		observers.forEach(observer -> {
			observer.afterPaint(this.tabPane, this.graphics, frameBarBoundsValue);
		});
	}

	/**
	 * The observer interface of the {@link FrameBarPainter}.
	 *
	 */
	public interface FrameBarPainterObserver {
		/**
		 * Tells the observer that the painter is about to paint the frame bar.
		 * @param tabbedPane
		 *            The tabbed pane which have the frame bar.
		 * @param graphics
		 *            The graphics to use for the job.
		 * @param bounds
		 *            The bounds in which the frame bar is.
		 */
		void beforePaint(Component tabbedPane, Graphics graphics, Rectangle bounds);

		/**
		 * Tells the observer that the painter has finished painting the frame bar.
		 * @param tabbedPane
		 *            The tabbed pane which have the frame bar.
		 * @param graphics
		 *            The graphics to use for the job.
		 * @param bounds
		 *            The bounds in which the frame bar is.
		 */
		void afterPaint(Component tabbedPane, Graphics graphics, Rectangle bounds);
	}

}
