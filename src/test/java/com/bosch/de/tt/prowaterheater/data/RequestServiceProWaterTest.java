/*
 * Drives RequestServiceProWater directly over MessageProviders: the demo dump through a
 * JsonResponseCache for reads and a missing path, and anonymous providers for retry and timeout
 * behaviour. Each request reports through an Answer, whose latch the test waits on. The last test
 * installs its provider in the RepositoryProWater singleton, so that clearExecutor acts on the
 * same executor the service uses.
 */
package com.bosch.de.tt.prowaterheater.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.ProWaterErrorType;
import com.bosch.tt.comprovider.message.ComlibCallback;
import com.bosch.tt.comprovider.message.MessageExecutor;
import com.bosch.tt.comprovider.message.MessageProvider;
import com.bosch.tt.comprovider.resource.StringResourceKey;
import com.bosch.tt.icomdata.block.Notifications;
import com.bosch.tt.icomdata.block.StringValue;
import com.bosch.tt.icomdata.block.SystemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import cache.JsonResponseCache;

/** The ICOM data layer as demo mode joins it: RequestServiceProWater over a JsonResponseCache. */
@RunWith(RobolectricTestRunner.class)
public class RequestServiceProWaterTest {

    /**
     * A 503 reply in the gateway's JSON envelope. The retry test below shows that the service
     * sends a request again after this reply, and that this reply ends as
     * ERROR_RESPONSE_SERVICE_UNAVAILABLE once the retries are used up.
     */
    private static final String UNAVAILABLE = "{\"code\":\"503\",\"response\":\"Service Unavailable\",\"body\":\"\"}";

    /**
     * Each call opens the asset again and builds a new cache, so every test starts from the dump
     * as stored.
     */
    private static RequestServiceProWater demo() throws IOException {
        return new RequestServiceProWater(new JsonResponseCache(RuntimeEnvironment.getApplication().getAssets()
                .open("demo/demo_waterheater.dump")), new MessageExecutor());
    }

    /** The list blocks (the reads, the group and the write run through the facade: IcomFacadeTest). */
    @Test
    public void readsTheFailureListAndSystemInfoFromTheDemoDump() throws Exception {
        RequestServiceProWater service = demo();
        // Both requests are sent before either result is awaited, and each Answer waits only for
        // its own reply.
        Answer failures = new Answer(), info = new Answer();
        service.requestFailureList(failures);
        service.requestSystemInfo(info);

        assertEquals("A7", failures.<Notifications>block().getValues().get(0).getDcd());
        assertEquals("7736501234", info.<SystemInfo>block().getValues().get(0).getNo());
    }

    @Test
    public void missingPathIsNotFound() throws Exception {
        Answer a1 = new Answer();
        // The demo dump has no entry for the path requestA1 asks for, so the cache answers with
        // not found.
        demo().requestA1(a1);
        assertEquals(ProWaterErrorType.ERROR_RESPONSE_NOT_FOUND, a1.error());
    }

    @Test
    public void aRecordingRequestLeavesTheCallersKeyAsItWas() throws Exception {
        StringResourceKey key = new StringResourceKey("/recordings/heatSources/hs1/");
        Answer recording = new Answer();
        // The path built from the key and the "/actualPower" suffix is not in the dump, so the
        // reply is not found; the second assertion checks that building it left the caller's
        // resourceId as it was.
        demo().requestRecording(key, "/actualPower", recording, 5000L, null, null);
        assertEquals(ProWaterErrorType.ERROR_RESPONSE_NOT_FOUND, recording.error());
        assertEquals("/recordings/heatSources/hs1/", key.resourceId);
    }

    @Test
    public void retryCodeIsSentAgainUntilTheRetriesRunOut() throws Exception {
        // Counts every getResponse call, including the resends the service makes on its own.
        AtomicInteger sends = new AtomicInteger();
        MessageProvider flaky = new MessageProvider() {
            @Override
            public void getResponse(String key, ComlibCallback callback) {
                // Only the second send succeeds: the first request fails once, is sent again and
                // then gets FP_USA, which leaves the counter at 2.
                if (sends.incrementAndGet() == 2) {
                    callback.onSuccess("{\"code\":\"200\",\"response\":\"OK\",\"body\":{\"id\":\"/system/country\","
                            + "\"type\":\"stringValue\",\"value\":\"FP_USA\"}}");
                } else {
                    callback.onError(UNAVAILABLE);
                }
            }

            @Override
            public void putResponse(String key, String value, ComlibCallback callback) {
            }
        };
        RequestServiceProWater service = new RequestServiceProWater(flaky, new MessageExecutor());

        Answer retried = new Answer();
        service.requestSystemCountry(retried);
        assertEquals("FP_USA", retried.<StringValue>block().getValue());
        assertEquals(2, sends.get());

        Answer failed = new Answer();
        // Every send from here on fails, so this request goes out once plus getRetryNumber more
        // times before the error reaches the listener. If getRetryNumber returned 3, the counter
        // would end at 2 + 1 + 3 = 6, not 5, unless the retry count includes the first send.
        service.requestSystemCountry(failed);
        assertEquals(ProWaterErrorType.ERROR_RESPONSE_SERVICE_UNAVAILABLE, failed.error());
        assertEquals(2 + service.getRetryNumber(), sends.get());
    }

    @Test
    public void unansweredRequestTimesOutAndClearingFreesTheQueue() throws Exception {
        // Never calls back, so only the service's own timeout can end a request.
        MessageProvider silent = new MessageProvider() {
            @Override
            public void getResponse(String key, ComlibCallback callback) {
            }

            @Override
            public void putResponse(String key, String value, ComlibCallback callback) {
            }
        };
        // Installed in the singleton so that clearExecutor further down clears the executor of
        // this same service.
        RepositoryProWater.getInst().setProviderWithMessageExecutor(silent, new MessageExecutor());
        RequestServiceProWater service = RepositoryProWater.getInst().getRequestServiceProWater();
        Answer timedOut = new Answer();
        // A 50 ms timeout, so ERROR_REQUEST_TIMEOUT arrives well inside Answer's five-second wait.
        service.requestFloatValue(new StringResourceKey("heatSources").append("hs1").append("actualpower"), timedOut, 50L);
        assertEquals(ProWaterErrorType.ERROR_REQUEST_TIMEOUT, timedOut.error());

        Answer stuck = new Answer(), queued = new Answer(), next = new Answer();
        // The first burner-power request becomes the current message and never completes. The
        // second waits behind it, so the queue holds one message.
        service.requestBurnerPower(stuck);
        service.requestBurnerPower(queued);
        MessageExecutor executor = service.getMessageExecutor();
        assertEquals(1, executor.messageQueue.size());
        // Clearing drops the stuck current message and the queued one without answering either
        // listener. The next request then becomes the active current message at once, with nothing
        // left queued.
        RepositoryProWater.getInst().clearExecutor();
        service.requestBurnerPower(next);
        assertTrue(executor.messageQueue.isEmpty() && executor.currentMessage.active);
        assertFalse(stuck.answered() || queued.answered());
    }
}
