/*
 * Single-method contract for a unit of work started by calling execute.
 */
package com.bosch.de.tt.prowaterheater.business;

public interface UseCase {

    void execute();

}
