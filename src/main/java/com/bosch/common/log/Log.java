/*
 * Logging contract with one method, p, that takes a single line of text.
 */
package com.bosch.common.log;

public interface Log
{
    void p(String line);
}
