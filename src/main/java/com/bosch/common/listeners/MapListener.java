/*
 * Callback contract delivering a map of string keys to raw ArrayList values.
 */
package com.bosch.common.listeners;

import java.util.ArrayList;
import java.util.Map;

public interface MapListener extends BaseListener
{
    void onSuccess(Map<String, ArrayList> errorsList);
}
