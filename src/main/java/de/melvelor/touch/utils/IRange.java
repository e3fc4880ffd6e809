/*
 * Tests whether a value of any type is in range; may throw IllegalStateException.
 */
package de.melvelor.touch.utils;

public interface IRange {
	boolean isInRange(Object value) throws IllegalStateException;
}
