/*
 * Callback contract for a message outcome: success carries the message, and failure also carries
 * one error code.
 */
package com.bosch.powerbus.api.interfaces;

import com.bosch.common.models.Message;

public interface BleMessageListener {
    enum ERROR_CODE {
        DeviceNotAvailable,
        DataNotAvailable,
        BadParameters,
        NotSupported,
        Timeout,
        Unknown
    }
    void onSuccess(Message message);
    void onFailure(Message message, ERROR_CODE errorCode);
}
