/*
 * A range bounded by two doubles, readable as minimum and maximum.
 */
package de.melvelor.touch.utils;

public interface INumberRange extends IRange {
	double getMinimum();
	double getMaximum();
}
