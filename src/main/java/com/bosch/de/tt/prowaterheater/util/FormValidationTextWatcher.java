package com.bosch.de.tt.prowaterheater.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;

import app.dialogs.ContextTextHolder;

import validation.InputValidator;

/**
 * Re-runs the chosen check on every text change of the watched field.
 */
public class FormValidationTextWatcher implements TextWatcher {

    public ContextTextHolder callback;
    public FormValidationType validationType;
    public EditText editText;
    /**
     * Set only by the four-argument constructor; EQUAL_FIELDS needs it to be non-null.
     */
    public EditText otherEditText;

    /**
     * Constructor for applying a validation for a single {@link EditText}
     * @param callback valid callback
     * @param validationType validation type
     * @param editText {@link EditText} to be validated.
     */
    public FormValidationTextWatcher(ContextTextHolder callback, FormValidationType validationType, EditText editText) {
        super();
        this.validationType = validationType;
        this.editText = editText;
        this.callback = callback;
    }

    /**
     * Constructor for applying a validation for two {@link EditText}
     * @param callback valid callback
     * @param validationType validation type.
     * @param editText first field
     * @param otherEditText the other field
     */
    public FormValidationTextWatcher(ContextTextHolder callback, FormValidationType validationType, EditText editText, EditText otherEditText) {
        super();
        this.validationType = validationType;
        this.editText = editText;
        this.otherEditText = otherEditText;
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        char[] input;
        char[] otherInput;
        // validationType must not be null, because switching on a null enum throws
        // NullPointerException.
        switch (validationType) {
            case EMPTY_FIELD:
                input = InputValidator.getChars(editText);
                // Notifies when the field holds at least one character.
                if (input.length != 0) {
                    InputValidator.bindErrorHandler(callback, editText);
                }
                // Overwrites the char array with spaces after use so the typed text does not stay
                // in this buffer.
                Arrays.fill(input,' ');
                break;
            case LENGTH_FIELD:
                input = InputValidator.getChars(editText);
                // Notifies when the field holds fewer than 4 characters, so the limit is 4.
                if (input.length < 4) {
                    InputValidator.bindErrorHandler(callback, editText);
                }
                Arrays.fill(input,' ');
                break;
            case EQUAL_FIELDS:
                input = InputValidator.getChars(editText);
                otherInput = InputValidator.getChars(otherEditText);
                // On a mismatch both fields are notified, not just the one being edited. Both
                // arrays are cleared afterwards, whatever the result.
                if (!Arrays.equals(input, otherInput)) {
                    InputValidator.bindErrorHandler(callback, editText);
                    InputValidator.bindErrorHandler(callback, otherEditText);
                }
                Arrays.fill(input,' ');
                Arrays.fill(otherInput,' ');
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Possible field validations to apply.
     */
    public enum FormValidationType {
        /**
         * Field can't be empty to be a valid field
         */
        EMPTY_FIELD,
        /**
         * Field must have at least 4 characters
         */
        LENGTH_FIELD,
        /**
         * Field must be equal to the other field
         */
        EQUAL_FIELDS,
    }
}
