/*
 * Holds the system information list read from the JSON member "values" and validates it:
 * semanticCheck runs the parent's checks first, then requires the list and has each item check its
 * own fields.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.SneakyThrows;

public class SystemInfoTemplate extends AdvancedTemplate {
    @SerializedName(value = "values")
    public List<SystemInfoItemTemplate> values;

    /**
     * getValues.
     *
     * @return a {@link List} of system info items.
     */
    public List<SystemInfoItemTemplate> getValues() {
        return this.values;
    }

    @Override
    @SneakyThrows
    public void semanticCheck() {
        super.semanticCheck();

        // A missing list fails, but an empty list passes, because the loop then has nothing to
        // check.
        if (this.values == null) {
            throw new SemanticException();
        } else {
            for (SystemInfoItemTemplate systemInfoItem : this.values) {
                systemInfoItem.semanticCheck();
            }
        }

    }

    /**
     * setValues.
     *
     * @param values a {@link List} of system info items.
     */
    public void setValues(final List<SystemInfoItemTemplate> values) {
        this.values = values;
    }
}
