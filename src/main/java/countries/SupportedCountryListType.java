/*
 * Captures ArrayList<SupportedCountry> as a Gson type token, keeping the erased element type.
 */
package countries;

import com.bosch.de.tt.prowaterheater.model.SupportedCountry;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class SupportedCountryListType extends TypeToken<ArrayList<SupportedCountry>> {}
