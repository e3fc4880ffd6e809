package de.melvelor.touch;

import javax.swing.JToolTip;

/**
 * this class provides an modified JToolTip for displaying the
 * tooltip text with linebreaks.
 */
public class EToolTip extends JToolTip {
	
	private static final long serialVersionUID = -6582028925164443869L;

	/**
	 * converts the given tooltip text and replaces line breaks (\n) with html 
	 * line breaks (<br>). if necessary, additional html tags will also be added.
	 * 
	 * after that the original method from the superclass is called with the new 
	 * modified tooltip text.
	 * 
	 * @param tipText new tooltip text
	 */
	@Override
	public void setTipText(String tipText) {
		// Null is rejected with an exception instead of clearing the tip.
		if (tipText == null) {
			throw new IllegalArgumentException("tipText is null");
		}
		
		// check if tooltip text contains line breaks
		if (tipText.indexOf("\n") > -1) {
			// replace all "\n" with "<br>"
			tipText = tipText.replaceAll("\n", "<br>");
			
			// add "<html>" if necessary 
			if (!tipText.startsWith("<html>") ) {
				// Example: "a\nb" becomes "<html>a<br>b</html>". Text without a newline is passed
				// on unchanged.
				tipText = "<html>" + tipText;
			}
			
			// add </html> if necessary
			if (!tipText.endsWith("</html>") ) {
				tipText = tipText + "</html>";
			}
		}
		
		// call original method
		super.setTipText(tipText);
	}
}
