package cache;

import util.reflect.a_2;

import java.util.Map;

/**
 * Records Map<String, String> as a superclass type argument, which erasure does not remove.
 */
public final class StringMapType extends a_2<Map<String, String>> {}
