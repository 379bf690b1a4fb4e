/*
 * Keeps every native object as a number from one shared counter, with its state in static maps, so
 * a handle is never reused and nothing native is allocated. A deleted notifier or userdata handle
 * has no map entry, and further calls on it throw a NullPointerException.
 */
package com.bosch.de.tt.comlib;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native comlib's JNI bridge, pure Java (no native library). Handles come from a
 * counter; a notifier forwards to the listener it wraps; a userdata_t keeps its fields in a map.
 */
public class ComLibJNI {

    private static final AtomicLong HANDLES = new AtomicLong();

    private static final Map<Long, ComlibCallbackListener> NOTIFIED = new ConcurrentHashMap<>();

    private static final Map<Long, Map<String, Object>> USER_DATA = new ConcurrentHashMap<>();

    public static long new_ComlibCallbackListener() {
        return HANDLES.incrementAndGet();
    }

    /**
     * Frees nothing in this stub, where SWIG's delete functions free the native object.
     */
    public static void delete_ComlibCallbackListener(long cPtr) {
    }

    public static void ComlibCallbackListener_OnSuccess(long cPtr, ComlibCallbackListener self, String value) {
    }

    public static void ComlibCallbackListener_OnSuccessSwigExplicitComlibCallbackListener(long cPtr, ComlibCallbackListener self, String value) {
    }

    public static void ComlibCallbackListener_OnError(long cPtr, ComlibCallbackListener self, String value) {
    }

    public static void ComlibCallbackListener_OnErrorSwigExplicitComlibCallbackListener(long cPtr, ComlibCallbackListener self, String value) {
    }

    /**
     * Connects nothing here, unlike SWIG's director_connect, which lets native calls reach the
     * Java object's overrides; only a notifier reaches a listener, through NOTIFIED.
     */
    public static void ComlibCallbackListener_director_connect(ComlibCallbackListener self, long cPtr, boolean memoryOwn, boolean weakGlobal) {
    }

    public static void ComlibCallbackListener_change_ownership(ComlibCallbackListener self, long cPtr, boolean takeOwnership) {
    }

    public static long new_ComlibCallbackNotifier(long listenerPtr, ComlibCallbackListener listener) {
        long handle = HANDLES.incrementAndGet();
        NOTIFIED.put(handle, listener);
        return handle;
    }

    public static void delete_ComlibCallbackNotifier(long cPtr) {
        NOTIFIED.remove(cPtr);
    }

    public static void ComlibCallbackNotifier_Success(long cPtr, ComlibCallbackNotifier self, String value) {
        NOTIFIED.get(cPtr).OnSuccess(value);
    }

    public static void ComlibCallbackNotifier_SuccessSwigExplicitComlibCallbackNotifier(long cPtr, ComlibCallbackNotifier self, String value) {
        NOTIFIED.get(cPtr).OnSuccess(value);
    }

    public static void ComlibCallbackNotifier_Error(long cPtr, ComlibCallbackNotifier self, String value) {
        NOTIFIED.get(cPtr).OnError(value);
    }

    public static void ComlibCallbackNotifier_ErrorSwigExplicitComlibCallbackNotifier(long cPtr, ComlibCallbackNotifier self, String value) {
        NOTIFIED.get(cPtr).OnError(value);
    }

    public static void ComlibCallbackNotifier_director_connect(ComlibCallbackNotifier self, long cPtr, boolean memoryOwn, boolean weakGlobal) {
    }

    public static void ComlibCallbackNotifier_change_ownership(ComlibCallbackNotifier self, long cPtr, boolean takeOwnership) {
    }

    public static long new_StringCallback() {
        return HANDLES.incrementAndGet();
    }

    public static void delete_StringCallback(long cPtr) {
    }

    public static void StringCallback_handle(long cPtr, StringCallback self, String value) {
    }

    public static void StringCallback_director_connect(StringCallback self, long cPtr, boolean memoryOwn, boolean weakGlobal) {
    }

    public static void StringCallback_change_ownership(StringCallback self, long cPtr, boolean takeOwnership) {
    }

    public static long new_userdata_t() {
        long handle = HANDLES.incrementAndGet();
        USER_DATA.put(handle, new ConcurrentHashMap<>());
        return handle;
    }

    public static void delete_userdata_t(long cPtr) {
        USER_DATA.remove(cPtr);
    }

    private static void set(long cPtr, String field, Object value) {
        if (value == null) {
            USER_DATA.get(cPtr).remove(field);
        } else {
            USER_DATA.get(cPtr).put(field, value);
        }
    }

    private static String get(long cPtr, String field) {
        return (String) USER_DATA.get(cPtr).get(field);
    }

    public static void userdata_t_gatewayId_set(long cPtr, userdata_t self, String value) {
        set(cPtr, "gatewayId", value);
    }

    public static String userdata_t_gatewayId_get(long cPtr, userdata_t self) {
        return get(cPtr, "gatewayId");
    }

    public static void userdata_t_gatewayPassword_set(long cPtr, userdata_t self, String value) {
        set(cPtr, "gatewayPassword", value);
    }

    public static String userdata_t_gatewayPassword_get(long cPtr, userdata_t self) {
        return get(cPtr, "gatewayPassword");
    }

    public static void userdata_t_serverHost_set(long cPtr, userdata_t self, String value) {
        set(cPtr, "serverHost", value);
    }

    public static String userdata_t_serverHost_get(long cPtr, userdata_t self) {
        return get(cPtr, "serverHost");
    }

    public static void userdata_t_jumpHost_set(long cPtr, userdata_t self, String value) {
        set(cPtr, "jumpHost", value);
    }

    public static String userdata_t_jumpHost_get(long cPtr, userdata_t self) {
        return get(cPtr, "jumpHost");
    }

    public static void userdata_t_jumpHostPort_set(long cPtr, userdata_t self, String value) {
        set(cPtr, "jumpHostPort", value);
    }

    public static String userdata_t_jumpHostPort_get(long cPtr, userdata_t self) {
        return get(cPtr, "jumpHostPort");
    }

    public static void userdata_t_userAgent_set(long cPtr, userdata_t self, String value) {
        set(cPtr, "userAgent", value);
    }

    public static String userdata_t_userAgent_get(long cPtr, userdata_t self) {
        return get(cPtr, "userAgent");
    }

    public static void userdata_t_userPassword_set(long cPtr, userdata_t self, String value) {
        set(cPtr, "userPassword", value);
    }

    public static String userdata_t_userPassword_get(long cPtr, userdata_t self) {
        return get(cPtr, "userPassword");
    }

    public static void userdata_t_useSecureCommunication_set(long cPtr, userdata_t self, boolean value) {
        set(cPtr, "useSecureCommunication", value);
    }

    public static boolean userdata_t_useSecureCommunication_get(long cPtr, userdata_t self) {
        return Boolean.TRUE.equals(USER_DATA.get(cPtr).get("useSecureCommunication"));
    }
}
