/*
 * Calls onError directly on each callback, with no comlib behind it, and checks that the action
 * given to the constructor still runs: by the time onError returns for the setup callback, and
 * within five seconds for the restart callback.
 */
package com.bosch.de.tt.prowaterheater;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The comlib callbacks of Wi-Fi setup and login: an error still lets the waiting caller go on. */
@RunWith(RobolectricTestRunner.class)
public class ComlibCallbacksTest {

    @Test
    public void aFailedMdnsConfigurationStillEndsSetup() {
        AtomicBoolean completed = new AtomicBoolean();
        new WaterSetupCallback(null, () -> completed.set(true)).onError("configure failed");
        assertTrue(completed.get());
    }

    @Test
    public void aFailedComlibRestartStillLetsTheLoginSendItsRequest() throws Exception {
        CountDownLatch ready = new CountDownLatch(1);
        new RestartComLibCallback(ready::countDown).onError("restart failed");
        assertTrue(ready.await(5, TimeUnit.SECONDS));
    }
}
