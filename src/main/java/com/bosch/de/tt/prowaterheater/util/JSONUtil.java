/*
 * Wraps a single value in a JSON object under the key "value" and returns its text.
 */
package com.bosch.de.tt.prowaterheater.util;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

    /**
     * 21.5f gives {"value":21.5}; NaN or infinity makes put throw, which is logged, and the result
     * is {}.
     */
    public static String floatToJsonString(float data) {
        final JSONObject json = new JSONObject();
        try {
            json.put("value", data);
        } catch (JSONException e) {
            Log.e("JSONUtil", e.getMessage());
        }
        return json.toString();
    }

    /**
     * A null data removes the mapping, so the result is {}.
     */
    public static String stringToJsonString(String data) {
        final JSONObject json = new JSONObject();
        try {
            json.put("value", data);
        } catch (JSONException e) {
            Log.e("JSONUtil", e.getMessage());
        }
        return json.toString();
    }
}
