/*
 * Converts strings to and from Base64 with android.util.Base64, treating the decoded bytes and the
 * encoded output as UTF-8 text. Both methods return null only when UTF-8 is reported as
 * unsupported; other exceptions propagate.
 */
package com.bosch.tt.icomdata.block;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.logging.Logger;

/**
 * Encoding/Decoding utility for Base64 format
 */
public class Base64Utils {
    public static final String ENCODING = "UTF-8";
    public static final String BASE_64  = "base64";
    public static final Logger logger = Logger.getLogger(Base64Utils.class.getName());

    public static String decode(String raw)
    {
        String encoded = null;
        byte[] bytes;
        try {
            encoded = raw;
            // Flag 2 is Base64.NO_WRAP, so the encoded text carries no line breaks.
            bytes = Base64.decode(encoded.getBytes(), 2);
            encoded = new String(bytes, ENCODING);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return encoded;
    }

    public static String encode(String raw)
    {
        String encoded = null;
        byte[] bytes;
        try {
            // getBytes() uses the platform default charset, which on Android is UTF-8, so encode
            // and decode round-trip, e.g. "abc" to "YWJj" and back.
            bytes = raw.getBytes();
            encoded = new String(Base64.encode(bytes, 2), ENCODING);

        } catch (UnsupportedEncodingException e) {
            return null;
        }
        return encoded;
    }
}
