package com.bosch.tt.icomdata.pojo;

import annotation.JsonFieldName;

/**
 * Adds the recordable and writeable flags on top of SimpleTemplate.
 */
public abstract class AdvancedTemplate extends SimpleTemplate {

	@JsonFieldName("recordable")
	public Integer recordable;

	@JsonFieldName("writeable")
	public Integer writeable;

	public AdvancedTemplate(){
		super();
		// New instances start with writeable set to 1; recordable stays null until it is set.
		this.writeable = 1;
	}

	public Integer getRecordable() {
		return recordable;
	}

	public Integer getWriteable() {
		return writeable;
	}

	public void setRecordable(final Integer recordable) {
		this.recordable = recordable;
	}

	public void setWritable(final Integer writeable) {
		this.writeable = writeable;
	}
}
