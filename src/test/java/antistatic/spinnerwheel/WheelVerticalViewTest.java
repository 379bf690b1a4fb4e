package antistatic.spinnerwheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialogs.NumberWheelAdapter;
import wheel.OnSetpointScrollListener;

/** The dashboard sends a setpoint when the wheel stops scrolling, and never on its own refresh. */
@RunWith(RobolectricTestRunner.class)
public class WheelVerticalViewTest {

  final Context context = RuntimeEnvironment.getApplication();
  final WheelVerticalView wheel = new WheelVerticalView(context, null);
  final List<String> events = new ArrayList<>();

  public WheelVerticalViewTest() {
    wheel.setViewAdapter(new NumberWheelAdapter(context, 35, 55, 5));
    wheel.addChangingListener((view, oldIndex, newIndex) -> events.add(oldIndex + ">" + newIndex));
    wheel.addScrollingListener(new OnSetpointScrollListener() {
      @Override
      public void onScrollingStarted() {
        events.add("started");
      }

      @Override
      public void onScrollingStopped() {
        events.add("stopped at " + wheel.getCurrentItem());
      }
    });
  }

  @Test
  public void refreshMovesWithoutScrollEventsAndPresetAnimatesToItsStop() {
    wheel.setCurrentItem(1, false);
    assertEquals(List.of("0>1"), events);
    assertEquals("40", ((TextView) wheel.getChildAt(1)).getText().toString());
    events.clear();

    wheel.setCurrentItem(3, true);
    assertEquals(List.of("started"), events);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    assertEquals(List.of("started", "1>2", "2>3", "stopped at 3"), events);
  }
}
