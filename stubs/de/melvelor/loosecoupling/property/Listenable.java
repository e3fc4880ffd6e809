// Stand-in for the maker's absent module de.melvelor.loosecoupling (properties); not the original.
package de.melvelor.loosecoupling.property;

/** A value that listeners can follow. */
public interface Listenable<T> {

	interface Listener<T> {
		void changed(T value);
	}

	/** Adds the listener; it is told the current value at once unless that is null. */
	void addListener(Listener<T> listener);

	/** @return the current value, null included */
	T readAdmitNullValue();
}
