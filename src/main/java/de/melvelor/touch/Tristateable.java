package de.melvelor.touch;

/**
 * This interface provides a mean to the client to set 
 * a control into a tristate (thirdstate) mode.
 */
public interface Tristateable {

    /**
     * Implementations switch the control's third-state mode on with true and off with false.
     */
    public void setTristate(boolean isTristate);
    public boolean isTristate();
}
