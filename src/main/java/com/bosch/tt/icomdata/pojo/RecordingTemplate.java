/*
 * Describes a recording: its interval, sample rate and recording type, a reference to the recorded
 * resource and a list of RecordTemplate samples. semanticCheck works through the inherited fields,
 * then its own strings and references, then each sample, and last the referenced resource. It
 * throws SemanticException at the first failure.
 */
package com.bosch.tt.icomdata.pojo;

import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.SneakyThrows;

public class RecordingTemplate extends AdvancedTemplate {

	@SerializedName("interval")
	public String interval;

	@SerializedName("recordedResource")
	public ReferenceTemplate recordedResource;

	@SerializedName("recording")
	public List<RecordTemplate> recording;

	/**
	 * The JSON key is the hyphenated recording-type, which cannot be a Java identifier, hence the
	 * mapping to recordingType.
	 */
	@SerializedName("recording-type")
	public String recordingType;

	@SerializedName("sampleRate")
	public String sampleRate;

	public String getInterval() {
		return this.interval;
	}

	public ReferenceTemplate getRecordedResource() {
		return this.recordedResource;
	}

	public List<RecordTemplate> getRecording() {
		return this.recording;
	}

	public String getRecordingType() {
		return this.recordingType;
	}

	public String getSampleRate() {
		return this.sampleRate;
	}

	@Override
	@SneakyThrows
	public void semanticCheck() {
		super.semanticCheck();
		// Each string is null-tested before isEmpty, so isEmpty never runs on null. The null test
		// on recordedResource here is what lets the last line call it without a
		// NullPointerException. An empty recording list passes.
		if ((this.sampleRate == null) || this.sampleRate.isEmpty() || (this.recording == null)
				|| (this.recordingType == null) || this.recordingType.isEmpty() || (this.interval == null)
				|| getInterval().isEmpty() || (this.recordedResource == null)) {
			throw new SemanticException();
		}
		for (RecordTemplate record : this.recording) {
			record.semanticCheck();
		}
		// Runs after the sample loop, so a bad sample is reported before a reference with an empty
		// id or uri.
		this.recordedResource.semanticCheck();
	}

	public void setInterval(final String interval) {
		this.interval = interval;
	}

	public void setRecordedResource(final ReferenceTemplate recordedResource) {
		this.recordedResource = recordedResource;
	}

	public void setRecording(final List<RecordTemplate> recording) {
		this.recording = recording;
	}

	public void setRecordingType(final String recordingType) {
		this.recordingType = recordingType;
	}

	public void setSampleRate(final String sampleRate) {
		this.sampleRate = sampleRate;
	}
}
