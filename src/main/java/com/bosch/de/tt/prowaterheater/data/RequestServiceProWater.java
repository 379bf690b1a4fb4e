package com.bosch.de.tt.prowaterheater.data;

import com.bosch.de.tt.prowaterheater.util.JSONUtil;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.block.listeners.GroupValueListener;
import com.bosch.tt.icomdata.block.listeners.HistoricalDataListener;
import com.bosch.tt.icomdata.block.listeners.NotificationsListener;
import com.bosch.tt.icomdata.block.listeners.SetListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.block.listeners.SwitchProgramListener;
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener;
import com.bosch.tt.icomdata.requestservice.RequestServiceBlock;

import com.bosch.tt.comprovider.message.MessageExecutor;
import com.bosch.tt.comprovider.message.MessageProvider;
import com.bosch.tt.comprovider.resource.StringResourceKey;

/**
 * Each method builds one resource path and passes it to an inherited request method. The path
 * alone picks the value, so a getter and its matching setter must use the same segments in the
 * same order. Gateway and system values sit at the top level, while appliance values go through
 * hs1 or dhw1.
 */
public class RequestServiceProWater extends RequestServiceBlock {

    /** This value indicates that there should be no periodicity given to the request. */
    public static final int NO_PERIODICITY = -1;

    /** The default periodicity value. */
    public static final int DEFAULT_PERIODICITY = 30;

    /**
     * Public constructor of the RequestServiceProWater.
     * 
     * @param messageProvider
     *            The Message Provider.
     * @param messageExecutor
     *            The Message Executor.
     */
    public RequestServiceProWater(MessageProvider messageProvider, MessageExecutor messageExecutor) {

        super(messageProvider, messageExecutor);
    }

    /**
     * Request Actual Gas Flow
     * 
     * @param listener
     *            the actual gas flow listener
     */

    public void requesActualGasFlow(FloatValueListener listener) {
        // Sibling of desiredgasflow and current under the same gasvalve node. Only the last
        // segment differs between these three reads.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("gasvalve").append("actualgasflow");
        requestFloatValue(key, listener);
    }

    /**
     * Request A1 Float Value.
     * 
     * @param listener
     *            the listener
     */
    public void requestA1(FloatValueListener listener) {

        // One of seven float combustion parameters (a1, a2, h1, h2, l1, l2, p0) under
        // combustionparameters. requestSetA1 writes this same key.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("a1");
        requestFloatValue(key, listener);
    }

    /**
     * Request A2 Float Value.
     * 
     * @param listener
     *            the listener
     */
    public void requestA2(FloatValueListener listener) {

        // requestSetA2 writes this same path, so a change here must be mirrored there.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("a2");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Active Failure
     * 
     * @param listener
     *            String value listener
     */
    public void requestActiveFailure(StringValueListener listener) {

        // Reads a single failure as a string. The full list comes from requestFailureList through
        // a NotificationsListener instead.
        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("activefailure");
        requestStringValue(key, listener);
    }

    /**
     * Request the Actual Air Flow
     * 
     * @param listener
     *            float value listener
     */
    public void requestActualAirFlow(FloatValueListener listener) {

        // Pairs with requestDesiredAirFlow. Both sit under the fan node of hs1.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("fan").append("actualairflow");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Appliance Power
     * 
     * @param listener
     *            String value listener
     */
    public void requestAppliancePower(StringValueListener listener) {

        // Reads actualdhwpower as a string, which is not the actualpower float read by
        // requestBurnerPower. requestSetAppliancePower writes this key.
        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("actualdhwpower");
        requestStringValue(key, listener);
    }

    /**
     * Request Application Lock
     * 
     * @param listener
     *            String value listener
     */
    public void requestApplicationLock(StringValueListener listener) {
        // A separate key from keyslock, although both locks live under hs1.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("applock");
        requestStringValue(key, listener);
    }

    /**
     * Request Backlight Mode
     * 
     * @param listener
     *            String value listener
     */
    public void requestBacklightMode(StringValueListener listener) {
        // This is a system-level key with no hs1 segment. requestSetBacklightMode writes the same
        // path.
        StringResourceKey key =
                new StringResourceKey("system").append("backlightmode");
        requestStringValue(key, listener);
    }

    /**
     * Request Burner Power
     * 
     * @param listener
     *            float value listener
     */
    public void requestBurnerPower(FloatValueListener listener) {

        // Reads actualpower as a float, not the actualdhwpower string used by
        // requestAppliancePower.
        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("actualpower");
        requestFloatValue(key, listener);
    }

    /**
     * Request Bypass Function
     * 
     * @param listener
     *            String value listener
     */
    public void requestBypassFunction(StringValueListener listener) {

        // Read counterpart of requestSetBypassFunction on the dhw1 circuit.
        StringResourceKey key =
                new StringResourceKey("dhwCircuits").append("dhw1").append("bypassfunction");
        requestStringValue(key, listener);
    }

    /**
     * Request Bypass Valve Current
     * 
     * @param listener
     *            float value listener
     */
    public void requestBypassValveCurrent(FloatValueListener listener) {

        // A float, while bypassfunction on the same circuit is read as a string.
        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("bypassvalvecurrent");
        requestFloatValue(key, listener);
    }

    /**
     * Request Cascading Configuration
     * 
     * @param listener
     *            String value listener
     */
    public void requestCascadingConfiguration(StringValueListener listener) {

        // Shares its key with requestSetCascadingConfiguration.
        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("cascadingconfig");
        requestStringValue(key, listener);
    }

    /**
     * Request Cascading State
     * 
     * @param listener
     *            String value listener
     */
    public void requestCascadingState(StringValueListener listener) {

        // Shares its key with requestSetCascadingState.
        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("cascadingstate");
        requestStringValue(key, listener);
    }

    /**
     * Request Data Monitoring
     * 
     * @param listener
     *            Group value listener
     */
    public void requestDataMonitoring(GroupValueListener listener) {
        // The whole monitorization node is read through requestGroupValue, not as a single float
        // or string.
        StringResourceKey key = new StringResourceKey("system").append("monitorization");
        requestGroupValue(key, listener);
    }

    /**
     * Request the Desired Air Flow
     * 
     * @param listener
     *            float value listener
     */
    public void requestDesiredAirFlow(FloatValueListener listener) {

        // Desired value paired with requestActualAirFlow under the fan node.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("fan").append("desiredairflow");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Desired Gas Flow
     * 
     * @param listener
     *            float value listener
     */
    public void requestDesiredGasFlow(FloatValueListener listener) {

        // Desired value paired with requesActualGasFlow under the gasvalve node.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("gasvalve").append("desiredgasflow");
        requestFloatValue(key, listener);
    }

    /**
     * Request Exhaust Temperature
     * 
     * @param listener
     *            float value listener
     */
    public void requestExhaustTemperature(FloatValueListener listener) {

        // The segment spelling is part of the key. Changing it addresses a different resource.
        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("exausttemperature");
        requestFloatValue(key, listener);
    }

    /**
     * Request Failure List
     * 
     * @param listener
     *            the notification listener
     */
    public void requestFailureList(NotificationsListener listener) {

        // Answers through a NotificationsListener, unlike the single activefailure string.
        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("failurelist");
        requestNotifications(key, listener);
    }

    /**
     * Request the Fan Current
     * 
     * @param listener
     *            float value listener
     */
    public void requestFanCurrent(FloatValueListener listener) {

        // current, power, speed and voltage are four sibling float keys under fan. Each of the
        // next four methods reads one of them.
        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("fan").append("current");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Fan Power
     * 
     * @param listener
     *            float value listener
     */
    public void requestFanPower(FloatValueListener listener) {

        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("fan").append("power");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Fan Speed
     * 
     * @param listener
     *            float value listener
     */
    public void requestFanSpeed(FloatValueListener listener) {

        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("fan").append("speed");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Fan Voltage
     * 
     * @param listener
     *            float value listener
     */
    public void requestFanVoltage(FloatValueListener listener) {

        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("fan").append("voltage");
        requestFloatValue(key, listener);
    }

    /**
     * Request Firmware Version
     * 
     * @param listener
     *            String value listener
     */
    public void requestFirmwareVersion(StringValueListener listener) {

        // Gateway keys (versionFirmware, versionHardware, versionServicePack, uuid, mac, serialId)
        // have no hs1 or dhw1 segment. Their segments are camelCase, unlike most others.
        StringResourceKey key = new StringResourceKey("gateway").append("versionFirmware");
        requestStringValue(key, listener);
    }

    /**
     * Request Gas Air Pressure
     * 
     * @param listener
     *            float value listener
     */
    public void requestGasAirPressure(FloatValueListener listener) {

        // Float read directly under hs1, outside the combustionparameters node.
        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("gasairpressure");
        requestFloatValue(key, listener);
    }

    /**
     * Request Gas Type
     * 
     * @param listener
     *            String value listener
     */
    public void requestGasType(StringValueListener listener) {

        // Read as a string. requestSetGasType writes the same key.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("gastype");
        requestStringValue(key, listener);
    }

    /**
     * Request Gas Valve Current
     * 
     * @param listener
     *            float value listener
     */
    public void requestGasValveCurrent(FloatValueListener listener) {

        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("gasvalve").append("current");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Gateway UUID.
     * 
     * @param listener
     *            the String value listener
     */
    public void requestGatewayUuid(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("gateway").append("uuid");
        requestStringValue(key, listener);
    }

    /**
     * Request the H1 Float Value.
     * 
     * @param listener
     *            the listener
     */
    public void requestH1(FloatValueListener listener) {

        // requestSetH1 writes this same key as a float.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("h1");
        requestFloatValue(key, listener);
    }

    /**
     * Request the H2 Float Value.
     * 
     * @param listener
     *            the listener
     */
    public void requestH2(FloatValueListener listener) {

        // requestSetH2 writes this same key as a float.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("h2");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Hardware Version.
     * 
     * @param listener
     *            the String value listener
     */
    public void requestHardwareVersion(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("gateway").append("versionHardware");
        requestStringValue(key, listener);
    }

    /**
     * Request Heat Ionization
     * 
     * @param listener
     *            String value listener
     */
    public void requestHeatIonization(StringValueListener listener) {

        // Reads ionization as a string, while requestIonizationCurrent reads flamecurrent as a
        // float.
        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("ionization");
        requestStringValue(key, listener);
    }

    /**
     * Request the Heat Sources Barometric Pressure
     * 
     * @param listener
     *            float value listener
     */
    public void requestHeatSourcesBarometricPressure(FloatValueListener listener) {

        // The segment is systempressure, not the wording of the method name. Search by segment
        // when tracing this value.
        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("systempressure");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Historical Data.
     * 
     * @param listener
     *            the historical data listener
     */
    public void requestHistoricalData(HistoricalDataListener listener) {

        StringResourceKey key =
                new StringResourceKey("dhwCircuits").append("dhw1").append("historicaldata");
        // Calls the inherited two-argument overload. The one-argument signature here cannot match
        // that call, so it does not recurse.
        requestHistoricalData(key, listener);
    }

    /**
     * Request Holiday Mode Period
     * 
     * @param listener
     *            String value listener
     */
    public void requestHolidayModePeriod(StringValueListener listener) {

        // Shares its key with requestSetHolidayModePeriod. The status under the same holidaymode
        // node has no setter in this class.
        StringResourceKey key =
                new StringResourceKey("dhwCircuits").append("dhw1").append("holidaymode").append("period");
        requestStringValue(key, listener);
    }

    /**
     * Request Holiday Mode Status
     * 
     * @param listener
     *            String value listener
     */
    public void requestHolidayModeStatus(StringValueListener listener) {

        StringResourceKey key =
                new StringResourceKey("dhwCircuits").append("dhw1").append("holidaymode").append("status");
        requestStringValue(key, listener);
    }

    /**
     * Request Ionization Current
     * 
     * @param listener
     *            float value listener
     */
    public void requestIonizationCurrent(FloatValueListener listener) {

        // Reads the flamecurrent segment.
        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("flamecurrent");
        requestFloatValue(key, listener);
    }

    /**
     * Request Keys Lock
     * 
     * @param listener
     *            String value listener
     */
    public void requestKeysLock(StringValueListener listener) {
        // A separate key from applock, under the same hs1 node.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("keyslock");
        requestStringValue(key, listener);
    }

    /**
     * Request Kit Antifreeze State
     * 
     * @param listener
     *            String value listener
     */
    public void requestKitAntiFreezeState(StringValueListener listener) {

        // Read as a string; this class has no setter for it.
        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("kitantifreezestate");
        requestStringValue(key, listener);
    }

    /**
     * Request the L1 Float Value.
     * 
     * @param listener
     *            the listener
     */
    public void requestL1(FloatValueListener listener) {

        // requestSetL1 writes this same key as a float.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("l1");
        requestFloatValue(key, listener);
    }

    /**
     * Request the L2 Float Value.
     * 
     * @param listener
     *            the listener
     */
    public void requestL2(FloatValueListener listener) {

        // requestSetL2 writes this same key as a float.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("l2");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Mac.
     * 
     * @param listener
     *            the String value listener
     */
    public void requestMac(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("gateway").append("mac");
        requestStringValue(key, listener);
    }

    /**
     * Request Manual Set Point
     * 
     * @param listener
     *            float value listener
     */
    public void requestManualSetPoint(FloatValueListener listener) {

        // Reads back what requestSetManualSetPoint writes as a float.
        StringResourceKey key =
                new StringResourceKey("dhwCircuits").append("dhw1").append("manualsetpoint");
        requestFloatValue(key, listener);
    }

    /**
     * Request Max Selectable Set Point
     * 
     * @param listener
     *            float value listener
     */
    public void requestMaxSelectableSetPoint(FloatValueListener listener) {

        // Reads back what requestSetMaxSelectableSetPoint writes as a float.
        StringResourceKey key =
                new StringResourceKey("dhwCircuits").append("dhw1").append("maxsetpointselectable");
        requestFloatValue(key, listener);
    }

    /**
     * Request Mix Temperature
     * 
     * @param listener
     *            float value listener
     */
    public void requestMixTemperature(FloatValueListener listener) {

        // tmix sits beside box, primaryfluegas, waterinlet and wateroutlet under temperatures.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("temperatures").append("tmix");
        requestFloatValue(key, listener);
    }

    /**
     * Request Number Cycles
     * 
     * @param listener
     *            float value listener
     */
    public void requestNumberCycles(FloatValueListener listener) {

        // A counter read as a float, like numberhours.
        StringResourceKey key = new StringResourceKey("system").append("numbercycles");
        requestFloatValue(key, listener);
    }

    /**
     * Request Number Hours
     * 
     * @param listener
     *            float value listener
     */
    public void requestNumberHours(FloatValueListener listener) {

        StringResourceKey key = new StringResourceKey("system").append("numberhours");
        requestFloatValue(key, listener);
    }

    /**
     * Request Operation Mode
     * 
     * @param listener
     *            String value listener
     */
    public void requestOperationMode(StringValueListener listener) {

        // Shares its key with requestSetOperationMode.
        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("operationmode");
        requestStringValue(key, listener);
    }

    /**
     * Request the P0 Float Value.
     * 
     * @param listener
     *            the listener
     */
    public void requestP0(FloatValueListener listener) {

        // requestSetP0 writes this same key as a float.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("p0");
        requestFloatValue(key, listener);
    }

    /**
     * Request Recirculation on Demand Duration
     * 
     * @param listener
     *            float value listener
     */
    public void requestRecirculationOnDemandDuration(FloatValueListener listener) {

        // Read as a float, but requestSetRecirculationOnDemandDuration sends its value as a JSON
        // string.
        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("recirculation").append("ondemand").append("duration");
        requestFloatValue(key, listener);
    }

    /**
     * Request Recirculation On Demand Status
     * 
     * @param listener
     *            the String Value Listener.
     */
    public void requestRecirculationOnDemandStatus(StringValueListener listener) {

        // Shares its key with requestSetRecirculationOnDemandStatus.
        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("recirculation")
                .append("ondemand").append("status");
        requestStringValue(key, listener);
    }

    /**
     * Request the recirculation Schedule For Recirculation
     * 
     * @param day
     *            the requested day
     * @param listener
     *            the Switch Program Listener
     */
    public void requestRecirculationScheduleForRecirculation(String day,
            SwitchProgramListener listener) {

        // The day becomes the last path segment, so each day is a separate resource. The caller
        // must supply the exact segment text.
        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("recirculation")
                .append("schedule").append("forrecirculation").append(day);
        requestSwitchProgram(key, listener);
    }

    /**
     * Request the Recirculation Schedule Shower
     * 
     * @param day
     *            the requested day
     * @param listener
     *            the Switch Program Listener
     */
    public void requestRecirculationScheduleShowers(String day, SwitchProgramListener listener) {

        // Same day-per-segment rule as the forrecirculation schedule, under forshowers.
        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("recirculation")
                .append("schedule").append("forshowers").append(day);
        requestSwitchProgram(key, listener);
    }

    /**
     * Request Recirculation State
     * 
     * @param listener
     *            String value listener
     */
    public void requestRecirculationState(StringValueListener listener) {

        // Read only: this class has no setter for recirculation state.
        StringResourceKey key =
                new StringResourceKey("dhwCircuits").append("dhw1").append("recirculation").append("state");
        requestStringValue(key, listener);
    }

    /**
     * Request Recirculation Type
     * 
     * @param listener
     *            String value listener
     */
    public void requestRecirculationType(StringValueListener listener) {

        // Shares its key with requestSetRecirculationType.
        StringResourceKey key =
                new StringResourceKey("dhwCircuits").append("dhw1").append("recirculation").append("type");
        requestStringValue(key, listener);
    }

    /**
     * Request Safety State 1
     * 
     * @param listener
     *            String value listener
     */
    public void requestSafetyState1(StringValueListener listener) {

        // The safety state and the three safety valve keys are read as strings and have no setters
        // in this class.
        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("safetystate1");
        requestStringValue(key, listener);
    }

    /**
     * Request Safety Valve 1
     * 
     * @param listener
     *            String value listener
     */
    public void requestSafetyValve1(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("safetyvalve1");
        requestStringValue(key, listener);
    }

    /**
     * Request Safety Valve 2
     * 
     * @param listener
     *            String value listener
     */
    public void requestSafetyValve2(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("safetyvalve2");
        requestStringValue(key, listener);
    }

    /**
     * Request Safety Valve 3
     * 
     * @param listener
     *            String value listener
     */
    public void requestSafetyValve3(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("safetyvalve3");
        requestStringValue(key, listener);
    }

    /**
     * Request the Serial ID.
     * 
     * @param listener
     *            the String value listener
     */
    public void requestSerialID(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("gateway").append("serialId");
        requestStringValue(key, listener);
    }

    /**
     * Set the A1 Value
     * 
     * @param a1
     *            the new A1 float value
     * @param listener
     *            the Set Listener
     */

    public void requestSetA1(float a1, SetListener listener) {
        // Float setters here all go through JSONUtil.floatToJsonString. The path must match
        // requestA1.
        requestSet(new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("a1"),
                JSONUtil.floatToJsonString(a1), listener);
    }

    /**
     * Set the A2 Value
     * 
     * @param a2
     *            the new A2 float value
     * @param listener
     *            the Set Listener
     */

    public void requestSetA2(float a2, SetListener listener) {
        requestSet(new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("a2"),
                JSONUtil.floatToJsonString(a2), listener);
    }

    /**
     * Set the Appliance Power
     * 
     * @param setTo
     *            the String value of the request
     * @param listener
     *            the set listener
     */
    public void requestSetAppliancePower(String setTo, SetListener listener) {
        // Written as a string on the actualdhwpower key that requestAppliancePower reads, not on
        // actualpower.
        requestSet(new StringResourceKey("heatSources").append("hs1").append("actualdhwpower"),
                JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Set the Backlight Mode
     * 
     * @param setTo
     *            the String value of the backlight mode
     * @param listener
     *            the set listener
     */
    public void requestSetBacklightMode(String setTo, SetListener listener) {
        // Same system key that requestBacklightMode reads.
        requestSet(new StringResourceKey("system").append("backlightmode"),
                JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Set Bypass Function
     * 
     * @param setTo
     *            String value the Request will be set to
     * @param listener
     *            the SetListener
     */
    public void requestSetBypassFunction(String setTo, SetListener listener) {
        // Same key that requestBypassFunction reads.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("bypassfunction"),
                JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Set Cascading Configuration
     * 
     * @param setTo
     *            String value the Request will be set to
     * @param listener
     *            the SetListener
     */
    public void requestSetCascadingConfiguration(String setTo, SetListener listener) {
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("cascadingconfig"),
                JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Set Cascading State
     * 
     * @param setTo
     *            String value the Request will be set to
     * @param listener
     *            the SetListener
     */
    public void requestSetCascadingState(String setTo, SetListener listener) {
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("cascadingstate"),
                JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Request to set the factory settings
     * 
     * @param setTo
     *            the factory settings value
     * @param listener
     *            the set listener
     */
    public void requestSetFactorySettings(String setTo, SetListener listener) {
        // setfactorysettings has only this setter in the class. Its value is sent as a JSON
        // string.
        requestSet(new StringResourceKey("heatSources").append("hs1").append("setfactorysettings"),
                JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Set Gas Type
     * 
     * @param setTo
     *            String value the Request will be set to
     * @param listener
     *            the SetListener
     */
    public void requestSetGasType(String setTo, SetListener listener) {
        // Same key that requestGasType reads.
        requestSet(new StringResourceKey("heatSources").append("hs1").append("combustionparameters")
                .append("gastype"), JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Set the H1 Value
     * 
     * @param h1
     *            the new H1 float value
     * @param listener
     *            the Set Listener
     */

    public void requestSetH1(float h1, SetListener listener) {
        requestSet(new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("h1"),
                JSONUtil.floatToJsonString(h1), listener);
    }

    /**
     * Set the H2 Value
     * 
     * @param h2
     *            the new H2 float value
     * @param listener
     *            the Set Listener
     */

    public void requestSetH2(float h2, SetListener listener) {
        requestSet(new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("h2"),
                JSONUtil.floatToJsonString(h2), listener);
    }

    /**
     * Set Holiday Mode Period
     * 
     * @param setTo
     *            the String value the holiday mode gets set to
     * @param listener
     *            the set listener
     */
    public void requestSetHolidayModePeriod(String setTo, SetListener listener) {
        // Same key that requestHolidayModePeriod reads.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("holidaymode").append("period"),
                JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Request to set the installer password
     * 
     * @param setTo
     *            the new installer password
     * @param setlistener
     *            the set listener
     */
    public void requestSetInstallerPassword(String setTo, SetListener setlistener) {
        // Sent as a JSON string on gateway/installerpassword. The personal password uses
        // gateway/userpassword instead.
        requestSet(new StringResourceKey("gateway").append("installerpassword"),
                JSONUtil.stringToJsonString(setTo), setlistener);
    }

    /**
     * Set the L1 Value
     * 
     * @param l1
     *            the new L1 float value
     * @param listener
     *            the Set Listener
     */

    public void requestSetL1(float l1, SetListener listener) {
        requestSet(new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("l1"),
                JSONUtil.floatToJsonString(l1), listener);
    }

    /**
     * Set the L2 Value
     * 
     * @param l2
     *            the new L2 float value
     * @param listener
     *            the Set Listener
     */

    public void requestSetL2(float l2, SetListener listener) {
        requestSet(new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("l2"),
                JSONUtil.floatToJsonString(l2), listener);
    }

    /**
     * Set Manual Set Point
     * 
     * @param setTo
     *            the Float Value the Set Point will be set to
     * @param listener
     *            the SetListener
     */
    public void requestSetManualSetPoint(float setTo, SetListener listener) {
        // Written as a float, matching the float read in requestManualSetPoint.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("manualsetpoint"),
                JSONUtil.floatToJsonString(setTo), listener);
    }

    /**
     * Set Max Selectable Set Point
     * 
     * @param setTo
     *            the Float Value the Max Selectable Set Point will be set to
     * @param listener
     *            the SetListener
     */
    public void requestSetMaxSelectableSetPoint(float setTo, SetListener listener) {
        // Written as a float, matching the float read in requestMaxSelectableSetPoint.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("maxsetpointselectable"),
                JSONUtil.floatToJsonString(setTo), listener);
    }

    /**
     * Set Operation Mode
     * 
     * @param setTo
     *            the String value the operation mode gets set to
     * @param listener
     *            the set listener
     */
    public void requestSetOperationMode(String setTo, SetListener listener) {
        // Same key that requestOperationMode reads.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("operationmode"),
                JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Set the P0 Value
     * 
     * @param p0
     *            the new P0 float value
     * @param listener
     *            the Set Listener
     */

    public void requestSetP0(float p0, SetListener listener) {
        requestSet(new StringResourceKey("heatSources").append("hs1").append("combustionparameters").append("p0"),
                JSONUtil.floatToJsonString(p0), listener);
    }

    /**
     * Request to set the personal password
     * 
     * @param setTo
     *            the new personal password
     * @param setlistener
     *            the set listener
     */
    public void requestSetPersonalPassword(String setTo, SetListener setlistener) {
        // Same gateway node as the installer password, with the userpassword segment.
        requestSet(new StringResourceKey("gateway").append("userpassword"),
                JSONUtil.stringToJsonString(setTo), setlistener);
    }

    /**
     * Request Set Point Type
     * 
     * @param listener
     *            the string value listener
     */
    public void requestSetPointType(StringValueListener listener) {

        // Same dhwCircuits/dhw1/setpointtype key that requestSetSetPointType writes.
        StringResourceKey requestKey =
                new StringResourceKey("dhwCircuits").append("dhw1").append("setpointtype");
        requestStringValue(requestKey, listener);
    }

    /**
     * Set Recirculation on Demand Duration
     * 
     * @param setTo
     *            the new Recirculation on demand duration
     * @param listener
     *            the SetListener
     */
    public void requestSetRecirculationOnDemandDuration(int setTo, SetListener listener) {
        // The int becomes its decimal text first, so 15 becomes "15", and is then sent as a JSON
        // string. This differs from the float setters and from the float read in
        // requestRecirculationOnDemandDuration.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("recirculation").append("ondemand")
                .append("duration"), JSONUtil.stringToJsonString(String.valueOf(setTo)), listener);
    }

    /**
     * Set Recirculation on Demand Status
     * 
     * @param setTo
     *            the new Status
     * @param listener
     *            the SetListener
     */
    public void requestSetRecirculationOnDemandStatus(String setTo, SetListener listener) {
        // Same key that requestRecirculationOnDemandStatus reads.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("recirculation").append("ondemand")
                .append("status"), JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Set Recirculation Schedule for Recirculation
     * 
     * @param day
     *            Day of the week to be set
     * @param listener
     *            the set listener
     */
    public void requestSetRecirculationScheduleForRecirculation(String day, SetListener listener) {
        // The day string is both the last path segment and the value sent. For a day d, the key
        // ends in forrecirculation/d and the body is d as a JSON string.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("recirculation").append("schedule")
                .append("forrecirculation").append(day), JSONUtil.stringToJsonString(day), listener);
    }

    /**
     * Set Recirculation Schedule for Showers
     * 
     * @param day
     *            Day of the week to be set
     * @param listener
     *            the set listener
     */
    public void requestSetRecirculationScheduleShowers(String day, SetListener listener) {
        // Same rule as the forrecirculation setter: day d gives a key ending in forshowers/d and a
        // body of d.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("recirculation").append("schedule")
                .append("forshowers").append(day), JSONUtil.stringToJsonString(day), listener);
    }

    /**
     * Set Recirculation Type
     * 
     * @param setTo
     *            String value the Recirculation Type will be set to
     * @param listener
     *            the SetListener
     */
    public void requestSetRecirculationType(String setTo, SetListener listener) {
        // Same key that requestRecirculationType reads.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("recirculation").append("type"),
                JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Request Set Set Point Type
     * 
     * @param value
     *            the type of the set point
     * @param listener
     *            the set listener
     */
    public void requestSetSetPointType(String value, SetListener listener) {

        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("setpointtype");
        // Sent as a JSON string on the key requestSetPointType reads.
        requestSet(key, JSONUtil.stringToJsonString(value), listener);
    }

    /**
     * Set Start up Delay
     * 
     * @param setTo
     *            Float value the Request will be set to
     * @param listener
     *            the SetListener
     */
    public void requestSetStartupDelay(float setTo, SetListener listener) {
        // Float write of the key requestStartupDelay reads.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("startupdelay"),
                JSONUtil.floatToJsonString(setTo), listener);
    }

    /**
     * Set the System Language
     * @param language
     *            the language
     * @param listener
     *            the set listener
     */
    public void requestSetSystemLanguage(String language, SetListener listener) {
        // Same system/language key that requestSystemLanguage reads.
        requestSet(new StringResourceKey("system").append("language"),
                JSONUtil.stringToJsonString(language), listener);
    }

    /**
     * Set Unit Type
     * 
     * @param setTo
     *            String value the Request will be set to
     * @param listener
     *            the SetListener
     */
    public void requestSetUnitType(String setTo, SetListener listener) {
        // Shares heatSources/hs1/type with requestUnitType.
        requestSet(new StringResourceKey("heatSources").append("hs1").append("type"),
                JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Set Water Pump Status
     * 
     * @param setTo
     *            String value the Request will be set to
     * @param listener
     *            the SetListener
     */
    public void requestSetWaterPumpStatus(String setTo, SetListener listener) {
        // Shares the waterpump/status key with requestWaterPumpStatus.
        requestSet(new StringResourceKey("dhwCircuits").append("dhw1").append("waterpump").append("status"),
                JSONUtil.stringToJsonString(setTo), listener);
    }

    /**
     * Request Solar Mode
     * 
     * @param listener
     *            String value listener
     */
    public void requestSolarMode(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("solarmode");
        requestStringValue(key, listener);
    }

    /**
     * Request Spark State
     * 
     * @param listener
     *            String value listener
     */
    public void requestSparkState(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("sparkstate");
        requestStringValue(key, listener);
    }

    /**
     * Request Start up Delay
     * 
     * @param listener
     *            float value listener
     */
    public void requestStartupDelay(FloatValueListener listener) {

        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("startupdelay");
        requestFloatValue(key, listener);
    }

    /**
     * Request system bathroom controller state
     * 
     * @param listener
     *            the string value listener
     */
    public void requestSystemBathroomControllerState(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("system").append("bathroomcontrollerstate");
        requestStringValue(key, listener);
    }

    /**
     * Request the system country
     * 
     * @param listener
     *            the string value listener
     */

    public void requestSystemCountry(StringValueListener listener) {
        // A separate key from countryselection, which requestSystemCountrySelection reads.
        StringResourceKey key = new StringResourceKey("system").append("country");
        requestStringValue(key, listener);
    }

    /**
     * Request the system country selection
     * 
     * @param listener
     *            the string value listener
     */
    public void requestSystemCountrySelection(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("system").append("countryselection");
        requestStringValue(key, listener);
    }

    /**
     * Request System Information
     * 
     * @param listener
     *            listener that is notified when the response is available
     */
    public void requestSystemInfo(SystemInfoListener listener) {
        StringResourceKey key = new StringResourceKey("system").append("info");
        // Resolves to the inherited two-argument overload, so this call does not re-enter this
        // method.
        requestSystemInfo(key, listener);
    }

    /**
     * Request the system language
     * 
     * @param listener
     *            the string value listener
     */
    public void requestSystemLanguage(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("system").append("language");
        requestStringValue(key, listener);
    }

    /**
     * Request System Temperature Values
     * 
     * @param listener
     *            Group value listener
     */
    public void requestSystemTemperatureValues(GroupValueListener listener) {
        // The all segment reads every temperature sensor at once as a group, not one float per
        // sensor.
        StringResourceKey key = new StringResourceKey("system").append("sensors").append("temperature").append("all");
        requestGroupValue(key, listener);
    }

    /**
     * Request the system type
     * 
     * @param listener
     *            the string value listener
     */
    public void requestSystemType(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("system").append("systemtype");
        requestStringValue(key, listener);
    }

    /**
     * Request the system use type
     * 
     * @param listener
     *            the string value listener
     */
    public void requestSystemUseType(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("system").append("usetype");
        requestStringValue(key, listener);
    }

    /**
     * Request Tank Temperature
     * 
     * @param listener
     *            float value listener
     */
    public void requestTankTemperature(FloatValueListener listener) {

        // Tank temperature is under dhw1, while the other temperatures sit under hs1/temperatures.
        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("tanktemperature");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Temperature Box
     * 
     * @param listener
     *            float value listener
     */
    public void requestTemperatureBox(FloatValueListener listener) {

        // Sibling of tmix, primaryfluegas, waterinlet and wateroutlet under the hs1 temperatures
        // node.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("temperatures").append("box");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Temperature Flue Gas
     * 
     * @param listener
     *            float value listener
     */
    public void requestTemperatureFlueGas(FloatValueListener listener) {

        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("temperatures").append("primaryfluegas");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Temperature Water Inlet
     * 
     * @param listener
     *            float value listener
     */
    public void requestTemperatureWaterInlet(FloatValueListener listener) {

        // waterinlet and wateroutlet are separate keys read by separate calls.
        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("temperatures").append("waterinlet");
        requestFloatValue(key, listener);
    }

    /**
     * Request the Temperature Water Outlet
     * 
     * @param listener
     *            float value listener
     */
    public void requestTemperatureWaterOutlet(FloatValueListener listener) {

        StringResourceKey key =
                new StringResourceKey("heatSources").append("hs1").append("temperatures").append("wateroutlet");
        requestFloatValue(key, listener);
    }

    /**
     * Request Unit Type
     * 
     * @param listener
     *            String value listener
     */
    public void requestUnitType(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("heatSources").append("hs1").append("type");
        requestStringValue(key, listener);
    }

    /**
     * Request Version Service Pack
     * 
     * @param listener
     *            String value listener
     */
    public void requestVersionServicePack(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("gateway").append("versionServicePack");
        requestStringValue(key, listener);
    }

    /**
     * Request Water Flow
     * 
     * @param listener
     *            float value listener
     */
    public void requestWaterFlow(FloatValueListener listener) {

        // Flow on the dhw1 circuit, as a float.
        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("waterflow");
        requestFloatValue(key, listener);
    }

    /**
     * Request Water Pump Status
     * 
     * @param listener
     *            String value listener
     */
    public void requestWaterPumpStatus(StringValueListener listener) {

        StringResourceKey key = new StringResourceKey("dhwCircuits").append("dhw1").append("waterpump").append("status");
        requestStringValue(key, listener);
    }

}
