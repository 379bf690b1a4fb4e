/*
 * Wraps a RecordTemplate; its c and y values are read from the template on every call.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RecordTemplate;

/**
 * One sample of a recording.
 */
public class Record {

    public RecordTemplate template;

    public Record(RecordTemplate template) {
        this.template = template;
    }

    public Integer getC() {
        return template.getC();
    }

    public Integer getY() {
        return template.getY();
    }
}
