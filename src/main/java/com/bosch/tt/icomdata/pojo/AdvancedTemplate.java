/*
 * Abstract base that adds two Integer flags, recordable and writeable, to SimpleTemplate for the
 * list and value templates built on it.
 */
package com.bosch.tt.icomdata.pojo;

import com.google.gson.annotations.SerializedName;

public abstract class AdvancedTemplate extends SimpleTemplate {

	@SerializedName("recordable")
	public Integer recordable;

	@SerializedName("writeable")
	public Integer writeable;

	public AdvancedTemplate(){
		super();
		// writeable starts at 1 while recordable stays null; a deserialiser that runs this
		// constructor keeps 1 when the input has no writeable key.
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
