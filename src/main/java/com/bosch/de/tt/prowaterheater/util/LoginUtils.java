package com.bosch.de.tt.prowaterheater.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bosch.de.tt.comlib.service_type_t;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.de.tt.prowaterheater.mvc.common.UnitType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cache.JsonResponseCache;

import com.bosch.tt.comprovider.ComLibProvider;
import com.bosch.tt.comprovider.ComLibRegistry;

import com.bosch.tt.comprovider.message.ComlibCallback;
import com.bosch.tt.comprovider.message.MessageExecutor;

public class LoginUtils {

    /**
     * the demo folder location withing the assets.
     */
    public static final String ASSETS_DEMO_FOLDER = "demo";
    /**
     * the default dump file within the assets(metric dump with the default appliance type).
     */
    public static final String ASSETS_DEMO_FILE_NAME = "demo_waterheater.dump";

    /**
     * the demo default dump file location within the assets.
     */
    public static final String ASSETS_DEMO_DEFAULT_FILE = ASSETS_DEMO_FOLDER + "/" + ASSETS_DEMO_FILE_NAME;

    /**
     * the suffix for the imperial units.
     */
    public static final String ASSETS_IMPERIAL_VERSION = "_imperial";

    /**
     * the suffix for the metric units.
     */
    public static final String ASSETS_METRIC_VERSION = "_metric";

    /**
     * dash string for demo dump naming.
     */
    public static final String DASH_STRING = "-";

    /**
     * Method that selects the units type and creates a sorted list of the dumps.
     *
     * @param dumps the list of dumps available which are sorted.
     *
     * @return the list of selected dump depending on the selected units.
     */
    public static ArrayList selectUnitAssets(List dumps) {

        // Non-imperial names keep their input order here; imperial names are held back and added
        // only for imperial locations.
        ArrayList<String> selectedDumps = new ArrayList<>();
        ArrayList<String> imperialDumps = new ArrayList<>();

        for (String dumpFile: (List<String>) dumps) {
            if (dumpFile.contains(ASSETS_IMPERIAL_VERSION)) {
                imperialDumps.add(dumpFile);
            } else {
                selectedDumps.add(dumpFile);
            }
        }

        // For any other unit type the imperial dumps are dropped, so the result holds only metric
        // and unsuffixed names.
        if ((LocationUtils.getUnitTypeByLocation(RepositoryProWater.getInst()
                .getSystemUnits().getLocation())) == UnitType.IMPERIAL) {

            for (String dumpFile: imperialDumps) {

                // "x_imperial.dump" first looks for "x_metric.dump", then for "x.dump". A match is
                // replaced in place, so list order is kept.
                int position = selectedDumps.indexOf(dumpFile.replace(ASSETS_IMPERIAL_VERSION, ASSETS_METRIC_VERSION));

                if (position < 0) {
                    position = selectedDumps.indexOf(dumpFile.replace(ASSETS_IMPERIAL_VERSION, ""));
                }

                if (position >= 0) {
                    selectedDumps.set(position, dumpFile);
                } else {
                    // An imperial dump with no counterpart goes to the front, so several of them
                    // end up in reverse input order.
                    selectedDumps.add(0, dumpFile);
                }
            }
        }
        return selectedDumps;
    }

    /**
     * Logs in using an dump file that is selected within by the layout coommunicating with the assets.
     */
    public static void performDemoLoginOperation(Activity activity, String selectedDumpFile) {

        String dumpName;

        // A null file name falls back to ASSETS_DEMO_DEFAULT_FILE.
        if (selectedDumpFile != null) {
            dumpName = ASSETS_DEMO_FOLDER + "/" + selectedDumpFile;
        } else {
            dumpName = ASSETS_DEMO_DEFAULT_FILE;
        }

        // On IOException the error is only logged: no provider is set and the current activity
        // stays open.
        try {
            InputStream dumpFile = activity.getAssets().open(dumpName);
            JsonResponseCache demoProvider = new JsonResponseCache(dumpFile);
            MessageExecutor demoExecutor = new MessageExecutor();
            // The repository gets the demo provider before SystemController is started.
            RepositoryProWater.getInst().setProviderWithMessageExecutor(demoProvider, demoExecutor);
            createIntent(activity, new Intent(activity, SystemController.class));
        } catch (IOException ioe) {
            Log.e("LoginUtils", ioe.getMessage(), ioe);
        }
    }

    /**
     * Reads from the asset folder all the dump files along their names.
     *
     * @param context the context in which the companion is being used.
     *
     * @return the list of dumps available present in the assets.
     */
    public static List<String> readCompleteDumpAssetsNames(Context context) {
        List<String> dumpFiles = new ArrayList<>();
        try {
            // On IOException the empty list is returned.
            dumpFiles = Arrays.asList(context.getAssets().list(ASSETS_DEMO_FOLDER));
            dumpFiles =  selectUnitAssets(dumpFiles);
        } catch (IOException ioe) {
            Log.e("LoginUtils", ioe.getMessage());
        }
        return dumpFiles;
    }

    public static void performDemoLoginOperation(Activity activity) {
        performDemoLoginOperation(activity, ASSETS_DEMO_FILE_NAME);
    }

    /**
     * Starts the target with no transition animation and finishes the current activity, so the
     * user cannot navigate back to it.
     */
    public static void createIntent(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    public static void initializeComlib(ComlibCallback prioritizableCallback) {
        // created only for the side effects of its constructor
        new ComLibProvider("", "", "", "", null, null, service_type_t.SERVICE_TYPE_RW_REST_AUTO);
        ComLibRegistry.register(prioritizableCallback);
    }
}
