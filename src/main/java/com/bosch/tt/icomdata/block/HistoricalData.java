/*
 * Wraps a HistoricalDataTemplate as a block whose per-day items (day, gas consumption, water
 * consumption, duration) become HistoricalDataItem objects on read and item templates again on
 * write. toJSON renders the type and the item list as one JSON object.
 */
package com.bosch.tt.icomdata.block;

import com.google.gson.JsonParser;

import com.bosch.tt.icomdata.pojo.HistoricalDataItemTemplate;
import com.bosch.tt.icomdata.pojo.HistoricalDataTemplate;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * implements the historic volume flow heating and hot water
 */
public class HistoricalData extends AdvancedBlock implements PutBlock {

	public static final Logger LOG = Logger.getLogger(HistoricalData.class.getName());

	public HistoricalDataTemplate template;

	public HistoricalData(HistoricalDataTemplate template) {
		super(template);
		this.template = template;
	}

	public HistoricalDataTemplate getTemplate() {
		return template;
	}

	/**
	 * Builds a new list on every call, one HistoricalDataItem per item template, so adding to or
	 * removing from the returned list does not change the template.
	 */
	public ArrayList<HistoricalDataItem> getValues() {
		ArrayList<HistoricalDataItem> items = new ArrayList<HistoricalDataItem>();
		for (HistoricalDataItemTemplate t : template.getValues()) {
			items.add(new HistoricalDataItem(t));
		}
		return items;
	}

	/**
	 * The template's list is replaced only after every item has converted, so an exception inside
	 * the loop leaves the old values in place.
	 */
	public void setValues(ArrayList<HistoricalDataItem> values) {
		ArrayList<HistoricalDataItemTemplate> templates = new ArrayList<HistoricalDataItemTemplate>();
		for (HistoricalDataItem i : values) {
			templates.add(new HistoricalDataItemTemplate(i.getDay(), i.getGasConsumption(), i.getWaterConsumption(),
					i.getDuration()));
		}
		template.setValues(templates);
	}

	/**
	 * Writes type, then values, which are turned into Gson text and parsed back into a JSON tree.
	 * Any exception is logged at FINE and whatever was added so far is returned, such as {} or an
	 * object holding only type.
	 */
	@Override
	public String toJSON() {
		JsonObject resultJson = new JsonObject();
		try {
			resultJson.addProperty("type", template.getType());
			resultJson.add("values", JsonParser
					.parseString(new Gson().toJson(template.getValues())));

		} catch (Exception e) {
			LOG.fine(e.getMessage());
		}
		return resultJson.toString();
	}

}
