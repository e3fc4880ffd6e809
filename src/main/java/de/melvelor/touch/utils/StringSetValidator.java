/*
 * Rejects a final value that equals a name already registered through add, while per-character
 * input always passes; validation reads the same set that add fills, so names must be added before
 * the check can reject them.
 */
package de.melvelor.touch.utils;

import de.melvelor.commons.i18n.II18N;

import java.util.HashSet;
import java.util.Set;

/**
 * Validator for checking a string not exist in this validator.
 *
 */
public class StringSetValidator implements Validator {

    Set<String> names = new HashSet<String>();
    protected String textStringAlreadyExist = null;

    /**
     * Returns false when the name is already present, since the set keeps no duplicates.
     */
    public boolean add(String name) {
        return names.add(name);
    }

    @Override
    public Validation doValidation(String value, int validationLevel) {
        boolean isValid = true;
        // Skipping the check while typing lets a user type a prefix of an existing name, such as
        // "ab" when "abc" is taken.
        if (validationLevel != CHARACTER_VALIDATION_LEVEL) {
            isValid = !names.contains(value);
        }
        StringBuffer message = new StringBuffer();
        message.append(isValid ? "" : textStringAlreadyExist);
        return new Validation(isValid, message.toString());
    }

    @Override
    public void updateI18N(II18N i18n) {
        textStringAlreadyExist = i18n.getString("melvelor.touch.textfield.stringSetAlreadyExistText", "touch");
    }

    /**
     * Returns false, so per the interface an invalid value does not interrupt the input event.
     */
    @Override
    public boolean blockInvalidState() {
        return false;
    }
}
