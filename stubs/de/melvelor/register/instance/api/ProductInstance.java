// Stand-in for the maker's absent module de.melvelor.register (product instance); not the original.
package de.melvelor.register.instance.api;

import javax.swing.plaf.ColorUIResource;

/** What the host program tells the library about the product it runs in. */
public interface ProductInstance {

	/** @return the part of icon names that names the product, "" for none */
	String getIconNamesProductIdentifier();

	ColorUIResource getFrameBackground();

	ColorUIResource getComponentBackground();
}
