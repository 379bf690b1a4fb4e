/*
 * Turns a parsed SimpleTemplate into the matching block object. The class is chosen from the
 * template's type string and, for REF_ENUM templates, from words in the template id. Each branch
 * casts the template to its concrete template class, builds the block and casts it to the class
 * the caller asked for. Types without a branch end in UnsupportedTemplateException.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApListTemplate;
import com.bosch.tt.icomdata.pojo.ApPropTemplate;
import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.GroupValueTemplate;
import com.bosch.tt.icomdata.pojo.HCModeTemplate;
import com.bosch.tt.icomdata.pojo.HistoricalDataTemplate;
import com.bosch.tt.icomdata.pojo.NotificationsTemplate;
import com.bosch.tt.icomdata.pojo.RecordingTemplate;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.SimpleTemplate;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;
import com.bosch.tt.icomdata.pojo.SystemInfoTemplate;
import com.bosch.tt.icomdata.pojo.TemplateType;
import com.bosch.tt.icomdata.pojo.exception.UnsupportedTemplateException;

import lombok.SneakyThrows;

import com.bosch.tt.comprovider.resource.StringResourceKey;

public class ObjectFactory {
	/**
	 *
	 * @param <T>      The expected type
	 * @param template The template to create the object from
	 * @param clazz    The class of the expected type
	 * @return The resulting object
	 */
	@SneakyThrows
	public static <T> T create(SimpleTemplate template, Class<T> clazz) {

		// SneakyThrows lets UnsupportedTemplateException and other checked exceptions leave
		// without a throws clause. A ClassCastException results if the template is not the
		// template class its type names, or if the block is not an instance of clazz; asking for
		// FloatValue.class with a STRING_VALUE template fails at clazz.cast.
		TemplateType type = TemplateType.fromString(template.getType());
		switch (type) {
			case AP_LIST:
				return clazz.cast(new ApList((ApListTemplate) template));
			case AP_PROP:
				return clazz.cast(new ApProp((ApPropTemplate) template));
			case ARRAY_DATA:
				return clazz.cast(new ArrayData((ArrayDataTemplate) template));
			case ERROR_LIST:
				return clazz.cast(new Notifications((NotificationsTemplate) template));
			case FLOAT_VALUE:
				return clazz.cast(new FloatValue((FloatValueTemplate) template));
			case GROUP_VALUE:
				return clazz.cast(new GroupValue((GroupValueTemplate) template));
			case HC_MODE_LIST:
				return clazz.cast(new HCMode((HCModeTemplate) template));
			case HISTORICAL_DATA:
				return clazz.cast(new HistoricalData((HistoricalDataTemplate) template));
			case REF_ENUM:
				// Tests run in order and the first match wins. holidayModes is checked before
				// holidayMode, so an id containing holidayModes yields EMSHolidayMode. An id such
				// as /heatingCircuits/hc1/holidayMode matches holidayMode before heatingCircuits
				// and so yields CANHolidayMode. Ids matching none become a plain RefEnum.
				StringResourceKey templateId = new StringResourceKey(template.getId());
				if (templateId.contains("extraDhw")) {
					return clazz.cast(new ExtraDHW((RefEnumTemplate) template));
				} else if (templateId.contains("holidayModes")) {
					return clazz.cast(new EMSHolidayMode((RefEnumTemplate) template));
				} else if (templateId.contains("holidayMode")) {
					return clazz.cast(new CANHolidayMode((RefEnumTemplate) template));
				} else if (templateId.contains("heatingCircuits")) {
					return clazz.cast(new HeatingCircuit((RefEnumTemplate) template));
				} else if (templateId.contains("dhwCircuits")) {
					return clazz.cast(new DHWCircuit((RefEnumTemplate) template));
				} else if (templateId.contains("solarCircuits")) {
					return clazz.cast(new SolarCircuits((RefEnumTemplate) template));
				} else {
					return clazz.cast(new RefEnum((RefEnumTemplate) template));
				}
			case STRING_VALUE:
				return clazz.cast(new StringValue((StringValueTemplate) template));
			case SWITCH_PROGRAM:
				return clazz.cast(new SwitchProgram((SwitchProgramTemplate) template));
			case SYSTEM_INFO:
				return clazz.cast(new SystemInfo((SystemInfoTemplate) template));
			case Y_RECORDING:
				return clazz.cast(new Recording((RecordingTemplate) template));
			// Type values without a branch fall through to the exception after the switch.
			default:
				break;
		}
		throw new UnsupportedTemplateException(type);
	}

}
