/*
 * One notification entry with seven fields filled positionally by the constructor; semanticCheck
 * requires only act and ccd, leaving the other five optional.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import lombok.SneakyThrows;

public class NotificationTemplate implements Template {

	@SerializedName("act")
	public String act;

	@SerializedName("cat")
	public String cat;

	@SerializedName("ccd")
	public Integer ccd;

	@SerializedName("dcd")
	public String dcd;

	@SerializedName("dlv")
	public String dlv;

	@SerializedName("fc")
	public String fc;

	@SerializedName("orig")
	public String orig;

	/**
	 * The parameter order is dlv, cat, dcd, orig, act, ccd, fc, which is not the field declaration
	 * order, so positional callers must follow this list; ccd is the only Integer among them.
	 */
	public NotificationTemplate(final String dlv, final String cat, final String dcd, final String orig,
			final String act, final Integer ccd, final String fc) {
		this.dlv = dlv;
		this.cat = cat;
		this.dcd = dcd;
		this.orig = orig;
		this.act = act;
		this.ccd = ccd;
		this.fc = fc;
	}

	public String getAct() {
		return this.act;
	}

	public String getCat() {
		return this.cat;
	}

	public Integer getCcd() {
		return this.ccd;
	}

	public String getDcd() {
		return this.dcd;
	}

	public String getDlv() {
		return this.dlv;
	}

	public String getFc() {
		return this.fc;
	}

	public String getOrig() {
		return this.orig;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		// Only act and ccd are required, and only against null: an empty act string passes, and so
		// does a notification whose dlv, cat, dcd, orig and fc are all null.
		if ((this.act == null) || (this.ccd == null)) {
			throw new SemanticException();
		}
	}

	public void setAct(final String act) {
		this.act = act;
	}

	public void setCat(final String cat) {
		this.cat = cat;
	}

	public void setCcd(final Integer ccd) {
		this.ccd = ccd;
	}

	public void setDcd(final String dcd) {
		this.dcd = dcd;
	}

	public void setDlv(final String dlv) {
		this.dlv = dlv;
	}

	public void setFc(final String fc) {
		this.fc = fc;
	}

	public void setOrig(final String orig) {
		this.orig = orig;
	}
}
