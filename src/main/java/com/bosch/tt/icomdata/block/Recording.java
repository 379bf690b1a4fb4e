package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RecordTemplate;
import com.bosch.tt.icomdata.pojo.RecordingTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * y recording block holding the recorded values of a resource
 */
public class Recording extends AdvancedBlock {

	public RecordingTemplate template;

	public Recording(RecordingTemplate template) {
		super(template);
		this.template = template;
	}

	public String getInterval() {
		return template.getInterval();
	}

	/**
	 * Each call wraps the template's recorded resource in a new Reference.
	 */
	public Reference getRecordedResource() {
		return new Reference(template.getRecordedResource());
	}

	/**
	 * @return the records of the recording
	 */
	public List<Record> getRecording() {
		// New Record wrappers are built on every call; the template stays the source of the data.
		List<Record> result = new ArrayList<>();
		for (RecordTemplate rr : template.getRecording()) {
			result.add(new Record(rr));
		}
		return result;
	}

	public String getRecordingType() {
		return template.getRecordingType();
	}

	/**
	 * @return the sampling rate in y recording
	 */
	public String getSampleRate() {
		return template.getSampleRate();
	}

}
