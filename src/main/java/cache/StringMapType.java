/*
 * Captures Map<String, String> for Gson, which erasure would otherwise lose.
 */
package cache;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapType extends TypeToken<Map<String, String>> {}
