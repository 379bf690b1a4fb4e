package com.bosch.tt.icomdata.json;

import com.google.gson.JsonParser;

import com.bosch.tt.comprovider.retryer.HTTPException;
import com.google.gson.JsonSyntaxException;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;

import lombok.SneakyThrows;

/**
 * The Class JSONResponse represents an abstracted JSON object.
 */
@Deprecated
public class JSONResponse {
	public JsonObject body;

	public String code;

	public String response;

	/**
	 * Instantiates a new JSON response.
	 *
	 * @param text
	 *            the json string which need to be parsed
	 */
	@SneakyThrows
	public JSONResponse(String text) {
		// If the second parse with the appended brace also fails, that exception propagates out of
		// the constructor.
		JsonObject jsonObject;
		try{
			jsonObject = JsonParser.parseString(text).getAsJsonObject();
		}catch(JsonSyntaxException e){
			// retry with a closing brace appended
			jsonObject = JsonParser.parseString(text+"}").getAsJsonObject();
		}

		this.code = jsonObject.get("code").getAsString();
		this.response = jsonObject.get("response").getAsString();
		JsonElement body = jsonObject.get("body");
		// The body is kept only when it is a JSON object; any other kind leaves the field null.
		if (body instanceof JsonObject) {
			this.body = (JsonObject) body;
		} else {
			this.body = null;
		}

		// Any code other than the exact string "200" throws after the fields are set, so the
		// caller never receives the object.
		if (!this.code.equals("200")) {
			throw new HTTPException(this.code);
		}
	}

	/**
	 * Gets the body from the JSON response.
	 *
	 * @return the body
	 */
	public JsonObject getBody() {
		return this.body;
	}

	/**
	 * Gets the code from the JSON response.
	 *
	 * @return the code
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * Gets the response from the JSON response.
	 *
	 * @return the response
	 */
	public String getResponse() {
		return this.response;
	}
}
