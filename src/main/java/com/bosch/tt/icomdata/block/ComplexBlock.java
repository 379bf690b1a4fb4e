/*
 * Adds access to the allowed-values list kept in the complex template, on top of AdvancedBlock's
 * recordable and writeable flags.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ComplexTemplate;

import java.util.List;

/**
 * Base class for all complex Blocks.
 */
public abstract class ComplexBlock extends AdvancedBlock {

    public ComplexTemplate complexTemplate;

    public ComplexBlock(ComplexTemplate complexTemplate) {
        super(complexTemplate);
        this.complexTemplate = complexTemplate;
    }

    public List<String> getAllowedValues() {
        return complexTemplate.getAllowedValues();
    }

}
