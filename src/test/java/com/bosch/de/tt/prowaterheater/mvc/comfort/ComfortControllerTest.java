/*
 * Checks the comfort chart of ComfortController against a connected appliance. Once polling runs,
 * each line's last point must equal the appliance's current value. Both the options menu toggle
 * and a tap in the label grid must remove a line. plotted turns the chart data into "label value"
 * strings, so a whole chart state compares as one list.
 */
package com.bosch.de.tt.prowaterheater.mvc.comfort;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComfortControllerTest {

    @Test
    public void plotsThePolledValuesAndItsTogglesHideALine() throws Exception {
        TestSessions.applianceConnected();
        ComfortController comfort = Robolectric.buildActivity(ComfortController.class).setup().get();
        // The test waits for a first burner power sample, then for sampleCount to grow past it, so
        // at least two polls have arrived before the values are compared.
        TestSessions.runClockUntil(() -> !comfort.burnerPowerHistory.isEmpty(), 30);
        int polled = comfort.sampleCount;
        TestSessions.runClockUntil(() -> comfort.sampleCount > polled, 30);

        assertEquals(List.of("Inlet temperature 15.2", "Outlet temperature 44.8", "Box temperature 30.1",
                "Water flow 5.7", "Burner power 60.0"), plotted(comfort));

        shadowOf(comfort).clickMenuItem(R.id.temperatureIn);
        // The menu toggle shows only at the next poll, so the test waits for another sample before
        // checking that the inlet line is gone.
        int hidden = comfort.sampleCount;
        TestSessions.runClockUntil(() -> comfort.sampleCount > hidden, 30);
        assertEquals(List.of("Outlet temperature 44.8", "Box temperature 30.1", "Water flow 5.7", "Burner power 60.0"),
                plotted(comfort));

        GridView labels = comfort.findViewById(R.id.grid_labels);
        // A tap on the grid at the line's ordinal position is checked with no clock advance, so it
        // must redraw the chart at once.
        labels.performItemClick(null, ChartLine.OUTLET_TEMPERATURE.ordinal(), 0);
        assertEquals(List.of("Box temperature 30.1", "Water flow 5.7", "Burner power 60.0"), plotted(comfort));
    }

    /** Each line still in the chart with the value of its last point. */
    static List<String> plotted(ComfortController comfort) {
        List<String> lines = new ArrayList<>();
        for (LineDataSet line : comfort.chart.getData().dataSets) {
            // getEntryCount() - 1 is the index of the last point; a line with no entries would
            // throw here.
            lines.add(line.label + " " + line.entries.get(line.getEntryCount() - 1).value);
        }
        return lines;
    }
}
