package com.bosch.tt.icomdata.pojo;

/**
 * The template kinds, by the "type" text of a resource body.
 */
public enum TemplateType {
	STRING_VALUE("stringValue"),
	FLOAT_VALUE("floatValue"),
	REF_ENUM("refEnum"),
	SWITCH_PROGRAM("switchProgram"),
	Y_RECORDING("yRecording"),
	ERROR_LIST("errorList"),
	HC_MODE_LIST("hcModeList"),
	ARRAY_DATA("arrayData"),
	AP_LIST("apList"),
	AP_PROP("apProp"),
	GROUP_VALUE("groupValue"),
	HISTORICAL_DATA("historicalData"),
	SYSTEM_INFO("systemInfo"),
	UNKNOWN("unknown");

	public final String description;

	TemplateType(final String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	/** Matches the type text or the constant name, ignoring case; anything else is UNKNOWN. */
	public static TemplateType fromString(final String text) {
		for (TemplateType type : values()) {
			if (type.description.equalsIgnoreCase(text) || type.name().equalsIgnoreCase(text)) {
				return type;
			}
		}
		return UNKNOWN;
	}
}
