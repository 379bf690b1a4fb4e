/*
 * Plain holder for the texts of one error entry: time, code, brief description, description and
 * solution, all as Strings.
 */
package com.bosch.de.tt.prowaterheater.model;

public class ErrorDescriptor
{
    public String time;
    public String code;
    public String briefDescription;
    public String description;
    public String solution;
	  
	/**
	 * Sets every field to null, the same values Java gives by default.
	 */
	public ErrorDescriptor()
    {
		this.time = null;
		this.code = null;
		this.briefDescription = null;
		this.description = null;
		this.solution = null;
	}
	
	/**
	 * Only the code is set; the other four fields stay null until their setters run.
	 */
	public ErrorDescriptor(String code)
    {
		this.code = code;
	}

    /**
     * The accessors carry an Error prefix that the fields lack, so getErrorCode reads code; the
     * fields are also public and can be written directly.
     */
    public String getErrorBriefDescription() {
        return briefDescription;
    }

    public String getErrorCode() {
        return code;
    }

    public String getErrorDescription() {
        return description;
    }

    public String getErrorSolution() {
        return solution;
    }

    public String getErrorTime() {
        return time;
    }

    public void setErrorBriefDescription(String briefDescription) {
        this.briefDescription = briefDescription;
    }

    public void setErrorCode(String code) {
        this.code = code;
    }

    public void setErrorDescription(String description) {
        this.description = description;
    }

    public void setErrorSolution(String solution) {
        this.solution = solution;
    }

    public void setErrorTime(String time) {
        this.time = time;
    }

}
