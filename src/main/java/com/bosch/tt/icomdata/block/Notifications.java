/*
 * Converts between a NotificationsTemplate's list of notification templates and Notification
 * objects. getValues wraps each template in a new list, and setValues rebuilds templates from each
 * Notification's fields and replaces the whole list.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.NotificationTemplate;
import com.bosch.tt.icomdata.pojo.NotificationsTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * error data class
 *
 */

public class Notifications extends AdvancedBlock {

	public NotificationsTemplate template;

	public Notifications(NotificationsTemplate template) {
		super(template);
		this.template = template;
	}

	public List<Notification> getValues() {
		List<Notification> result = new ArrayList<Notification>();
		for (NotificationTemplate r : template.getValues()) {
			result.add(new Notification(r));
		}
		return result;
	}

	public void setValues(List<Notification> values) {
		List<NotificationTemplate> inner = new ArrayList<NotificationTemplate>();
		for (Notification v : values) {
			inner.add(
					new NotificationTemplate(v.getDlv(), v.getCat(), v.getDcd(), v.getOrig(), v.getAct(),
							Integer.valueOf(v
									.getCcd()),
							v.getFc()));
		}
		// Runs only after every Notification has converted, so an exception in the loop, including
		// one from Integer.valueOf, leaves the previous list untouched.
		template.setValues(inner);
	}

}
