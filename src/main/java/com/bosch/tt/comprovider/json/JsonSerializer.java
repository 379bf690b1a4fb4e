package com.bosch.tt.comprovider.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson with field names from @SerializedName. Fields declared by java.* classes (e.g. a Throwable's
 * message) are skipped, since Java 17 does not let Gson reach them.
 */
public class JsonSerializer {

    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getDeclaringClass().getName().startsWith("java.");
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

    public <T> T deserialize(Class<T> type, String json) {
        return GSON.fromJson(json, type);
    }

    public String serialize(Object object) {
        return GSON.toJson(object);
    }
}
