package de.melvelor.touch;

import de.melvelor.commons.i18n.IconCache;
import de.melvelor.touch.commons.TripleIconHorizontal;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * This class wraps a JComponent
 * together with its icons.
 *
 */
public class ComponentWithIcons extends JComponent {

	private static final long serialVersionUID = 1L;

	private TripleIconHorizontal tripleIcon;
	private JComponent component;
	private Icon icon;

	// this array contains
	// all icons played in a list
	// e.g. back icon in states:
	// pressed, rollover, passive
	private Icon[] iconsTable = null;

	// this counter tells how many
	// icons are in this array
	private int simpleIconCount = 0;

	public ComponentWithIcons() {
		this(null, null, null);
	}
	
	public ComponentWithIcons(JComponent component, TripleIconHorizontal tripleIcon, String iconLocation) {
		this.component = component;
		this.tripleIcon = tripleIcon;
		
		// icons are loaded through the shared icon cache; a null location loads and counts none
		if (iconLocation != null) {
			icon = IconCache.getIcon("/de/melvelor/touch/" + iconLocation);
			simpleIconCount++;
		}
	}
	
	public ComponentWithIcons(Component component, String iconLocation) {
		// A component that is not a JComponent throws ClassCastException here; null passes the
		// cast.
		this.component = (JComponent) component;
		
		// icons are loaded through the shared icon cache
		if(!"".equals(iconLocation)) {
			icon = IconCache.getIcon("/de/melvelor/touch/" + iconLocation);
			simpleIconCount++;
		}
	}
	
	public ComponentWithIcons(JComponent component, String[] iconStrings) {
		this.component = component;
		
		// The table always has the same length as iconStrings. Empty entries leave null slots and
		// are not counted, e.g. {"a", "", "b"} gives length 3 and count 2.
		iconsTable = new Icon[iconStrings.length];
		for(int i=0; i< iconStrings.length; i++) {
			if(!"".equals(iconStrings[i])) {
				Icon currIcon = IconCache.getIcon("/de/melvelor/touch/" + iconStrings[i]);
				iconsTable[i] = currIcon;
				simpleIconCount++;
			}
		}
		
	}

	/**
	 * This is true only for the array constructor or after setIconsTable. The single-icon
	 * constructors leave the table null even when an icon is set.
	 */
	public boolean hasAnyIcon() {
		return (iconsTable != null);
	}
	
	public Icon[] getIconsTable() {
		return iconsTable;
	}

	public JComponent getComponent() {
		return component;
	}

	public TripleIconHorizontal getTripleIcon() {
		return tripleIcon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}
	
	public void setComponent(JComponent component) {
		this.component = component;
	}
	
	public void setTripleIcon(TripleIconHorizontal tripleIcon) {
		this.tripleIcon = tripleIcon;
	}
	
	public Icon getUniqueIcon() {
		return icon;
	}
	
	/**
	 * Returns the preferred size of the wrapped component,
	 * or the default one if there is none.
	 */
	public Dimension getPreferredSize() {
		Component c = getComponent();
		if (c != null) {
		    return c.getPreferredSize();
		} else {
		    return super.getPreferredSize();
		}
	}

	/**
	 * This compares the table length, null slots included, not simpleIconCount.
	 */
	public boolean hasMoreThanOneSimpleIcon() {
		if (iconsTable != null){
			return iconsTable.length > 1;
		}
		return false;
	}

	/**
	 * Get the simpleIconCount value.
	 * @return the simpleIconCount value.
	 */
	public int getSimpleIconCount() {
		return simpleIconCount;
	}

	/**
	 * Set the simpleIconCount value.
	 * @param newSimpleIconCount The new simpleIconCount value.
	 */
	public void setSimpleIconCount(int newSimpleIconCount) {
		this.simpleIconCount = newSimpleIconCount;
	}

	/**
	 * Get the icon value.
	 * @return the icon value.
	 */
	public Icon getIcon() {
		return icon;
	}

	/**
	 * Set the iconsTable value.
	 * @param newIconsTable The new iconsTable value.
	 */
	public void setIconsTable(Icon[] newIconsTable) {
		this.iconsTable = newIconsTable;
	}

}
