/*
 * Checks that a new FrameBounds starts with 21 as south overlapping height and an empty frame bar
 * rectangle, and that each setter reaches listeners of its listenable.
 */
package de.melvelor.frame;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FrameBoundsTest {

	@Test
	public void valuesReachTheListenersOfTheirListenable() {
		FrameBounds bounds = new FrameBounds();
		assertEquals(Integer.valueOf(21), bounds.getSouthOverlappingHeightForCenterBottomListenable().readAdmitNullValue());
		assertEquals(new Rectangle(), bounds.getFrameBarBoundsListenable().readAdmitNullValue());

		final List<Object> heard = new ArrayList<Object>();
		bounds.getEastBoundsListenable().addListener(heard::add);
		bounds.getSouthOverlappingHeightForCenterBottomListenable().addListener(heard::add);
		bounds.getFrameBarOverlappingSizeListenable().addListener(heard::add);
		bounds.setEastBoundsRectangle(new Rectangle(1, 2, 3, 4));
		bounds.setSouthOverlappingHeightForCenterTop(30);
		bounds.setFrameBarOverlappingSize(15);
		// 21 is heard before the east rectangle, so the south listenable hands its current value
		// to a listener when it is added; 30 shows the centre-top setter feeding the centre-bottom
		// listenable.
		assertEquals("[21, java.awt.Rectangle[x=1,y=2,width=3,height=4], 30, 15]", heard.toString());
	}
}
