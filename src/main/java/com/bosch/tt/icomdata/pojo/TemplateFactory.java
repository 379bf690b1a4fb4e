/*
 * Turns a template JSON string into a typed template object. create reads the "type" member and
 * maps it to a TemplateType. It then deserializes the whole string into the matching template
 * class with JsonSerializer and casts the result to the class the caller asked for. Types without
 * a case end in UnsupportedTemplateException, which SneakyThrows lets escape without a throws
 * clause.
 */
package com.bosch.tt.icomdata.pojo;

import com.google.gson.JsonParser;

import com.bosch.tt.icomdata.pojo.exception.UnsupportedTemplateException;

import com.bosch.tt.comprovider.json.JsonSerializer;

import lombok.SneakyThrows;

public class TemplateFactory {
    /**
     * Performs a template generation for the given component.
     *
     * @param jsonStr       the template JSON
     * @param templateClass the class the template is cast to
     * @param <T>           the expected template type
     * @return the template
     * @throws UnsupportedTemplateException if the class can't handle the template type
     */
    @SneakyThrows
    public static <T> T create(final String jsonStr,
                               final Class<T> templateClass) {

        // The string is parsed twice: here only to read "type", then again in full by the chosen
        // deserializer. The input must be a JSON object whose "type" member is present, since get
        // returns null for a missing member.
        String type = JsonParser.parseString(jsonStr).getAsJsonObject().get("type").getAsString();
        TemplateType templateType = TemplateType.fromString(type);

        // No case calls semanticCheck, so the returned object can still hold values that the check
        // would reject.
        switch (templateType) {
            case STRING_VALUE:
                StringValueTemplate stringValueTemplate = new JsonSerializer().deserialize(StringValueTemplate.class, jsonStr);
                // cast checks only the runtime class: asking for Object.class always succeeds,
                // while a class the deserialized object is not an instance of throws
                // ClassCastException.
                return templateClass.cast(stringValueTemplate);
            case FLOAT_VALUE:
                FloatValueTemplate floatValueTemplate = new JsonSerializer().deserialize(FloatValueTemplate.class, jsonStr);
                return templateClass.cast(floatValueTemplate);
            case REF_ENUM:
                RefEnumTemplate refEnumTemplate = new JsonSerializer().deserialize(RefEnumTemplate.class, jsonStr);
                return templateClass.cast(refEnumTemplate);
            case SWITCH_PROGRAM:
                SwitchProgramTemplate switchProgramTemplate = new JsonSerializer().deserialize(SwitchProgramTemplate.class, jsonStr);
                return templateClass.cast(switchProgramTemplate);
            // From here several class names differ from their type names (recording,
            // notifications, heating-circuit modes), so go by these cases when mapping a type.
            case Y_RECORDING:
                RecordingTemplate recordingTemplate = new JsonSerializer().deserialize(RecordingTemplate.class, jsonStr);
                return templateClass.cast(recordingTemplate);
            case ERROR_LIST:
                NotificationsTemplate notificationsTemplate = new JsonSerializer().deserialize(NotificationsTemplate.class, jsonStr);
                return templateClass.cast(notificationsTemplate);
            case HC_MODE_LIST:
                HCModeTemplate modeSelectTemplate = new JsonSerializer().deserialize(HCModeTemplate.class, jsonStr);
                return templateClass.cast(modeSelectTemplate);
            case ARRAY_DATA:
                ArrayDataTemplate arrayDataTemplate = new JsonSerializer().deserialize(ArrayDataTemplate.class, jsonStr);
                return templateClass.cast(arrayDataTemplate);
            case AP_LIST:
                ApListTemplate apListTemplate = new JsonSerializer().deserialize(ApListTemplate.class, jsonStr);
                return templateClass.cast(apListTemplate);
            case AP_PROP:
                ApPropTemplate apPropTemplate = new JsonSerializer().deserialize(ApPropTemplate.class, jsonStr);
                return templateClass.cast(apPropTemplate);
            case GROUP_VALUE:
                GroupValueTemplate groupValueTemplate = new JsonSerializer().deserialize(GroupValueTemplate.class, jsonStr);
                return templateClass.cast(groupValueTemplate);
            case HISTORICAL_DATA:
                HistoricalDataTemplate historicalDataTemplate = new JsonSerializer().deserialize(HistoricalDataTemplate.class, jsonStr);
                return templateClass.cast(historicalDataTemplate);
            case SYSTEM_INFO:
                SystemInfoTemplate systemInfoTemplate = new JsonSerializer().deserialize(SystemInfoTemplate.class, jsonStr);
                return templateClass.cast(systemInfoTemplate);
            // Any TemplateType without a case above reaches here, so a new type needs both a case
            // and a template class before create can return it.
            default:
                throw new UnsupportedTemplateException(templateType);
        }
    }
}
