/*
 * Inflates the dashboard layout, feeds its dialer a measure, and draws it onto a shadowed Canvas.
 * It then compares the drawn labels and the sweep of the value arc with the range and value of
 * that measure.
 */
package com.bosch.tt.boschcontrols.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.LayoutInflater;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.List;

/** The dashboard's dialer, fed a temperature as DashboardFragment.refreshDialerUI feeds it. */
@RunWith(RobolectricTestRunner.class)
public class GaugeViewTest {

    /**
     * Inflated with no parent, the view has no size until the test lays it out.
     */
    final GaugeView dialer = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.fragment_dashboard, null).findViewById(R.id.dialer_layout_dialer_view);

    /** Draws the dialer; returns its labels and, last, the sweep of its value arc. */
    List<String> show(final Measure temperature) {
        dialer.applyMeasure(CommonUtils.transformToCommonMeasure(temperature), dialer.showDecimals);
        // A new Canvas for each call keeps the text and arc history to this one draw.
        final Canvas canvas = new Canvas();
        dialer.draw(canvas);
        final ShadowCanvas drawn = shadowOf(canvas);
        final List<String> shown = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            shown.add(drawn.getDrawnTextEvent(i).text);
        }
        // Takes the last arc painted, so the value arc must be drawn after any other arc.
        shown.add("arc " + drawn.getDrawnArc(drawn.getArcPaintHistoryCount() - 1).sweepAngle);
        return shown;
    }

    @Test
    public void dialerShowsItsRangeAndFillsTheArcToTheValue() {
        dialer.layout(0, 0, 400, 400);

        // From 30 to 60 the middle label is 45, and 42 lies 12 of the 30 units in, so 12/30 × 270
        // gives 108; with 65 the top becomes 65, the middle 47.5 shows as 48, and the arc is full.
        assertEquals(List.of("30", "45", "60", "arc 108.0"), show(new Measure(42f, "°C", 30f, 60f)));
        // a value beyond the range widens it
        assertEquals(List.of("30", "48", "65", "arc 270.0"), show(new Measure(65f, "°C", 30f, 60f)));
    }
}
