/*
 * Reads a text asset through the context given at construction and returns its whole content as
 * one string.
 */
package com.bosch.de.tt.prowaterheater.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class JSONReadUtil {

    public final Context context;

    public JSONReadUtil(Context context) {
        this.context = context;
    }

    /**
     * Lines are appended without their line breaks, so a multi-line JSON file comes back on one
     * line. On an IOException the error is logged and whatever was read so far is returned, which
     * is an empty string if the asset could not be opened.
     */
    public String readFileFromAssets(final String fileName) {
        final AssetManager assetManager = context.getAssets();
        final StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;

        try {
            inputStream = assetManager.open(fileName);
            bufferedReader = new BufferedReader(
                new InputStreamReader(inputStream, StandardCharsets.UTF_8));

            String nextLine;
            while ((nextLine = bufferedReader.readLine()) != null) {
                stringBuilder.append(nextLine);
            }
        } catch (IOException e) {
            Log.e(JSONReadUtil.class.getName(), e.getMessage());
        } finally {
            // The streams are closed in the finally block even after a read failure, and a close
            // error is only logged.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                Log.e(JSONReadUtil.class.getName(), e.getMessage());
            }
        }

        return stringBuilder.toString();
    }
}
