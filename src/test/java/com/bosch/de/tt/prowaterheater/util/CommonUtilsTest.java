/*
 * Checks that CommonUtils.isRooted flips to true once the build tags read test-keys.
 */
package com.bosch.de.tt.prowaterheater.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

  @Test
  public void testKeysBuildCountsAsRooted() {
    // Robolectric's default build must pass first, so the later true comes from the tag alone.
    assertFalse(CommonUtils.isRooted(RuntimeEnvironment.getApplication()));
    ShadowBuild.setTags("test-keys");
    assertTrue(CommonUtils.isRooted(RuntimeEnvironment.getApplication()));
  }
}
