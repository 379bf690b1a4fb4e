/*
 * Adds recordable and writeable flags on top of SimpleBlock, read from the advanced template,
 * which is kept here with its specific type as well as passed up.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.AdvancedTemplate;

/**
 * Base class for all advanced Blocks.
 *
 */
public abstract class AdvancedBlock extends SimpleBlock {

    public AdvancedTemplate advancedTemplate;

    public AdvancedBlock(AdvancedTemplate advancedTemplate)
    {
        super(advancedTemplate);
        this.advancedTemplate = advancedTemplate;
    }

    public boolean isRecordable() {
        // The template flags are numeric: any non-zero value counts as true.
        return advancedTemplate.getRecordable() != 0;
    }

    public boolean isWriteable() {
        return advancedTemplate.getWriteable() != 0;
    }

}
