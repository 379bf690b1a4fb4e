/*
 * Looks up localized strings by building a resource name at runtime, and converts HTML text into a
 * styled Spanned.
 */
package com.bosch.de.tt.prowaterheater.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

public class ResourceUtil {

    public static String getStringResourceByName(Context context, String aString, String
            language) {
        // If anything fails, for example a name with no matching resource, the caught exception
        // leaves the input name as the result.
        String result = aString;
        try {
            int resId = context.getResources().getIdentifier(aString + language, "string", context
                    .getPackageName());
            result = context.getString(resId);
            // A value such as "array:terms" points to a string array named "terms". Its items are
            // joined with no separator into one string. If no array has that name, the "array:..."
            // text itself is returned.
            if (result != null && result.startsWith("array:")) {
                int arrayResId = context.getResources().getIdentifier(result.substring(result
                        .indexOf(":") + 1), "array", context.getPackageName());
                if (arrayResId != 0) {
                    String[] themeArray = context.getResources().getStringArray(arrayResId);
                    result = TextUtils.join("", themeArray);
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static Spanned fromHtml(String source, boolean isAgreement) {
        if (isAgreement) {
            // HTML ignores plain newlines, so agreement text gets a <br> before each newline to
            // keep its line breaks.
            source = source.replaceAll("\n", "<br>\n");
        }
        Spanned processedSource;
        processedSource = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        return processedSource;
    }
}
