/*
 * Keeps a map from keys to JSON response strings, loaded from a stream, and answers reads and
 * writes through callbacks with compact JSON status objects. A read returns the stored string if
 * the response parser accepts it. A write merges new members into the body of a stored 200
 * response. Missing keys give a 404 and unparsable input a 400.
 */
package cache;

import com.google.gson.JsonSyntaxException;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.sql.SqlTypesSupport;

import net.ResponseParser;

import com.bosch.tt.comprovider.message.ComlibCallback;
import com.bosch.tt.comprovider.message.MessageProvider;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Serves cached JSON responses, stored as strings under their keys, as a
 * {@link MessageProvider}.
 */
public final class JsonResponseCache implements MessageProvider {
	
	public static final Gson gson;
	
	public static final Logger logger;
	
	static {
		Excluder excluder = Excluder.DEFAULT;
		LongSerializationPolicy longPolicy = LongSerializationPolicy.DEFAULT;
		FieldNamingPolicy namingPolicy = FieldNamingPolicy.IDENTITY;
		HashMap creators = new HashMap<>();
		ArrayList adapters = new ArrayList<>();
		ArrayList hierarchyAdapters = new ArrayList<>();
		ToNumberPolicy objectPolicy = ToNumberPolicy.DOUBLE;
		ToNumberPolicy numberPolicy = ToNumberPolicy.LAZILY_PARSED_NUMBER;
		LinkedList filters = new LinkedList<>();
		int size = adapters.size();
		int capacity = hierarchyAdapters.size() + size + 3;
		ArrayList allAdapters = new ArrayList<>(capacity);
		allAdapters.addAll(adapters);
		Collections.reverse(allAdapters);
		ArrayList reversedHierarchy = new ArrayList<>(hierarchyAdapters);
		Collections.reverse(reversedHierarchy);
		allAdapters.addAll(reversedHierarchy);
		boolean enabled = SqlTypesSupport.SUPPORTS_SQL_TYPES;
		HashMap creatorsCopy = new HashMap<>(creators);
		new ArrayList<>(adapters);
		new ArrayList<>(hierarchyAdapters);
		ArrayList filtersCopy = new ArrayList<>(filters);
		// Untyped numbers become Double, and numbers in JSON trees stay lazily parsed, so a "code"
		// of 200 reads back as "200" through getAsString.
		gson = new GsonBuilder().setFieldNamingPolicy(namingPolicy).setLongSerializationPolicy(longPolicy)
				.setObjectToNumberStrategy(objectPolicy).setNumberToNumberStrategy(numberPolicy).create();
		logger = Logger.getLogger(JsonResponseCache.class.getSimpleName());
	}
	
	/**
	 * Maps each key to a JSON object string; putResponse replaces entries but never adds keys.
	 */
	public Map<String, String> responses;
	
	/**
	 * Loads an instance from an input stream.
	 * 
	 * @param in		JSON object mapping keys to response strings
	 */
	public JsonResponseCache(InputStream in) {
		// The stream must hold one JSON object whose values are all strings, and the parsed tree
		// is bound to a map through StringMapType.
		JsonElement element = JsonParser.parseReader(new InputStreamReader(in));
		this.responses = (Map<String, String>) gson.fromJson(new JsonTreeReader(element), new StringMapType().getType());
	}
	
	/** Re-serializes a JSON object string in compact form. */
	public static String compact(String formatted) {
		// Parsing and re-serializing drops the whitespace, so { "a" : 1 } becomes {"a":1}.
		return gson.toJson((JsonElement) gson.fromJson(formatted, JsonObject.class));
	}
	
	@Override
	public final void getResponse(String key, ComlibCallback callback) {
		if (!this.responses.containsKey(key)) {
			callback.onError(compact("{\"response\":\"Not Found\",\"body\":\"\",\"code\":\"404\"}"));
		}
		
		else {
			String formatted = this.responses.get(key);
			
			try {
				// The parser is built only to check the string; if its constructor throws, the
				// same string goes to onError instead.
				new ResponseParser(formatted);
				callback.onSuccess(formatted);
			}
			catch (Exception e) {
				callback.onError(formatted);
			}
		}
	}
	
	@Override
	public final void putResponse(String key, String value, ComlibCallback param) {
		// Writes never create entries, so only keys loaded from the stream can be updated.
		if (!this.responses.containsKey(key)) {
			param.onError(compact("{\"response\":\"Not Found\",\"body\":\"\",\"code\":\"404\"}"));
		}
		
		else {
			try {
				JsonObject existing = gson.fromJson(this.responses.get(key), JsonObject.class);
				
				// Only a stored response with code 200 is merged into; any other stored response
				// is sent back, compacted, as the error.
				if (existing.get("code").getAsString().equals("200")) {
					// body is the object held inside existing, not a copy, so the merge shows when
					// existing is serialized.
					JsonObject body = existing.get("body").getAsJsonObject();
					
					// A value that is not valid JSON throws JsonSyntaxException and gets a 400
					// reply.
					JsonElement element = gson.fromJson(value, JsonElement.class);
					JsonObject object;
					
					// A bare array is merged as the "switchPoints" member
					if (element instanceof JsonArray) {
						JsonArray array = element.getAsJsonArray();
						object = new JsonObject();
						object.add("switchPoints", array);
					}
					
					else if (element instanceof JsonObject) object = element.getAsJsonObject();
					
					else throw new JsonSyntaxException("Expected a JSON object or array");
					
					// Same-named members replace those in body: with body {"a":1} and value
					// {"a":2,"b":3}, body becomes {"a":2,"b":3}, while the array [x] would add
					// "switchPoints":[x].
					for (Map.Entry<String, JsonElement> entry : object.entrySet())
						body.add(entry.getKey(), entry.getValue());
					
					// Store updated value and reply No Content
					this.responses.put(key, existing.toString());
					param.onSuccess(compact("{\"response\":\"No Content\",\"body\":\"\",\"code\":\"204\"}"));
				}
				
				else param.onError(compact(this.responses.get(key)));
			}
			catch (JsonSyntaxException e) {
				// Also reached for a value that is neither an object nor an array, such as a bare
				// number.
				param.onError(compact("{\"response\":\"Bad Request\",\"body\":\"\",\"code\":\"400\"}"));
			}
		}
	}
}
