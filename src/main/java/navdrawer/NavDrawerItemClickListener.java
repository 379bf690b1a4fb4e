package navdrawer;

import android.view.View;

import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;

/**
 * Click on a nav drawer item: goes to that item's screen.
 */
public final class NavDrawerItemClickListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final int itemId;

    public NavDrawerItemClickListener(final BaseActivity activity, final int itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(final View v) {
        BaseActivity.goToNavDrawerItem(activity, itemId);
    }
}
