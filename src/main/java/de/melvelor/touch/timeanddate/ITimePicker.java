/*
 * Picker contract: read and set a Date, refresh texts from I18N.
 */
package de.melvelor.touch.timeanddate;

import de.melvelor.commons.i18n.II18N;

import java.util.Date;

public interface ITimePicker {
	
	public void setTime( Date date );
	
	public Date getTime();

	public void updateI18NResources(II18N i18n);
	
}
