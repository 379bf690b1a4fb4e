/*
 * Abstract base holding the ssid string shared by ApListItemTemplate and ApPropItemTemplate, whose
 * semanticCheck methods call this one first.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

public abstract class ApItemTemplate implements Template {

	@SerializedName("ssid")
	public String ssid;

	public ApItemTemplate(String ssid) {
		this.ssid = ssid;
	}

	public String getSsid() {
		return this.ssid;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		// Only null fails here; an empty ssid passes.
		if (this.ssid == null) {
			throw new SemanticException();
		}
	}

	public void setSsid(final String ssid) {
		this.ssid = ssid;
	}

}
