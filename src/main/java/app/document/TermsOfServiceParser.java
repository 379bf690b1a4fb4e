/*
 * Parses a JSON string into a TermsDocument built from its activityId and text. It returns null
 * and logs the error when parsing fails.
 */
package app.document;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;
import com.bosch.tt.privacypolicy.documents.TermsDocument;

public final class TermsOfServiceParser implements DocumentParser {
    public static final String TAG = PrivacyPolicyParser.class.getSimpleName();

    @Override
    public final TermsOfServiceDocument parse(String strdocument) {
        TermsOfServiceDocument tos;

        try {
            JSONObject jsonDoc = new JSONObject(strdocument);

            String id = jsonDoc.getString("activityId");
            // getInt also throws when revision is absent or cannot be read as a number. A document
            // missing any of these eight keys therefore yields null, though only activityId and
            // text are kept.
            int revision = jsonDoc.getInt("revision");
            String name = jsonDoc.getString("name");
            String country = jsonDoc.getString("country");
            String language = jsonDoc.getString("language");
            String validFrom = jsonDoc.getString("validFrom");
            String lastModified = jsonDoc.getString("timestamp");
            String content = jsonDoc.getString("text");

            tos = new TermsDocument(id, content);
        } catch (JSONException e) {
            tos = null;
            Log.e(TAG, "Error in the document conversion", e);
        }

        return tos;
    }
}
