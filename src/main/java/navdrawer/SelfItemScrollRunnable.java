package navdrawer;

import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;

/**
 * Scrolls the nav drawer so that the item of the current screen is in view.
 */
public final class SelfItemScrollRunnable implements Runnable {

    public final BaseActivity activity;

    public SelfItemScrollRunnable(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.navDrawerScrollView != null && activity.selfNavDrawerItemView != null) {
            activity.navDrawerScrollView.scrollTo(0, activity.selfNavDrawerItemView.getTop());
        }
    }
}
