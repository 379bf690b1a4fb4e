package cache;

import com.google.gson.JsonSyntaxException;

import util.Constants;

import f2.i_2;
import f2.k_2;
import f2.m;
import f2.o_2;
import f2.t_2;

import h2.r_2;

import i2.f_2;

import k2.d_2;

import net.ResponseParser;

import messaging.ComlibCallback;
import messaging.MessageProvider;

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
	
	public static final i_2 gson;
	
	public static final Logger logger;
	
	static {
		r_2 excluder = r_2.g;
		f2.r_2 longPolicy = f2.r_2.DEFAULT;
		f2.b_2 namingPolicy = f2.b_2.IDENTITY;
		HashMap creators = new HashMap<>();
		ArrayList adapters = new ArrayList<>();
		ArrayList hierarchyAdapters = new ArrayList<>();
		int defaultValue = i_2.k;
		t_2 objectPolicy = t_2.DOUBLE;
		t_2 numberPolicy = t_2.LAZILY_PARSED_NUMBER;
		LinkedList filters = new LinkedList<>();
		// The adapter lists are empty here, so every list built from them is empty too.
		int size = adapters.size();
		int capacity = hierarchyAdapters.size() + size + 3;
		ArrayList allAdapters = new ArrayList<>(capacity);
		// Plain adapters come first, reversed, followed by the reversed hierarchy adapters; keep
		// this order if either list gets entries.
		allAdapters.addAll(adapters);
		Collections.reverse(allAdapters);
		ArrayList reversedHierarchy = new ArrayList<>(hierarchyAdapters);
		Collections.reverse(reversedHierarchy);
		allAdapters.addAll(reversedHierarchy);
		boolean enabled = d_2.a;
		HashMap creatorsCopy = new HashMap<>(creators);
		new ArrayList<>(adapters);
		new ArrayList<>(hierarchyAdapters);
		ArrayList filtersCopy = new ArrayList<>(filters);
		gson = new i_2(excluder, namingPolicy, creatorsCopy, false, true, true, longPolicy,
				allAdapters, objectPolicy, numberPolicy, filtersCopy);
		logger = Logger.getLogger(JsonResponseCache.class.getSimpleName());
	}
	
	public Map<String, String> responses;
	
	/**
	 * Loads an instance from an input stream.
	 * 
	 * @param in		JSON object mapping keys to response strings
	 */
	public JsonResponseCache(InputStream in) {
		m element = Constants.parseJson(new InputStreamReader(in));
		// Every stored value must be a JSON string, because the whole map is read as string to
		// string.
		this.responses = (Map<String, String>) gson.b(new f_2(element), new StringMapType().b);
	}
	
	/** Re-serializes a JSON object string in compact form. */
	public static String compact(String formatted) {
		return gson.h((m) gson.c(o_2.class, formatted));
	}
	
	@Override
	public final void getResponse(String key, ComlibCallback callback) {
		// A missing key always answers with a 404 body and never adds the key.
		if (!this.responses.containsKey(key)) {
			callback.onError(compact("{\"response\":\"Not Found\",\"body\":\"\",\"code\":\"404\"}"));
		}
		
		else {
			String formatted = this.responses.get(key);
			
			// The parser is built only as a check; any exception from it sends the stored value to
			// onError instead.
			try {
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
		// Only keys that already exist can be updated; a put never creates one.
		if (!this.responses.containsKey(key)) {
			param.onError(compact("{\"response\":\"Not Found\",\"body\":\"\",\"code\":\"404\"}"));
		}
		
		else {
			try {
				o_2 existing = (o_2) gson.c(o_2.class, this.responses.get(key));
				
				// Only stored responses with code "200" are merged into; any other stored response
				// is returned to the caller as the error.
				if (existing.g("code").d().equals("200")) {
					o_2 body = existing.g("body").b();
					
					m element = (m) gson.c(m.class, value);
					o_2 object;
					
					// A bare array is merged as the "switchPoints" member
					if (element instanceof k_2) {
						k_2 array = element.a();
						object = new o_2();
						object.e("switchPoints", array);
					}
					
					else object = element.b();
					
					// Members of the new value replace same-named members of body and leave the
					// others in place.
					for (Map.Entry<String, m> entry : object.b.entrySet())
						body.e(entry.getKey(), entry.getValue());
					
					// Store updated value and reply No Content
					this.responses.put(key, existing.toString());
					param.onSuccess(compact("{\"response\":\"No Content\",\"body\":\"\",\"code\":\"204\"}"));
				}
				
				else param.onError(compact(this.responses.get(key)));
			}
			catch (JsonSyntaxException e) {
				param.onError(compact("{\"response\":\"Bad Request\",\"body\":\"\",\"code\":\"400\"}"));
			}
		}
	}
}
