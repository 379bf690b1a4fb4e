package com.bosch.de.tt.prowaterheater.util;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegrityUtilsTest {

  /** Here there is no vendor native library, and the app is signed with a certificate the check doesn't know. */
  @Test
  public void refusesWithoutTheNativeLibraryOrAKnownSignature() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
        new Signature[] {new Signature(new byte[] {1, 2, 3})};
    IntegrityUtils.appIntegrityValid = null;
    assertFalse(IntegrityUtils.isAppIntegrityValid(app));
  }
}
