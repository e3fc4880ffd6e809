// Stand-in for the maker's absent module de.melvelor.loosecoupling (properties); not the original.
package de.melvelor.loosecoupling.property.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import de.melvelor.loosecoupling.property.Listenable;

/** Holds one named value: changes go in through the changeable, listeners follow the listenable. */
public class DefaultPropertyManager<T> {

	public interface Changeable<T> {
		void change(T value);
	}

	private final String name;
	private final List<Listenable.Listener<T>> listeners = new CopyOnWriteArrayList<Listenable.Listener<T>>();
	private volatile T value;

	private final Changeable<T> changeable = new Changeable<T>() {
		@Override
		public void change(T newValue) {
			value = newValue;
			for (Listenable.Listener<T> listener : listeners) {
				listener.changed(newValue);
			}
		}
	};

	private final Listenable<T> listenable = new Listenable<T>() {
		@Override
		public void addListener(Listenable.Listener<T> listener) {
			listeners.add(listener);
			T current = value;
			if (current != null) {
				listener.changed(current);
			}
		}

		@Override
		public T readAdmitNullValue() {
			return value;
		}

		@Override
		public String toString() {
			return name + "=" + value;
		}
	};

	public DefaultPropertyManager(String name) {
		this.name = name;
	}

	public Changeable<T> getChangeable() {
		return changeable;
	}

	public Listenable<T> getListenable() {
		return listenable;
	}
}
