package com.bosch.tt.icomdata.pojo.exception;

import com.bosch.tt.icomdata.pojo.TemplateType;

/**
 * The unsupported template exception.
 */
public class UnsupportedTemplateException extends Exception {
    /**
     * Stores the template type of the unsupported template.
     */
    public final TemplateType templateType;

    /**
     * Creates a new exception.
     *
     * @param templateType The type of the template.
     */
    public UnsupportedTemplateException(final TemplateType templateType) {
        // No message is passed to the superclass. getMessage builds the text from templateType on
        // every call, so templateType must be non-null by then.
        this.templateType = templateType;
    }

    /** {@inheritDoc} */
    @Override
    public String getMessage() {
        return "Oops! Unknown template type: " + this.templateType.getDescription();
    }
}
