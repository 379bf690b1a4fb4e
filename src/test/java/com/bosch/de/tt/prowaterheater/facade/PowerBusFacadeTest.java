/*
 * Drives the PowerBus facade over a Robolectric Bluetooth link to a WaterHeaterStandIn. Setup puts
 * the appliance in range with US and imperial settings. connect() repeats the scan and connect
 * that BleConnectionController performs, and logIn sends the phone's address and then the
 * appliance code. Work moves between the test thread, the connection's handler and its worker
 * thread, so every step waits through TestSessions.runClock or a Callbacks await. After each test
 * the appliance leaves range and any worker thread is interrupted.
 */
package com.bosch.de.tt.prowaterheater.facade;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.bluetooth.BluetoothManager;

import app.ble.BleSerialConnection;
import app.ble.ConnectTask;
import app.ble.StartScanTask;
import appliance.WaterHeaterStandIn;
import com.bosch.common.listeners.LoginListener;
import com.bosch.common.listeners.SetListener;
import com.bosch.common.models.GasType;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.SystemUnits;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.business.container.SystemInfo;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetDataMonitoringInformation;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetLastOperationsData;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetSetpointInformation;
import com.bosch.de.tt.prowaterheater.mvc.Base;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;
import com.bosch.de.tt.prowaterheater.mvc.common.Usage;
import com.bosch.powerbus.api.interfaces.ConnectionListener;
import devices.BleDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

/**
 * PowerBusFacade as Base.initBleConnection joins it, reached by scan and connect as the Bluetooth screen does,
 * against the appliance stand-in: a US appliance set to Fahrenheit.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerBusFacadeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Records the connection listener's callbacks, such as onConnected and onDisconnected, for the
     * whole test.
     */
    private final Callbacks link = new Callbacks();
    private WaterHeaterStandIn appliance;
    private String phone;

    @Before
    public void usApplianceInFahrenheit() {
        appliance = TestSessions.applianceInRange();
        // country variant FP_USA, unit imperial, setpoint 120 ºF
        appliance.settings.put(0x02, 6);
        appliance.settings.put(0x04, 1);
        appliance.live[5] = 120;
        // The address applianceInRange gave the adapter; it is sent as the login MAC.
        phone = app.getSystemService(BluetoothManager.class).getAdapter().getAddress();
        // the country picked at first start, as CountryDialogListener stores it
        RepositoryProWater.getInst().getSystemUnits().setLocation("us");
    }

    @After
    public void leave() {
        appliance.leaveRange();
        // Null when the test never reached connect(); otherwise it is the worker started there.
        if (Base.getBLEConnection().workerThread != null)
            Base.getBLEConnection().workerThread.interrupt();
    }

    /** Base.initBleConnection, then the scan and the connect that BleConnectionController runs. */
    private WaterHeaterFacade connect() throws Exception {
        Base.initBleConnection(app);
        // Registered before the connect, so onConnected is recorded whenever it comes.
        Base.setActivityBleConnectionListener(link.as(ConnectionListener.class));
        BleSerialConnection connection = Base.getBLEConnection();
        List<BleDevice> found = new ArrayList<>();
        // Found devices are collected here in place of a screen list. found.get(0) fails if the
        // scan reports nothing within its second of clock.
        connection.scanListener = found::add;
        connection.bluetoothAdapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The scan task runs on the connection's handler, and one second of clock lets it report
        // the appliance in range.
        connection.handler.post(new StartScanTask(connection));
        TestSessions.runClock(1);
        // The worker gets a new semaphore with zero permits and is started before the connect task
        // is posted.
        connection.semaphore = new Semaphore(0);
        connection.workerThread = new Thread(connection.new ConnectionWorker());
        connection.workerThread.start();
        connection.handler.post(new ConnectTask(connection, found.get(0)));
        TestSessions.runClock(1);
        // onConnected may come after runClock returns; await waits up to 20 seconds for it.
        link.await("onConnected");
        return Base.getFacade();
    }

    private Callbacks sendLoginMac(WaterHeaterFacade facade) {
        Callbacks answer = new Callbacks();
        // The first test shows the appliance answering onAskPass before the code is given, and
        // onSuccess once the phone has logged in with it.
        facade.sendLoginMac(answer.as(LoginListener.class), phone);
        return answer;
    }

    /** As BleConnectionController after the connect: the phone's address, then the code the screen asks for. */
    private WaterHeaterFacade logIn(WaterHeaterFacade facade) throws Exception {
        sendLoginMac(facade).await("onAskPass");
        Callbacks code = new Callbacks();
        // The code goes as a char array, the form the facade takes.
        facade.sendLoginPass(code.as(SetListener.class), TestSessions.APPLIANCE_CODE.toCharArray());
        code.await("onSuccess");
        return facade;
    }

    /** Connected, logged in and past SystemController. */
    private WaterHeaterFacade session() throws Exception {
        WaterHeaterFacade facade = logIn(connect());
        Callbacks.systemInformation(facade);
        return facade;
    }

    @Test
    public void theApplianceCodeLogsThePhoneInAndTheApplianceKnowsItAfter() throws Exception {
        WaterHeaterFacade facade = logIn(connect());
        // After a correct code, a second MAC login from the same phone succeeds without asking for
        // the code.
        sendLoginMac(facade).await("onSuccess");
    }

    @Test
    public void aWrongCodeIsRefusedAndTheApplianceDropsTheLink() throws Exception {
        WaterHeaterFacade facade = connect();
        sendLoginMac(facade).await("onAskPass");
        Callbacks code = new Callbacks();
        facade.sendLoginPass(code.as(SetListener.class), "000000".toCharArray());
        // The appliance's NOK reaches the SetListener as the onError argument. It then drops the
        // link, which shows as onDisconnected after a second of clock.
        assertEquals("NOK", code.await("onError"));
        TestSessions.runClock(1);
        link.await("onDisconnected");
    }

    @Test
    public void systemInformationReachesItsListenerAndSetsTheSetpointRange() throws Exception {
        appliance.settings.put(0x05, 2);
        // Both are set before connecting, so the system information read sees them; the assertions
        // expect gas type G31 and active failure A7.
        appliance.live[11] = 0xA7;
        SystemInfo info = Callbacks.systemInformation(logIn(connect()));
        assertEquals(GasType.G31, info.getGasType());
        assertEquals(6, (int) info.getCountryVariant());
        assertEquals("A7", info.getActiveFailure());
        SystemUnits units = RepositoryProWater.getInst().getSystemUnits();
        assertEquals(UnitType.IMPERIAL, units.getUnitType());
        // The range asserted is in Fahrenheit, 100 to 140.
        assertEquals(100f, units.getMinTemperature(), 0f);
        assertEquals(140f, units.getMaxTemperature(), 0f);
    }

    private static Callbacks dashboardPoll(WaterHeaterFacade facade) {
        return Callbacks.run(UseCaseGetSetpointInformation.SetpointInformationListener.class, screen ->
                new UseCaseGetSetpointInformation(facade, RepositoryProWater.getInst().getSystemUnits(), screen));
    }

    @Test
    public void aSetpointWriteIsWhatTheNextReadShows() throws Exception {
        WaterHeaterFacade facade = session();
        Callbacks before = dashboardPoll(facade);
        assertEquals(120f, ((Measure) before.await("onSetpointReady")).getValue(), 0f);
        Measure maximum = (Measure) before.await("onMaximumSetpointReady");
        // Value and unit are compared as one string, so a wrong unit shows in the failure message.
        assertEquals(140f + " " + "\u00baF", maximum.getValue() + " " + maximum.getUnit());

        // 125 is 0x7D, a frame marker: stuffed in the write and in the broadcast that confirms it
        Callbacks write = new Callbacks();
        facade.sendSetPointTemperature(write.as(SetListener.class), 125f);
        write.await("onSuccess");
        // The poll after the write reads 125, so the stuffed byte came back as 125 on both the
        // write and the confirming broadcast.
        assertEquals(125f, ((Measure) dashboardPoll(facade).await("onSetpointReady")).getValue(), 0f);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lastBathsListMoreThanSixBaths() throws Exception {
        // The six baths are added to those WaterHeaterStandIn already holds, and eight come back.
        // The last one added, {205, 55, 13}, is expected at index 7 with duration 13, so the order
        // is kept and the third field is the duration.
        for (int i = 0; i < 6; i++)
            appliance.lastBaths.add(new int[] {200 + i, 50 + i, 8 + i});
        WaterHeaterFacade facade = session();
        List<Usage> baths = (List<Usage>) Callbacks.run(UseCaseGetLastOperationsData.LastOperationsInformationListener.class,
                screen -> new UseCaseGetLastOperationsData(facade, screen)).await("onLastOperationsReady");
        assertEquals(8, baths.size());
        assertEquals(13, baths.get(7).getDuration());
    }

    @Test
    public void aBroadcastValueReachesDataMonitoring() throws Exception {
        // Set before the session opens; it has to travel in the appliance's broadcast to reach
        // data monitoring as actual power 73.
        appliance.live[9] = 73;
        WaterHeaterFacade facade = session();
        Callbacks screen = Callbacks.run(UseCaseGetDataMonitoringInformation.DataMonitoringInformationListener.class,
                listener -> new UseCaseGetDataMonitoringInformation(facade, listener));
        screen.await("onUseCaseFinished");
        assertEquals(73f, ((Measure) screen.await("onActualPowerReady")).getValue(), 0f);
    }
}
