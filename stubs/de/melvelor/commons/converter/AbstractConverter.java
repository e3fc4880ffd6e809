// Stand-in for the maker's absent module de.melvelor.commons (converters); not the original.
package de.melvelor.commons.converter;

public abstract class AbstractConverter {

	/** @return the value in the converter's target type */
	public abstract Object convert(Object value) throws Exception;
}
