/*
 * Holds a values list of NotificationTemplate entries; semanticCheck validates the inherited
 * fields, then the list, then each notification.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.SneakyThrows;

public class NotificationsTemplate extends AdvancedTemplate {

	@SerializedName("values")
	public List<NotificationTemplate> values;

	public List<NotificationTemplate> getValues() {
		return this.values;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		super.semanticCheck();
		// A null list fails and an empty one passes; the loop stops at the first notification that
		// lacks act or ccd.
		if (this.values == null) {
			throw new SemanticException();
		}
		for (NotificationTemplate value : this.values) {
			value.semanticCheck();
		}
	}

	public void setValues(final List<NotificationTemplate> values) {
		this.values = values;
	}
}
