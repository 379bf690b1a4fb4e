package com.bosch.de.tt.prowaterheater.util;

import android.content.Context;
import android.os.Build;

import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.tt.boschcontrols.model.GaugeMeasure;

import java.io.File;

/**
 * Device checks shared by the screens.
 */
public class CommonUtils {

    public static final String[] SU_PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    /** True on a build signed with test keys or where an su binary is installed. */
    public static boolean isRooted(Context context) {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Copies a Measure into the gauge model: value, unit as label, and range. Null stays null. */
    public static GaugeMeasure transformToCommonMeasure(Measure measure) {
        if (measure == null) {
            return null;
        }
        return new GaugeMeasure(measure.getValue(), measure.getUnit(), measure.getMinValue(), measure.getMaxValue());
    }
}
