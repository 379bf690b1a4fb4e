/*
 * Parses a JSON string into a PrivacyPolicyDocument holding its id and text. It returns null and
 * logs when the JSON is malformed or a required field is missing.
 */
package app.document;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.bosch.tt.privacypolicy.documents.PrivacyPolicyDocument;
import com.bosch.tt.privacypolicy.documents.TermsOfServiceDocument;

public final class PrivacyPolicyParser implements DocumentParser {

    @Override
    public final TermsOfServiceDocument parse(String strdocument) {
        TermsOfServiceDocument tos;

        try {
            JSONObject jsonDoc = new JSONObject(strdocument);

            // getString throws JSONException for a missing key, so all six keys must be present
            // even though only id and text reach the document.
            String id = jsonDoc.getString("id");
            String country = jsonDoc.getString("country");
            String language = jsonDoc.getString("language");
            String content = jsonDoc.getString("text");
            String validFrom = jsonDoc.getString("validFrom");
            String lastModified = jsonDoc.getString("createdOn");

            tos = new PrivacyPolicyDocument(id, content);
        } catch (JSONException e) {
            tos = null;
            Log.e("c", "Error in the document conversion", e);
        }

        return tos;
    }
}
