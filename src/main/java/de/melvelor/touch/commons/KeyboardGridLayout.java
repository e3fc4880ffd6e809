package de.melvelor.touch.commons;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.io.Serializable;

/**
 * This layout positions components based on a grid structure.
 * Every element of the childarray get a equal distance. 
 * Horizontal and vertical orientation is supported. Only
 * one orientation at the same time is possible. For multiple
 * orientation use embedded components.
 */
public class KeyboardGridLayout implements LayoutManager, Serializable {

    /** Serial Verion UID  */
    private static final long serialVersionUID = 1L;
    
    /** Alignment of the components */
    public final static int ALIGNMENT_CENTER = 0;

    /** Alignment of the components */
    public final static int ALIGNMENT_LEFT = 1;

    /** Alignment of the components */
    public final static int ALIGNMENT_RIGHT = 2;

    /** Direction of the layout */
    public final static int DIRECTION_HORIZONTAL	= 0;

    /** Direction of the layout */
    public final static int DIRECTION_VERTICAL	= 1;

    /** The alignment of this layout*/
    protected int m_lAlignment;

    /** The direction of this layout*/
    protected int m_lDirection;
    
    /** The Gab from the top/ from the left */
    protected int m_lStartGap;

    /** The gabs between the components */
    protected int m_lInnerGap;
    
    /** The gab from the bottom/ from the right */
    protected int m_lEndGap;


    /**
     * @param lAlignment Desired alignment
     * @param lDirection Desired orientation
     * @param lStartGap  Gap in pixel before the first element (top/left) starts
     * @param lInnerGap Desired inner gap
     * @param lEndGap Gap after the last element (bottom/right)
     */
    public KeyboardGridLayout(int lAlignment, int lDirection, int lStartGap, int lInnerGap, int lEndGap) {
        // No values are checked. Any direction other than 0 lays out vertically. An alignment
        // outside 0 to 2 leaves the first component at 0,0, ignoring the start gap.
        m_lAlignment = lAlignment;
        m_lDirection = lDirection;
        m_lStartGap = lStartGap;
        m_lInnerGap = lInnerGap;
        m_lEndGap = lEndGap;
    }

    /**
     * No component-specific implementation.
     * @see java.awt.LayoutManager#addLayoutComponent(java.lang.String, java.awt.Component)
     */
    public void addLayoutComponent(String name, Component comp) {}
    
    /**
     * No component-specific implementation.
     * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
     */
    public void removeLayoutComponent(Component comp) {}

    /**
     * This layout returns, the minimum dimension needed to
     * layout the components.
     */
    public Dimension minimumLayoutSize(Container parent) {
        // Sizes are summed along the layout direction plus inner gaps, and the largest is taken
        // across it.
        Dimension dim = new Dimension(0, 0);
        // Holding the tree lock keeps the child list from changing while it is walked.
        synchronized (parent.getTreeLock()) {
            int visible = 0;
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component component = parent.getComponent(i);
                if (component.isVisible()) {
                    Dimension minimumSize = component.getMinimumSize();
                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        if (visible++ > 0) {
                            dim.width += m_lInnerGap;
                        }
                        dim.width += minimumSize.width;
                        dim.height = Math.max(dim.height, minimumSize.height);
                    } else {
                        if (visible++ > 0) {
                            dim.height += m_lInnerGap;
                        }
                        dim.height += minimumSize.height;
                        dim.width = Math.max(dim.width, minimumSize.width);
                    }
                }
            }
            // Example, horizontal: three children 40 px wide, inner gap 5, start and end gaps 10,
            // no insets. That gives 3*40 + 2*5 + 10 + 10 = 150.
            if (m_lDirection == DIRECTION_HORIZONTAL)
                dim.width += m_lStartGap + m_lEndGap;
            else
                dim.height += m_lStartGap + m_lEndGap;
            // Insets are added on both axes, whatever the direction.
            Insets insets = parent.getInsets();
            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
        }
        return dim;
    }

    /**
     * This layout returns, the desired dimension needed to
     * layout the components.
     */
    public Dimension preferredLayoutSize(Container parent) {
        // Same rules as minimumLayoutSize, using preferred sizes instead.
        Dimension dim = new Dimension(0, 0);
        synchronized (parent.getTreeLock()) {
            int visible = 0;
            for (int i = 0; i < parent.getComponentCount(); i++) {
                Component component = parent.getComponent(i);
                if (component.isVisible()) {
                    Dimension preferredSize = component.getPreferredSize();
                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        if (visible++ > 0) {
                            dim.width += m_lInnerGap;
                        }
                        dim.width += preferredSize.width;
                        dim.height = Math.max(dim.height, preferredSize.height);
                    } else {
                        if (visible++ > 0) {
                            dim.height += m_lInnerGap;
                        }
                        dim.height += preferredSize.height;
                        dim.width = Math.max(dim.width, preferredSize.width);
                    }
                }
            }
            if (m_lDirection == DIRECTION_HORIZONTAL) {
                dim.width += m_lStartGap + m_lEndGap;
            } else {
                dim.height += m_lStartGap + m_lEndGap;
            }
            
            Insets insets = parent.getInsets();
            dim.width += insets.left + insets.right;
            dim.height += insets.top + insets.bottom;
        }
        
        return dim;
    }

    /**
     * Layout of the components.
     */
    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            int x = 0;
            int y = 0;
            // lSpace ends as the free space left after preferred sizes, inner gaps and start and
            // end gaps. It is negative when the container is too small, which shifts center and
            // right alignment to before the start gap.
            int lSpace = 0;


            // The size inside the insets is used here; the insets are applied as an offset when
            // bounds are set.
            Insets insets = parent.getInsets();
            if (m_lDirection == DIRECTION_HORIZONTAL) { lSpace = parent.getSize().width - insets.left - insets.right; }
            else { lSpace = parent.getSize().height - insets.top - insets.bottom; }

            int componentCount = parent.getComponentCount();
            int visible = 0;

            for (int i = 0; i < componentCount; i++) {
                Component component = parent.getComponent(i);
                if (component.isVisible()) {
                    if (visible++ > 0) { lSpace -= m_lInnerGap; }

                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        lSpace -= component.getPreferredSize().width; }
                    else { lSpace -= component.getPreferredSize().height; }
                }
            }
            lSpace -= (m_lStartGap + m_lEndGap);
            
            // Compute the start position from the alignment
            if (m_lDirection == DIRECTION_HORIZONTAL) {
                switch (m_lAlignment) {
                    case ALIGNMENT_CENTER:
                        // Integer division means an odd remainder leaves the extra pixel after the
                        // last component.
                        x = m_lStartGap + lSpace / 2;
                        y = 0;
                        break;
                    case ALIGNMENT_LEFT:
                        x = m_lStartGap;
                        y = 0;
                        break;
                    case ALIGNMENT_RIGHT:
                        // Continuing the 150 px example in a 200 px container: lSpace is 50, so
                        // right alignment starts at 10 + 50 = 60 and ends at 190, keeping the 10
                        // px end gap. Centering starts at 35.
                        x = m_lStartGap + lSpace;
                        y = 0;
                        break;
                }
            } else {
                switch (m_lAlignment) {
                    case ALIGNMENT_CENTER:
                        x = 0;
                        y = m_lStartGap + lSpace / 2;
                        break;
                    case ALIGNMENT_LEFT:
                        x = 0;
                        y = m_lStartGap;
                        break;
                    case ALIGNMENT_RIGHT:
                        x = 0;
                        y = m_lStartGap +lSpace;
                        break;
                }
            }

            // Calculate the size of the components
            int maxWidth=0;
            // Across the layout direction every visible component gets the largest preferred size,
            // not the container's size.
            int maxHeight=0;

            if (m_lDirection == DIRECTION_HORIZONTAL) {
                for (int i = 0; i < componentCount; i++) {
                    Component component = parent.getComponent(i);
                    if (component.isVisible()) {
                        maxHeight = Math.max(maxHeight, component.getPreferredSize().height);}
                }
            }else {
                for (int i = 0; i < componentCount; i++) {
                    Component component = parent.getComponent(i);
                    if (component.isVisible()) {
                        maxWidth=Math.max(maxWidth,component.getPreferredSize().width);}
                }
            }

            // Set the component bounds
            for (int i = 0; i < componentCount; i++) {
                Component component = parent.getComponent(i);
                if (component.isVisible()) {
                    Dimension dim = component.getPreferredSize();
                    int width= dim.width;
                    int height = dim.height;
                    if (m_lDirection == DIRECTION_HORIZONTAL) { height = maxHeight;}
                    else { width = maxWidth; }
                    
                    // Components sit at 0 on the cross axis plus the inset, so they are aligned to
                    // the top or left edge rather than centered.
                    component.setBounds(x + insets.left, y + insets.top, width, height);
                    if (m_lDirection == DIRECTION_HORIZONTAL) {
                        // The gap is added after each component, so the gap after the last one is
                        // never used.
                        x += m_lInnerGap;
                        x += width;
                    } else {
                        y += m_lInnerGap;
                        y += height;
                    }
                }
            }
        }
    }
}
