/*
 * Parses a raw JSON reply, keeping its code string and its body when that is an object, and
 * refuses any reply whose code is outside the 2xx range.
 */
package net;

import com.bosch.tt.comprovider.retryer.HTTPException;
import com.bosch.tt.comprovider.retryer.JsonException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

public final class ResponseParser {

    public JsonObject body;

    public String code;

    public ResponseParser(String rawResponse) throws HTTPException, JsonException {
        JsonObject obj;

        try {
            obj = JsonParser.parseString(rawResponse).getAsJsonObject();
        } catch (JsonParseException e) {
            // tolerate a response that lacks its closing brace
            obj = JsonParser.parseString(rawResponse + "}").getAsJsonObject();
        }
        try {
            this.code = obj.get("code").getAsString();
            // The value is discarded; a reply with no response field still fails here, because get
            // then returns null.
            obj.get("response").getAsString();
            JsonElement body = obj.get("body");
            if (body instanceof JsonObject) {
                this.body = (JsonObject) body;
            } else {
                this.body = null;
            }
        } catch (JsonParseException e) {
            throw new JsonException(e.getMessage());
        }

        // A non-numeric code ends in NumberFormatException; 204 passes, while 199 and 300 raise
        // HTTPException carrying the code text.
        int codeInt = Integer.parseInt(this.code);

        if (codeInt < 200 || codeInt >= 300) {
            throw new HTTPException(this.code);
        }
    }

    /**
     * Throws NullPointerException when the body was missing or not an object.
     */
    public final String getBodyText() {
        return this.body.toString();
    }
}
