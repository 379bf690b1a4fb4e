/*
 * List entry that adds secType and strength strings to the inherited ssid, copies itself through
 * its constructor, and rejects the entry if any of the three is null.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

public class ApListItemTemplate extends ApItemTemplate implements Cloneable {

	@SerializedName("secType")
	public String secType;

	@SerializedName("strength")
	public String strength;

	public ApListItemTemplate(final String ssid, final String secType, final String strength) {
		super(ssid);
		this.secType = secType;
		this.strength = strength;
	}

	@Override
	public Object clone() {
		// Copies through the constructor instead of super.clone(), so there is no
		// CloneNotSupportedException path; the new object shares the same three String references
		// as the original.
		return new ApListItemTemplate(super.getSsid(), this.secType, this.strength);
	}

	public String getSecType() {
		return this.secType;
	}

	public String getStrength() {
		return this.strength;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		// The ssid check runs first, so a null ssid fails before secType or strength are looked
		// at; empty strings pass all three tests.
		super.semanticCheck();
		if ((this.secType == null) || (this.strength == null)) {
			throw new SemanticException();
		}
	}

	public void setSecType(final String secType) {
		this.secType = secType;
	}

	public void setStrength(final String strength) {
		this.strength = strength;
	}

}
