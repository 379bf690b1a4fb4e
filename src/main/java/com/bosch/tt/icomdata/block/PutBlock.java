package com.bosch.tt.icomdata.block;

/**
 * A block that can be written back: its value as the JSON body of a put.
 */
public interface PutBlock {

    String toJSON();
}
