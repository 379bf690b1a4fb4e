/*
 * Checks that stored settings survive a simulated restart of the application. A country and a
 * water cost are stored through SharedPreferencesManager, and a last-device value is stored under
 * the plain "lastdevice" property. After the restart the country and water cost come back through
 * RepositoryProWater's SystemUnits, and the device is readable through SharedPreferencesManager.
 */
package com.bosch.de.tt.prowaterheater.mvc;

import static org.junit.Assert.assertEquals;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.data.manager.SharedPreferencesManager;
import com.bosch.de.tt.prowaterheater.util.SharedPrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    @After
    public void forgetThisTestsPreferences() {
        // Dropping the singleton after each test makes the next test build its own manager instead
        // of reusing this one.
        SharedPreferencesManager.destroyInstance();
    }

    @Test
    public void storedSettingsAreThereAfterARestart() {
        final Base app = (Base) RuntimeEnvironment.getApplication();
        SharedPreferencesManager.destroyInstance();
        SharedPreferencesManager.getInst(app).storeCountryLang("pt");
        SharedPreferencesManager.getInst(app).storeWaterCost("2.5");
        // an older version kept the last device in the clear
        SharedPrefsUtils.storeProperty(app, "lastdevice", "00:1A:7D:DA:71:13");

        // a restart: a new process over the same stored preferences
        SharedPreferencesManager.destroyInstance();
        // Both singletons must be null before onCreate, or the old in-memory instances would
        // answer and the asserts would prove nothing was read back from storage.
        RepositoryProWater.instance = null;
        app.onCreate();

        final SystemUnits units = RepositoryProWater.getInst().getSystemUnits();
        assertEquals("pt", units.getLocation());
        // The water cost went in as the string "2.5" and must come back as the number 2.5,
        // compared with zero tolerance.
        assertEquals(2.5, units.getWaterCost().getCostValue(), 0);
        assertEquals("00:1A:7D:DA:71:13", SharedPreferencesManager.getInst(app).getLastDevice());
        // The plain property reading empty while the manager still returns the address shows the
        // value was moved during onCreate, not copied.
        assertEquals("", SharedPrefsUtils.lookupProperty(app, "lastdevice"));
    }
}
