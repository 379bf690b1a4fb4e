package com.bosch.de.tt.prowaterheater.data;

import static org.junit.Assert.assertEquals;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.prowaterheater.Configuration;
import com.bosch.de.tt.prowaterheater.business.ProWaterErrorType;
import com.bosch.tt.comprovider.ComLibProvider;
import com.bosch.tt.comprovider.GatewayStandIn;
import com.bosch.tt.comprovider.message.MessageExecutor;
import com.bosch.tt.icomdata.block.FloatValue;
import com.bosch.tt.icomdata.block.StringValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cache.JsonResponseCache;

/** Wi-Fi login as the app makes it: RequestServiceProWater over ComLibProvider, answered by the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GatewayLoginTest {

    private static final String GATEWAY = "101234567";
    private static final String GATEWAY_PASSWORD = "abcdefgh";

    @Before
    public void addGateway() throws Exception {
        GatewayStandIn.add(GATEWAY, GATEWAY_PASSWORD, new JsonResponseCache(RuntimeEnvironment.getApplication()
                .getAssets().open("demo/demo_waterheater.dump")));
    }

    private static RequestServiceProWater login(String gatewayPassword, String userPassword) {
        return new RequestServiceProWater(new ComLibProvider(GATEWAY, gatewayPassword, Configuration.DEFAULT_USER_AGENT,
                userPassword, null, null, service_type_t.SERVICE_TYPE_RW_REST_AUTO), new MessageExecutor());
    }

    @Test
    public void wrongGatewayPasswordIsForbidden() throws Exception {
        Answer uuid = new Answer();
        login("abcdefgx", "").requestGatewayUuid(uuid);
        assertEquals(ProWaterErrorType.ERROR_RESPONSE_FORBIDDEN, uuid.error());
    }

    @Test
    public void firstLoginSetsTheUserPasswordThatLaterRequestsNeed() throws Exception {
        RequestServiceProWater first = login(GATEWAY_PASSWORD, "");
        Answer uuid = new Answer(), setPassword = new Answer(), again = new Answer(), setpoint = new Answer();
        first.requestGatewayUuid(uuid);
        assertEquals("7736601234", uuid.<StringValue>block().getValue());

        first.requestSetPersonalPassword("user-pass-123", setPassword);
        setPassword.block();
        first.requestGatewayUuid(again);
        assertEquals(ProWaterErrorType.ERROR_RESPONSE_AUTHENTICATION_FAILED, again.error());

        login(GATEWAY_PASSWORD, "user-pass-123").requestManualSetPoint(setpoint);
        assertEquals(42f, setpoint.<FloatValue>block().getValue(), 0f);
    }
}
