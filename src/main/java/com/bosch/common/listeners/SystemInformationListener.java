/*
 * Callback contract delivering a string-to-string map, or an inherited error message.
 */
package com.bosch.common.listeners;

import java.util.Map;

public interface SystemInformationListener extends BaseListener
{
    void onSuccess(Map<String, String> infoMap);
}
