/*
 * Three operation modes carrying no further data.
 */
package com.bosch.de.tt.prowaterheater.mvc.common;

public enum OperationMode {
    MODE_1, MODE_2, MODE_3
}
