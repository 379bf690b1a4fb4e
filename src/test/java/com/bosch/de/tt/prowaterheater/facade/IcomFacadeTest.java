/*
 * Runs the app's use cases through the facade that Base returns after TestSessions.demo. Each
 * screen listener is replaced by a Callbacks recorder, whose await blocks until the named callback
 * arrives. Each test first runs UseCaseGetSystemInformation, which stores the system info and sets
 * the SystemUnits temperature range that later use cases read. Some tests edit or remove replies
 * in the demo cache through TestSessions.demoResources before they poll.
 */
package com.bosch.de.tt.prowaterheater.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The use cases through IcomFacade in the demo session, over the demo dump. */
@RunWith(RobolectricTestRunner.class)
public class IcomFacadeTest {

    /**
     * Set again in each setup from Base.getFacade, after the demo session is open.
     */
    private WaterHeaterFacade facade;

    @Before
    public void demo() throws Exception {
        // the country picked at first start, as CountryDialogListener stores it
        RepositoryProWater.getInst().getSystemUnits().setLocation("es");
        // Opens a new JsonResponseCache over the demo dump, so resource edits made in one test do
        // not carry into the next.
        TestSessions.demo();
        facade = Base.getFacade();
    }

    @Test
    public void systemInformationReachesItsListenerAndSetsTheSetpointRange() throws Exception {
        SystemInfo info = Callbacks.systemInformation(facade);
        assertEquals(GasType.G20, info.getGasType());
        assertEquals(0, (int) info.getCountryVariant());
        assertNull(info.getActiveFailure());
        SystemUnits units = RepositoryProWater.getInst().getSystemUnits();
        assertEquals(UnitType.METRIC, units.getUnitType());
        // The 60 maximum is not read here from a reply: it is the value the system information use
        // case leaves in SystemUnits.
        assertEquals(60f, units.getMaxTemperature(), 0f);
    }

    /** What the gateway answers for a resource, with one text in it replaced. */
    private static void answer(String resource, String from, String to) {
        // compute replaces the stored reply text in place. For a resource the cache lacks, the
        // lambda would get null and throw a NullPointerException.
        TestSessions.demoResources().compute(resource, (id, reply) -> reply.replace(from, to));
    }

    @Test
    public void aUsResidentialApplianceReportingAHigherMaximumKeepsTheRegionalLimit() throws Exception {
        // The replies now say FP_USA and a selectable maximum of 82, yet the maximum that system
        // information stores must stay at 60.
        answer("/system/country", "FP_EUROPE", "FP_USA");
        answer("/dhwCircuits/dhw1/maxsetpointselectable", "\"value\":60", "\"value\":82");
        Callbacks.systemInformation(facade);
        assertEquals(60f, RepositoryProWater.getInst().getSystemUnits().getMaxTemperature(), 0f);
    }

    /**
     * Runs the setpoint use case as the dashboard poll does. Its callbacks arrive asynchronously,
     * so callers await each one by name.
     */
    private Callbacks dashboardPoll() {
        return Callbacks.run(UseCaseGetSetpointInformation.SetpointInformationListener.class, screen ->
                new UseCaseGetSetpointInformation(facade, RepositoryProWater.getInst().getSystemUnits(), screen));
    }

    @Test
    public void aSetpointWriteIsWhatTheNextReadShows() throws Exception {
        Callbacks.systemInformation(facade);
        assertEquals(42f, ((Measure) dashboardPoll().await("onSetpointReady")).getValue(), 0f);
        Callbacks write = new Callbacks();
        // The demo cache keeps writes in its responses map, so the next poll reads 45 from the
        // same resource that gave 42 before.
        facade.sendSetPointTemperature(write.as(SetListener.class), 45f);
        write.await("onSuccess");
        assertEquals(45f, ((Measure) dashboardPoll().await("onSetpointReady")).getValue(), 0f);
    }

    @Test
    public void aPollWhoseIonizationReadFailsStillReportsTheActiveFailureAndTheMaximum() throws Exception {
        Callbacks.systemInformation(facade);
        // The ionization read now fails with not found. Callbacks.await fails on an error callback
        // recorded before the named one, so the awaits below also show that the failure did not
        // reach the screen as an error.
        TestSessions.demoResources().remove("/heatSources/hs1/flamecurrent");
        Callbacks poll = dashboardPoll();
        assertEquals(60f, ((Measure) poll.await("onMaximumSetpointReady")).getValue(), 0f);
        // The demo dump reports no active failure, as in the system information test.
        assertNull(poll.await("onActiveFailureReady"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void lastBathsListTheDumpsBaths() throws Exception {
        Callbacks.systemInformation(facade);
        List<Usage> baths = (List<Usage>) Callbacks.run(UseCaseGetLastOperationsData.LastOperationsInformationListener.class,
                screen -> new UseCaseGetLastOperationsData(facade, screen)).await("onLastOperationsReady");
        // The dump holds three baths, and the first one has a water consumption of 31.
        assertEquals(3, baths.size());
        assertEquals(31f, baths.get(0).getWaterConsumption().getValue(), 0f);
    }

    @Test
    public void theMonitoringGroupReachesDataMonitoring() throws Exception {
        Callbacks.systemInformation(facade);
        Callbacks screen = Callbacks.run(UseCaseGetDataMonitoringInformation.DataMonitoringInformationListener.class,
                listener -> new UseCaseGetDataMonitoringInformation(facade, listener));
        // The recorder keeps every callback, so onActualPowerReady can still be read after the use
        // case has finished.
        screen.await("onUseCaseFinished");
        assertEquals(45f, ((Measure) screen.await("onActualPowerReady")).getValue(), 0f);
    }
}
