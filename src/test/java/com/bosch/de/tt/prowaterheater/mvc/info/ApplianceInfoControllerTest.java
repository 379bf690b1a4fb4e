/*
 * Checks the appliance info list. Over a Bluetooth connection it shows the appliance's software
 * versions; on the demo session it shows the gateway's hardware number and versions.
 * openFromTheInfoScreen() walks the path a user takes, from the info screen through the info
 * detail screen to the appliance info screen, building each screen from the intent the previous
 * one started. rows() turns each list row into its label and value joined by a space.
 */
package com.bosch.de.tt.prowaterheater.mvc.info;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplianceInfoControllerTest {

    @Test
    public void showsTheSoftwareVersionsTheApplianceReportsOverBluetooth() throws Exception {
        TestSessions.applianceConnected();

        assertEquals(List.of("SW-M FPAL1234", "SW-S FPBF0567"), rows(openFromTheInfoScreen()));
    }

    @Test
    public void showsTheHardwareNumberAndVersionsOfTheDemoGateway() throws Exception {
        TestSessions.demo();

        assertEquals(List.of("HW 7736501234", "SW 1.04", "SW-D 04.08.02"), rows(openFromTheInfoScreen()));
    }

    static ApplianceInfoController openFromTheInfoScreen() throws InterruptedException {
        RepositoryProWater.getInst().getSystemUnits().setLocation("es");
        // Clicking the row starts the detail screen, and the intent that runClock returns is used
        // to build it.
        Robolectric.buildActivity(InfoController.class).setup().get().applianceInfoRow.performClick();
        Robolectric.buildActivity(InfoDetailController.class, TestSessions.runClock(10)).setup();
        ApplianceInfoController info = Robolectric.buildActivity(ApplianceInfoController.class, TestSessions.runClock(10)).setup().get();
        // The wait's result is not checked; rows() then fails if the adapter was never set.
        TestSessions.runClockUntil(() -> info.infoList.getAdapter() != null, 20);
        return info;
    }

    static List<String> rows(ApplianceInfoController info) {
        ListView list = info.infoList;
        List<String> rows = new ArrayList<>();
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            // Each row is built fresh, with no view to reuse, so every row shows only the
            // adapter's data for that position.
            View view = list.getAdapter().getView(row, null, list);
            // For example, the label "SW-M" and the value "FPAL1234" give "SW-M FPAL1234".
            rows.add(((TextView) view.findViewById(R.id.info_text)).getText() + " " + ((TextView) view.findViewById(R.id.info_value)).getText());
        }
        return rows;
    }
}
