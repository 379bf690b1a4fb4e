/*
 * Entry pairing an inherited ssid with a passphrase, copyable through its constructor and valid
 * only when neither string is null.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

public class ApPropItemTemplate extends ApItemTemplate implements Cloneable {

	@SerializedName("passphrase")
	public String passphrase;

	public ApPropItemTemplate(final String ssid, final String passphrase) {
		super(ssid);
		this.passphrase = passphrase;
	}

	@Override
	public Object clone() {
		// Builds a fresh instance from the current ssid and passphrase rather than calling
		// super.clone(); both String references are shared with the original.
		return new ApPropItemTemplate(super.getSsid(), this.passphrase);
	}

	public String getPassphrase() {
		return this.passphrase;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		super.semanticCheck();
		// Checked only after the parent's ssid test has passed; an empty passphrase still passes.
		if (this.passphrase == null) {
			throw new SemanticException();
		}
	}

	public void setPassphrase(final String passphrase) {
		this.passphrase = passphrase;
	}
}
