/*
 * Offers typed read and write requests for resources named by a ResourceKey. Each request is built
 * as a Message by the inherited createGetMessage or createPutMessage and sent through sendMessage
 * with a per-type callback that reports the reply to the caller's listener. Every resource type
 * has five overloads that narrow to one full method: a missing timeout becomes -1L, a missing
 * filter becomes null, and missing RequestOptions become null. Only requestSet builds a put
 * message carrying a value, and requestRecording rewrites the resource path before building its
 * get message.
 */
package com.bosch.tt.icomdata.requestservice;

import com.bosch.tt.icomdata.block.listeners.ApListListener;
import com.bosch.tt.icomdata.block.listeners.ApPropListener;
import com.bosch.tt.icomdata.block.listeners.ArrayDataListener;
import com.bosch.tt.icomdata.block.listeners.CANHolidayModeListener;
import com.bosch.tt.icomdata.block.listeners.CircuitListener;
import com.bosch.tt.icomdata.block.listeners.DHWCircuitListener;
import com.bosch.tt.icomdata.block.listeners.ExtraDHWListener;
import com.bosch.tt.icomdata.block.listeners.FloatValueListener;
import com.bosch.tt.icomdata.block.listeners.GroupValueListener;
import com.bosch.tt.icomdata.block.listeners.HCModeListener;
import com.bosch.tt.icomdata.block.listeners.HeatingCircuitListener;
import com.bosch.tt.icomdata.block.listeners.HistoricalDataListener;
import com.bosch.tt.icomdata.block.listeners.NotificationsListener;
import com.bosch.tt.icomdata.block.listeners.RecordingListener;
import com.bosch.tt.icomdata.block.listeners.RefEnumListener;
import com.bosch.tt.icomdata.block.listeners.SetListener;
import com.bosch.tt.icomdata.block.listeners.StringValueListener;
import com.bosch.tt.icomdata.block.listeners.SwitchProgramListener;
import com.bosch.tt.icomdata.block.listeners.SystemInfoListener;

import java.util.logging.Logger;

import com.bosch.tt.comprovider.message.MessageProvider;
import com.bosch.tt.comprovider.message.Message;
import com.bosch.tt.comprovider.message.MessageExecutor;
import com.bosch.tt.comprovider.message.RequestOptions;

import com.bosch.tt.comprovider.resource.ResourceKey;

import com.bosch.tt.comprovider.resource.StringResourceKey;

/**
 * Holds no instance fields of its own; each full request method builds a fresh Message and
 * callback pair, so calls share no per-request state in this class.
 */
public class RequestServiceBlock extends RequestService {
    public static final Logger logger = Logger
            .getLogger(RequestServiceBlock.class.getName());

    /**
     * Both arguments go unchanged to RequestService, whose createGetMessage, createPutMessage and
     * sendMessage all request methods below rely on.
     */
    public RequestServiceBlock(MessageProvider messageProvider,
                            MessageExecutor messageExecutor) {
        super(messageProvider, messageExecutor);
    }

    /**
     * Shortest ApList form: it supplies -1L as timeout, and the timeout overload then adds a null
     * filter and null options, so the call ends as requestApList(key, listener, -1L, null, null).
     */
    public void requestApList(ResourceKey resourceKey,
                              final ApListListener apListListener) {
        requestApList(resourceKey, apListListener, -1L);
    }

    /**
     * Passes -1L as timeout; from there the chain adds a null filter and null RequestOptions
     * before a get message is built.
     */
    public void requestApProp(ResourceKey resourceKey,
                                   final ApPropListener apPropListener) {
        requestApProp(resourceKey, apPropListener, -1L);
    }

    /**
     * Uses the same default as the other two-argument forms: timeout -1L, then filter null and
     * options null further down the chain.
     */
    public void requestArrayData(ResourceKey resourceKey,
                              final ArrayDataListener arrayDataListener) {
        requestArrayData(resourceKey, arrayDataListener, -1L);
    }

    /**
     * The timeout defaults to -1L; the reply is later read through RefEnumTemplate and converted
     * to CANHolidayMode by its callback.
     */
    public void requestCANHolidayMode(ResourceKey resourceKey,
                                      final CANHolidayModeListener canHolidayModeListener) {
        requestCANHolidayMode(resourceKey, canHolidayModeListener, -1L);
    }

    /**
     * Delegates with timeout -1L; whatever createGetMessage does with that value applies to every
     * call made through this form.
     */
    public void requestCircuit(ResourceKey resourceKey,
                            final CircuitListener circuitListener) {
        requestCircuit(resourceKey, circuitListener, -1L);
    }

    /**
     * Fixes the timeout at -1L and leaves filter and options for the next two overloads to set to
     * null.
     */
    public void requestDHWCircuit(ResourceKey resourceKey,
                               final DHWCircuitListener dhwCircuitListener) {
        requestDHWCircuit(resourceKey, dhwCircuitListener, -1L);
    }

    /**
     * Uses -1L as timeout; three more overload hops lead to the single method that builds and
     * sends the message.
     */
    public void requestExtraDHW(ResourceKey resourceKey,
                             final ExtraDHWListener extraDHWListener) {
        requestExtraDHW(resourceKey, extraDHWListener, -1L);
    }

    /**
     * Timeout -1L; the listener later receives a FloatValue built from a FloatValueTemplate, or
     * onError with the raw text.
     */
    public void requestFloatValue(ResourceKey resourceKey,
                               final FloatValueListener floatValueListener) {
        requestFloatValue(resourceKey, floatValueListener, -1L);
    }

    /**
     * Default-timeout form; it ends as requestGroupValue(key, listener, -1L, null, null).
     */
    public void requestGroupValue(ResourceKey resourceKey,
                                  final GroupValueListener groupValueListener) {
        requestGroupValue(resourceKey, groupValueListener, -1L);
    }

    /**
     * Passes -1L on; a null filter and null options are added further along.
     */
    public void requestHCMode(ResourceKey resourceKey,
                                      final HCModeListener hcModeListener) {
        requestHCMode(resourceKey, hcModeListener, -1L);
    }

    /**
     * Timeout -1L; the chain reaches the method that wraps the listener in a
     * HeatingCircuitCallback.
     */
    public void requestHeatingCircuit(ResourceKey resourceKey,
                               final HeatingCircuitListener heatingCircuitListener) {
        requestHeatingCircuit(resourceKey, heatingCircuitListener, -1L);
    }

    /**
     * Uses the same -1L timeout default as every other two-argument request form.
     */
    public void requestHistoricalData(ResourceKey resourceKey,
                               final HistoricalDataListener historicalDataListener) {
        requestHistoricalData(resourceKey, historicalDataListener, -1L);
    }

    /**
     * Defaults the timeout to -1L and continues through the timeout overload.
     */
    public void requestNotifications(ResourceKey resourceKey,
                                      final NotificationsListener notificationsListener) {
        requestNotifications(resourceKey, notificationsListener, -1L);
    }

    /**
     * Every recording overload keeps the recording index between the key and the listener. The
     * timeout defaults to -1L, and the path is rewritten only in the six-argument form.
     */
    public void requestRecording(ResourceKey resourceKey,
                                 String recordingIndex,
                                 final RecordingListener recordingListener) {
        requestRecording(resourceKey, recordingIndex, recordingListener, -1L);
    }

    /**
     * Timeout -1L; the reply is parsed as a RefEnumTemplate and returned as a RefEnum.
     */
    public void requestRefEnum(ResourceKey resourceKey,
                                final RefEnumListener refEnumListener) {
        requestRefEnum(resourceKey, refEnumListener, -1L);
    }

    /**
     * Write counterpart of the get forms: setValue is carried unchanged down the chain with
     * timeout -1L and is finally placed in a put message.
     */
    public void requestSet(ResourceKey resourceKey,
                           String setValue,
                           final SetListener setListener) {
        requestSet(resourceKey, setValue, setListener, -1L);
    }

    /**
     * Sends with timeout -1L via the timeout overload, which adds the null filter.
     */
    public void requestStringValue(ResourceKey resourceKey,
                              final StringValueListener stringValueListener) {
        requestStringValue(resourceKey, stringValueListener, -1L);
    }

    /**
     * Default-timeout form that ends in requestSwitchProgram(key, listener, -1L, null, null).
     */
    public void requestSwitchProgram(ResourceKey resourceKey,
                                     final SwitchProgramListener switchProgramListener) {
        requestSwitchProgram(resourceKey, switchProgramListener, -1L);
    }

    /**
     * Timeout -1L; filter and options default to null further along the chain.
     */
    public void requestSystemInfo(ResourceKey resourceKey,
                                 final SystemInfoListener systemInfoListener) {
        requestSystemInfo(resourceKey, systemInfoListener, -1L);
    }

    /**
     * Filter-only form: it supplies -1L as timeout and skips the timeout-only overload, going
     * straight to the four-argument one. A literal null third argument resolves here, because null
     * cannot convert to long.
     */
    public void requestApList(ResourceKey resourceKey,
                              final ApListListener apListListener,
                              String filter) {
        requestApList(resourceKey, apListListener, -1L, filter);
    }

    /**
     * Keeps the caller's filter and fills the timeout with -1L; options become null in the next
     * hop.
     */
    public void requestApProp(ResourceKey resourceKey,
                                final ApPropListener apPropListener,
                                String filter) {
        requestApProp(resourceKey, apPropListener, -1L, filter);
    }

    /**
     * The filter string reaches createGetMessage unchanged; the timeout is the -1L default.
     */
    public void requestArrayData(ResourceKey resourceKey,
                              final ArrayDataListener arrayDataListener,
                              String filter) {
        requestArrayData(resourceKey, arrayDataListener, -1L, filter);
    }

    /**
     * Supplies -1L for timeout while passing the filter on; options default to null one call
     * later.
     */
    public void requestCANHolidayMode(ResourceKey resourceKey,
                                      final CANHolidayModeListener canHolidayModeListener,
                                      String filter) {
        requestCANHolidayMode(resourceKey, canHolidayModeListener, -1L, filter);
    }

    /**
     * The filter passes through untouched, the timeout becomes -1L, and the four-argument overload
     * adds null options.
     */
    public void requestCircuit(ResourceKey resourceKey,
                            final CircuitListener circuitListener,
                            String filter) {
        requestCircuit(resourceKey, circuitListener, -1L, filter);
    }

    /**
     * Chooses -1L for the missing timeout and forwards the filter as given, including null.
     */
    public void requestDHWCircuit(ResourceKey resourceKey,
                               final DHWCircuitListener dhwCircuitListener,
                               String filter) {
        requestDHWCircuit(resourceKey, dhwCircuitListener, -1L, filter);
    }

    /**
     * Has the same arity as the timeout overload; a String third argument selects this one and a
     * numeric one selects the other.
     */
    public void requestExtraDHW(ResourceKey resourceKey,
                             final ExtraDHWListener extraDHWListener,
                             String filter) {
        requestExtraDHW(resourceKey, extraDHWListener, -1L, filter);
    }

    /**
     * The filter is kept and the timeout is -1L; the call lands in requestFloatValue(key,
     * listener, -1L, filter, null).
     */
    public void requestFloatValue(ResourceKey resourceKey,
                               final FloatValueListener floatValueListener,
                               String filter) {
        requestFloatValue(resourceKey, floatValueListener, -1L, filter);
    }

    /**
     * Forwards the filter with the -1L timeout default.
     */
    public void requestGroupValue(ResourceKey resourceKey,
                                  final GroupValueListener groupValueListener,
                                  String filter) {
        requestGroupValue(resourceKey, groupValueListener, -1L, filter);
    }

    /**
     * Passes the filter on and fills in -1L; the RequestOptions stay null.
     */
    public void requestHCMode(ResourceKey resourceKey,
                                      final HCModeListener hcModeListener,
                                      String filter) {
        requestHCMode(resourceKey, hcModeListener, -1L, filter);
    }

    /**
     * Same shape as the other filter forms: -1L timeout, filter unchanged, null options later.
     */
    public void requestHeatingCircuit(ResourceKey resourceKey,
                               final HeatingCircuitListener heatingCircuitListener,
                               String filter) {
        requestHeatingCircuit(resourceKey, heatingCircuitListener, -1L, filter);
    }

    /**
     * Filter unchanged, timeout -1L, then the four-argument overload adds null options.
     */
    public void requestHistoricalData(ResourceKey resourceKey,
                               final HistoricalDataListener historicalDataListener,
                               String filter) {
        requestHistoricalData(resourceKey, historicalDataListener, -1L, filter);
    }

    /**
     * The timeout defaults to -1L while the given filter is preserved.
     */
    public void requestNotifications(ResourceKey resourceKey,
                                      final NotificationsListener notificationsListener,
                                      String filter) {
        requestNotifications(resourceKey, notificationsListener, -1L, filter);
    }

    /**
     * Filter form for recordings: the index and filter pass through, and the timeout becomes -1L.
     */
    public void requestRecording(ResourceKey resourceKey,
                                 String recordingIndex,
                                 final RecordingListener recordingListener,
                                 String filter) {
        requestRecording(resourceKey, recordingIndex, recordingListener, -1L, filter);
    }

    /**
     * Forwards the filter and uses -1L as the timeout.
     */
    public void requestRefEnum(ResourceKey resourceKey,
                                final RefEnumListener refEnumListener,
                                String filter) {
        requestRefEnum(resourceKey, refEnumListener, -1L, filter);
    }

    /**
     * Set with a filter: setValue and filter travel on with the -1L timeout and reach
     * createPutMessage in the six-argument form.
     */
    public void requestSet(ResourceKey resourceKey,
                           String setValue,
                           final SetListener setListener,
                           String filter) {
        requestSet(resourceKey, setValue, setListener, -1L, filter);
    }

    /**
     * Keeps the filter and supplies -1L, matching the other filter-only forms.
     */
    public void requestStringValue(ResourceKey resourceKey,
                              final StringValueListener stringValueListener,
                              String filter) {
        requestStringValue(resourceKey, stringValueListener, -1L, filter);
    }

    /**
     * Supplies -1L and hands the filter through to the four-argument overload.
     */
    public void requestSwitchProgram(ResourceKey resourceKey,
                                     final SwitchProgramListener switchProgramListener,
                                     String filter) {
        requestSwitchProgram(resourceKey, switchProgramListener, -1L, filter);
    }

    /**
     * The filter passes through; the missing timeout becomes -1L.
     */
    public void requestSystemInfo(ResourceKey resourceKey,
                                 final SystemInfoListener systemInfoListener,
                                 String filter) {
        requestSystemInfo(resourceKey, systemInfoListener, -1L, filter);
    }

    /**
     * Timeout form: the caller's timeout is kept and the filter becomes null. An int argument such
     * as 5000 widens to long and selects this overload.
     */
    public void requestApList(ResourceKey resourceKey,
                              final ApListListener apListListener,
                              long timeout) {
        requestApList(resourceKey, apListListener, timeout, null);
    }

    /**
     * Keeps the given timeout and passes a null filter, so no filter reaches createGetMessage.
     */
    public void requestApProp(ResourceKey resourceKey,
                                   final ApPropListener apPropListener,
                                   long timeout) {
        requestApProp(resourceKey, apPropListener, timeout, null);
    }

    /**
     * The timeout is forwarded as given with a null filter; options become null next.
     */
    public void requestArrayData(ResourceKey resourceKey,
                              final ArrayDataListener arrayDataListener,
                              long timeout) {
        requestArrayData(resourceKey, arrayDataListener, timeout, null);
    }

    /**
     * Uses the caller's timeout and no filter; the two-argument form also reaches here, carrying
     * -1L.
     */
    public void requestCANHolidayMode(ResourceKey resourceKey,
                                      final CANHolidayModeListener canHolidayModeListener,
                                      long timeout) {
        requestCANHolidayMode(resourceKey, canHolidayModeListener, timeout, null);
    }

    /**
     * Second hop for the two-argument form: it receives -1L from there, or a caller's value when
     * called directly, and adds a null filter.
     */
    public void requestCircuit(ResourceKey resourceKey,
                            final CircuitListener circuitListener,
                            long timeout) {
        requestCircuit(resourceKey, circuitListener, timeout, null);
    }

    /**
     * Forwards the timeout and sets the filter to null.
     */
    public void requestDHWCircuit(ResourceKey resourceKey,
                               final DHWCircuitListener dhwCircuitListener,
                               long timeout) {
        requestDHWCircuit(resourceKey, dhwCircuitListener, timeout, null);
    }

    /**
     * Given timeout, null filter; the four-argument overload adds null options.
     */
    public void requestExtraDHW(ResourceKey resourceKey,
                             final ExtraDHWListener extraDHWListener,
                             long timeout) {
        requestExtraDHW(resourceKey, extraDHWListener, timeout, null);
    }

    /**
     * Passes the timeout through and leaves the filter null.
     */
    public void requestFloatValue(ResourceKey resourceKey,
                               final FloatValueListener floatValueListener,
                               long timeout) {
        requestFloatValue(resourceKey, floatValueListener, timeout, null);
    }

    /**
     * The timeout is kept and the filter is null, then one more hop leads to the full method.
     */
    public void requestGroupValue(ResourceKey resourceKey,
                                  final GroupValueListener groupValueListener,
                                  long timeout) {
        requestGroupValue(resourceKey, groupValueListener, timeout, null);
    }

    /**
     * Forwards the timeout with no filter.
     */
    public void requestHCMode(ResourceKey resourceKey,
                                      final HCModeListener hcModeListener,
                                      long timeout) {
        requestHCMode(resourceKey, hcModeListener, timeout, null);
    }

    /**
     * Carries the timeout on and supplies a null filter.
     */
    public void requestHeatingCircuit(ResourceKey resourceKey,
                               final HeatingCircuitListener heatingCircuitListener,
                               long timeout) {
        requestHeatingCircuit(resourceKey, heatingCircuitListener, timeout, null);
    }

    /**
     * Uses the caller's timeout; the filter defaults to null.
     */
    public void requestHistoricalData(ResourceKey resourceKey,
                               final HistoricalDataListener historicalDataListener,
                               long timeout) {
        requestHistoricalData(resourceKey, historicalDataListener, timeout, null);
    }

    /**
     * The timeout is forwarded and the filter is null.
     */
    public void requestNotifications(ResourceKey resourceKey,
                                      final NotificationsListener notificationsListener,
                                      long timeout) {
        requestNotifications(resourceKey, notificationsListener, timeout, null);
    }

    /**
     * The recording index and timeout pass through; the filter becomes null.
     */
    public void requestRecording(ResourceKey resourceKey,
                                 String recordingIndex,
                                 final RecordingListener recordingListener,
                                 long timeout) {
        requestRecording(resourceKey, recordingIndex, recordingListener, timeout, null);
    }

    /**
     * Keeps the timeout and adds a null filter.
     */
    public void requestRefEnum(ResourceKey resourceKey,
                                final RefEnumListener refEnumListener,
                                long timeout) {
        requestRefEnum(resourceKey, refEnumListener, timeout, null);
    }

    /**
     * Set with a timeout: setValue and the timeout pass on with a null filter.
     */
    public void requestSet(ResourceKey resourceKey,
                           String setValue,
                           final SetListener setListener,
                           long timeout) {
        requestSet(resourceKey, setValue, setListener, timeout, null);
    }

    /**
     * Forwards the timeout and a null filter.
     */
    public void requestStringValue(ResourceKey resourceKey,
                              final StringValueListener stringValueListener,
                              long timeout) {
        requestStringValue(resourceKey, stringValueListener, timeout, null);
    }

    /**
     * The timeout is kept, the filter is null, and options become null one hop later.
     */
    public void requestSwitchProgram(ResourceKey resourceKey,
                                     final SwitchProgramListener switchProgramListener,
                                     long timeout) {
        requestSwitchProgram(resourceKey, switchProgramListener, timeout, null);
    }

    /**
     * Passes the caller's timeout and a null filter to the next overload.
     */
    public void requestSystemInfo(ResourceKey resourceKey,
                                 final SystemInfoListener systemInfoListener,
                                 long timeout) {
        requestSystemInfo(resourceKey, systemInfoListener, timeout, null);
    }

    /**
     * Last defaulting step: every shorter ApList overload passes through here, and null
     * RequestOptions go on to sendMessage.
     */
    public void requestApList(final ResourceKey resourceKey,
                              final ApListListener apListListener,
                              long timeout, String filter) {
        requestApList(resourceKey, apListListener, timeout, filter, null);
    }

    /**
     * Adds null RequestOptions before the full method builds and sends.
     */
    public void requestApProp(final ResourceKey resourceKey,
                                final ApPropListener apPropListener,
                                long timeout, String filter) {
        requestApProp(resourceKey, apPropListener, timeout, filter, null);
    }

    /**
     * Supplies null options; every ArrayData overload funnels through this call.
     */
    public void requestArrayData(final ResourceKey resourceKey,
                              final ArrayDataListener arrayDataListener,
                              long timeout, String filter) {
        requestArrayData(resourceKey, arrayDataListener, timeout, filter, null);
    }

    /**
     * Passes the timeout and filter on with null RequestOptions.
     */
    public void requestCANHolidayMode(ResourceKey resourceKey,
                                      final CANHolidayModeListener canHolidayModeListener,
                                      long timeout, String filter) {
        requestCANHolidayMode(resourceKey, canHolidayModeListener, timeout, filter, null);
    }

    /**
     * Final defaulting hop for Circuit: the options become null.
     */
    public void requestCircuit(final ResourceKey resourceKey,
                              final CircuitListener circuitListener,
                              long timeout, String filter) {
        requestCircuit(resourceKey, circuitListener, timeout, filter, null);
    }

    /**
     * Null RequestOptions are added here, and sendMessage receives them as given.
     */
    public void requestDHWCircuit(final ResourceKey resourceKey,
                                 final DHWCircuitListener dhwCircuitListener,
                                 long timeout, String filter) {
        requestDHWCircuit(resourceKey, dhwCircuitListener, timeout, filter, null);
    }

    /**
     * Adds the null options argument and reaches the sending method.
     */
    public void requestExtraDHW(final ResourceKey resourceKey,
                               final ExtraDHWListener extraDHWListener,
                               long timeout, String filter) {
        requestExtraDHW(resourceKey, extraDHWListener, timeout, filter, null);
    }

    /**
     * Forwards the timeout and filter with null RequestOptions.
     */
    public void requestFloatValue(final ResourceKey resourceKey,
                                 final FloatValueListener floatValueListener,
                                 long timeout, String filter) {
        requestFloatValue(resourceKey, floatValueListener, timeout, filter, null);
    }

    /**
     * The options default to null at this step.
     */
    public void requestGroupValue(final ResourceKey resourceKey,
                                 final GroupValueListener groupValueListener,
                                 long timeout, String filter) {
        requestGroupValue(resourceKey, groupValueListener, timeout, filter, null);
    }

    /**
     * Supplies null options for HCMode requests.
     */
    public void requestHCMode(ResourceKey resourceKey,
                                      final HCModeListener hcModeListener,
                                      long timeout, String filter) {
        requestHCMode(resourceKey, hcModeListener, timeout, filter, null);
    }

    /**
     * Null options are added before the HeatingCircuit request is built.
     */
    public void requestHeatingCircuit(final ResourceKey resourceKey,
                              final HeatingCircuitListener heatingCircuitListener,
                              long timeout, String filter) {
        requestHeatingCircuit(resourceKey, heatingCircuitListener, timeout, filter, null);
    }

    /**
     * Adds null RequestOptions and delegates to the sending overload.
     */
    public void requestHistoricalData(final ResourceKey resourceKey,
                                      final HistoricalDataListener historicalDataListener,
                                      long timeout, String filter) {
        requestHistoricalData(resourceKey, historicalDataListener, timeout, filter, null);
    }

    /**
     * The options default to null here.
     */
    public void requestNotifications(ResourceKey resourceKey,
                                      final NotificationsListener notificationsListener,
                                      long timeout, String filter) {
        requestNotifications(resourceKey, notificationsListener, timeout, filter, null);
    }

    /**
     * The index, timeout and filter pass on with null options; the path rewrite comes next.
     */
    public void requestRecording(final ResourceKey resourceKey,
                                 String recordingIndex,
                                 final RecordingListener recordingListener,
                                 long timeout, String filter) {
        requestRecording(resourceKey, recordingIndex, recordingListener, timeout, filter, null);
    }

    /**
     * Adds null RequestOptions.
     */
    public void requestRefEnum(final ResourceKey resourceKey,
                              final RefEnumListener refEnumListener,
                              long timeout, String filter) {
        requestRefEnum(resourceKey, refEnumListener, timeout, filter, null);
    }

    /**
     * The set value, timeout and filter pass on with null options to the put-building method.
     */
    public void requestSet(final ResourceKey resourceKey,
                           String setValue,
                           final SetListener setListener,
                           long timeout, String filter) {
        requestSet(resourceKey, setValue, setListener, timeout, filter, null);
    }

    /**
     * Null options are added; the next hop sends.
     */
    public void requestStringValue(final ResourceKey resourceKey,
                              final StringValueListener stringValueListener,
                              long timeout, String filter) {
        requestStringValue(resourceKey, stringValueListener, timeout, filter, null);
    }

    /**
     * Supplies null RequestOptions to the full method.
     */
    public void requestSwitchProgram(final ResourceKey resourceKey,
                                     final SwitchProgramListener switchProgramListener,
                                     long timeout, String filter) {
        requestSwitchProgram(resourceKey, switchProgramListener, timeout, filter, null);
    }

    /**
     * Final defaulting step for SystemInfo, adding null options.
     */
    public void requestSystemInfo(ResourceKey resourceKey,
                                 final SystemInfoListener systemInfoListener,
                                 long timeout, String filter) {
        requestSystemInfo(resourceKey, systemInfoListener, timeout, filter, null);
    }

    /**
     * The only ApList method that sends. It builds the get message first because the callback must
     * hold that same Message, which the listener receives back on success or error. Each call
     * makes one Message and one callback.
     */
    public void requestApList(final ResourceKey resourceKey,
                              final ApListListener apListListener,
                              long timeout,
                              String filter,
                              RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new ApListCallback(apListListener, message),
                messageOptions);
    }

    /**
     * Builds a get message for the key, then sends it with an ApPropCallback bound to that message
     * and the listener.
     */
    public void requestApProp(final ResourceKey resourceKey,
                                final ApPropListener apPropListener,
                                long timeout,
                                String filter,
                                RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new ApPropCallback(apPropListener, message),
                messageOptions);
    }

    /**
     * The callback gets the same Message instance that is sent, so the listener is handed back the
     * request it belongs to.
     */
    public void requestArrayData(final ResourceKey resourceKey,
                                 final ArrayDataListener arrayDataListener,
                                 long timeout,
                                 String filter,
                                 RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new ArrayDataCallback(arrayDataListener, message),
                messageOptions);
    }

    /**
     * Sends a get message whose reply CANHolidayModeCallback reads as a RefEnumTemplate before
     * converting it.
     */
    public void requestCANHolidayMode(ResourceKey resourceKey,
                                      final CANHolidayModeListener canHolidayModeListener,
                                      long timeout,
                                      String filter,
                                      RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new CANHolidayModeCallback(canHolidayModeListener, message),
                messageOptions);
    }

    /**
     * Pairs a get message with a CircuitCallback; messageOptions, possibly null from the shorter
     * forms, go straight to sendMessage.
     */
    public void requestCircuit(final ResourceKey resourceKey,
                              final CircuitListener circuitListener,
                              long timeout,
                              String filter,
                              RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new CircuitCallback(circuitListener, message),
                messageOptions);
    }

    /**
     * Creates the message from the key, timeout and filter, then pairs it with a
     * DHWCircuitCallback for sending.
     */
    public void requestDHWCircuit(final ResourceKey resourceKey,
                                 final DHWCircuitListener dhwCircuitListener,
                                 long timeout,
                                 String filter,
                                 RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new DHWCircuitCallback(dhwCircuitListener, message),
                messageOptions);
    }

    /**
     * Follows the same build-then-send order as the other get requests, with an ExtraDHWCallback
     * wrapping the listener.
     */
    public void requestExtraDHW(final ResourceKey resourceKey,
                               final ExtraDHWListener extraDHWListener,
                               long timeout,
                               String filter,
                               RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new ExtraDHWCallback(extraDHWListener, message),
                messageOptions);
    }

    /**
     * Sends a get message; the FloatValueCallback turns the reply into a FloatValue for the
     * listener.
     */
    public void requestFloatValue(final ResourceKey resourceKey,
                                 final FloatValueListener floatValueListener,
                                 long timeout,
                                 String filter,
                                 RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new FloatValueCallback(floatValueListener, message),
                messageOptions);
    }

    /**
     * Builds the get message and sends it with a GroupValueCallback tied to that message.
     */
    public void requestGroupValue(final ResourceKey resourceKey,
                                 final GroupValueListener groupValueListener,
                                 long timeout,
                                 String filter,
                                 RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new GroupValueCallback(groupValueListener, message),
                messageOptions);
    }

    /**
     * Get request whose reply HCModeCallback parses as an HCModeTemplate.
     */
    public void requestHCMode(ResourceKey resourceKey,
                                      final HCModeListener hcModeListener,
                                      long timeout,
                                      String filter,
                                      RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new HCModeCallback(hcModeListener, message),
                messageOptions);
    }

    /**
     * Sends a get message; HeatingCircuitCallback converts the RefEnumTemplate reply into a
     * HeatingCircuit.
     */
    public void requestHeatingCircuit(final ResourceKey resourceKey,
                               final HeatingCircuitListener heatingCircuitListener,
                               long timeout,
                               String filter,
                               RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new HeatingCircuitCallback(heatingCircuitListener, message),
                messageOptions);
    }

    /**
     * Builds and sends the get message with a HistoricalDataCallback.
     */
    public void requestHistoricalData(final ResourceKey resourceKey,
                               final HistoricalDataListener historicalDataListener,
                               long timeout,
                               String filter,
                               RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new HistoricalDataCallback(historicalDataListener, message),
                messageOptions);
    }

    /**
     * Sends a get message for the key with a NotificationsCallback bound to it.
     */
    public void requestNotifications(ResourceKey resourceKey,
                                      final NotificationsListener notificationsListener,
                                      long timeout,
                                      String filter,
                                      RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new NotificationsCallback(notificationsListener, message),
                messageOptions);
    }

    /**
     * Unlike the other get requests, this one does not use the key directly: it makes a new key
     * from the key's resourceId, with one trailing slash trimmed and recordingIndex appended.
     */
    public void requestRecording(final ResourceKey resourceKey,
                                 String recordingIndex,
                                 final RecordingListener recordingListener,
                                 long timeout,
                                 String filter,
                                 RequestOptions messageOptions) {

        // The check reads the path's last character, so an empty path throws
        // StringIndexOutOfBoundsException and a null path throws NullPointerException before
        // anything is sent.
        String specificPath = resourceKey.resourceId;
        // One trailing slash is removed from the path sent; the caller's key stays as it is. For
        // example "a//" becomes "a/".
        if (specificPath.substring(specificPath.length()-1).equals("/"))
            specificPath = specificPath.substring(0, specificPath.length()-1);
        // Plain concatenation, so recordingIndex must supply any separator: key "rec/" with index
        // "/2" gives "rec/2", and so does key "rec", while key "rec/" with index "2" gives "rec2".
        // A null index is appended as the text null.
        String recordingPath = specificPath + recordingIndex;
        // The rewritten path goes into a new StringResourceKey; the caller's ResourceKey object is
        // not changed.
        ResourceKey recordingResourceKey = new StringResourceKey(recordingPath);
        Message message = createGetMessage(recordingResourceKey, timeout, filter);
        // The Message handed to RecordingCallback is the one built for the rewritten key, so the
        // listener receives that message.
        sendMessage(message, new RecordingCallback(recordingListener, message),
                messageOptions);
    }

    /**
     * Builds a get message and sends it with a RefEnumCallback.
     */
    public void requestRefEnum(final ResourceKey resourceKey,
                              final RefEnumListener refEnumListener,
                              long timeout,
                              String filter,
                              RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new RefEnumCallback(refEnumListener, message),
                messageOptions);
    }

    /**
     * The one write request: createPutMessage receives setValue along with the key, timeout and
     * filter, and SetCallback returns the raw reply to the listener without parsing it.
     */
    public void requestSet(final ResourceKey resourceKey,
                           String setValue,
                           final SetListener setListener,
                           long timeout,
                           String filter,
                           RequestOptions messageOptions) {
        Message message = createPutMessage(resourceKey, setValue, timeout, filter);
        sendMessage(message, new SetCallback(setListener, message),
                messageOptions);
    }

    /**
     * Sends a get message with a StringValueCallback bound to it.
     */
    public void requestStringValue(final ResourceKey resourceKey,
                              final StringValueListener stringValueListener,
                              long timeout,
                              String filter,
                              RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new StringValueCallback(stringValueListener, message),
                messageOptions);
    }

    /**
     * Sends a get message; SwitchProgramCallback parses the reply into a SwitchProgram.
     */
    public void requestSwitchProgram(final ResourceKey resourceKey,
                                     final SwitchProgramListener switchProgramListener,
                                     long timeout,
                                     String filter,
                                     RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new SwitchProgramCallback(switchProgramListener, message),
                messageOptions);
    }

    /**
     * Builds and sends the get message with a SystemInfoCallback.
     */
    public void requestSystemInfo(ResourceKey resourceKey,
                                 final SystemInfoListener systemInfoListener,
                                 long timeout,
                                 String filter,
                                 RequestOptions messageOptions) {
        Message message = createGetMessage(resourceKey, timeout, filter);
        sendMessage(message, new SystemInfoCallback(systemInfoListener, message),
                messageOptions);
    }
}
