package com.bosch.tt.privacypolicy.consent;

/**
 * The consents given, by consent key.
 */
public interface ConsentStorage {

    /**
     * @return the value stored for the key (the time of the consent), or null when none was given
     */
    String get(String key);
}
