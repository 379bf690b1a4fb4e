package countries;

import com.bosch.de.tt.prowaterheater.model.SupportedCountry;

import util.reflect.a_2;

import java.util.ArrayList;

/**
 * The type argument is kept in this class's generic superclass, so it survives erasure.
 */
public final class SupportedCountryListType extends a_2<ArrayList<SupportedCountry>> {}
