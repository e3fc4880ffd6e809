/*
 * Holds shared layout values for a frame: bounds of the whole frame, of its north, south and east
 * regions and of a frame bar, plus overlap sizes, each in its own DefaultPropertyManager. Every
 * value has a setter that pushes through the manager's Changeable and a getter that returns its
 * Listenable, so code that lays out a region publishes its rectangle and other code observes it
 * without holding a reference to the publisher. Code outside the package reaches the one instance
 * through getInstance.
 */
package de.melvelor.frame;

import de.melvelor.loosecoupling.property.Listenable;
import de.melvelor.loosecoupling.property.util.DefaultPropertyManager;

import java.awt.Rectangle;

public class FrameBounds {

    /**
     * Created on the first getInstance call and kept for every later call.
     */
    private static FrameBounds instance;

    private DefaultPropertyManager<Rectangle> frameBoundsManager = new DefaultPropertyManager<Rectangle>("frameBoundsManager");

    private DefaultPropertyManager<Rectangle> northBoundsManager = new DefaultPropertyManager<Rectangle>("northBoundsManager");
    private DefaultPropertyManager<Integer> northOverlappingHeightForCenterTopManager = new DefaultPropertyManager<Integer>("northOverlappingHeightForCenterTopManager");

    private DefaultPropertyManager<Rectangle> southBoundsManager = new DefaultPropertyManager<Rectangle>("southBoundsManager");
    private DefaultPropertyManager<Integer> southOverlappingHeightForCenterBottomManager = new DefaultPropertyManager<Integer>("southOverlappingHeightForCenterBottomManager");

    private DefaultPropertyManager<Rectangle> eastBoundsManager;

    private DefaultPropertyManager<Integer> frameBarOverlappingSizeManager;
    private DefaultPropertyManager<Rectangle> frameBarBoundsManager;

    /**
     * The constructor is package-private, so code outside this package can only use the object
     * returned here.
     */
    public static FrameBounds getInstance() {
        if (instance == null) {
            instance = new FrameBounds();
        }
        return instance;
    }

    /**
     * Only two managers get a starting value: the south bottom overlap is 21 and the frame bar
     * bounds an empty rectangle; the other managers keep whatever a new DefaultPropertyManager
     * holds.
     */
    FrameBounds() {
        southOverlappingHeightForCenterBottomManager.getChangeable().change(21);
        eastBoundsManager = new DefaultPropertyManager<Rectangle>("eastBoundsManager");
        frameBarOverlappingSizeManager = new DefaultPropertyManager<Integer>("frameBarOverlappingSizeManager");
        frameBarBoundsManager = new DefaultPropertyManager<Rectangle>("frameBarBoundsManager");
        frameBarBoundsManager.getChangeable().change(new Rectangle());
    }



    /**
     * Publishes the rectangle to whoever observes getFrameBoundsListenable; the same set and
     * observe pairing holds for every value below.
     */
    public void setFrameBoundsRectangle(Rectangle frameBoundsRectangle) {
        this.frameBoundsManager.getChangeable().change(frameBoundsRectangle);
    }

    public Listenable<Rectangle> getFrameBoundsListenable() {
        return this.frameBoundsManager.getListenable();
    }


    public void setNorthBoundsRectangle(Rectangle northBoundsRectangle) {
        this.northBoundsManager.getChangeable().change(northBoundsRectangle);
    }

    public Listenable<Rectangle> getNorthBoundsListenable() {
        return this.northBoundsManager.getListenable();
    }


    public void setNorthOverlappingHeightForCenterTop(Integer northOverlappingHeightForCenterTop) {
        this.northOverlappingHeightForCenterTopManager.getChangeable().change(northOverlappingHeightForCenterTop);
    }

    public Listenable<Integer> getNorthOverlappingHeightForCenterTopListenable() {
        return this.northOverlappingHeightForCenterTopManager.getListenable();
    }


    public void setSouthBoundsRectangle(Rectangle southBoundsRectangle) {
        this.southBoundsManager.getChangeable().change(southBoundsRectangle);
    }

    public Listenable<Rectangle> getSouthBoundsListenable() {
        return this.southBoundsManager.getListenable();
    }


    /**
     * Writes the south bottom-overlap manager, the one read through
     * getSouthOverlappingHeightForCenterBottomListenable, replacing the starting 21.
     */
    public void setSouthOverlappingHeightForCenterTop(Integer southOverlappingHeightForCenterBottom) {
        this.southOverlappingHeightForCenterBottomManager.getChangeable().change(southOverlappingHeightForCenterBottom);
    }

    public Listenable<Integer> getSouthOverlappingHeightForCenterBottomListenable() {
        return this.southOverlappingHeightForCenterBottomManager.getListenable();
    }


    public void setEastBoundsRectangle(Rectangle eastBoundsRectangle) {
        this.eastBoundsManager.getChangeable().change(eastBoundsRectangle);
    }

    public Listenable<Rectangle> getEastBoundsListenable() {
        return this.eastBoundsManager.getListenable();
    }



    /**
     * Replaces the empty rectangle the constructor stored.
     */
    public void setFrameBarBoundsRectangle(Rectangle frameBarBoundsRectangle) {
        this.frameBarBoundsManager.getChangeable().change(frameBarBoundsRectangle);
    }

    public Listenable<Rectangle> getFrameBarBoundsListenable() {
        return this.frameBarBoundsManager.getListenable();
    }


    /**
     * The int is boxed to Integer to match the manager's type.
     */
    public void setFrameBarOverlappingSize(int frameBarOverlappingSize) {
        this.frameBarOverlappingSizeManager.getChangeable().change(frameBarOverlappingSize);
    }

    public Listenable<Integer> getFrameBarOverlappingSizeListenable() {
        return this.frameBarOverlappingSizeManager.getListenable();
    }


}
