/*
 * Loads the appliance's error list through UseCaseGetErrorListInformation and shows a loading
 * overlay until the result arrives. A non-null result is moved to the UI thread, where it fills
 * both a list view and a paged detail view. screenMode records which of the two is showing; the
 * back key and the home button switch from mode 2 back to the list (mode 1). In installer mode the
 * menu also offers a report, which runs UseCaseGenerateApplicationReport and hands the outcome to
 * ErrorReportListener. lastLoadTime stays zero until the first non-null list arrives, and
 * canMakeRequestOnResume uses it to avoid reloading on every resume.
 */
package com.bosch.de.tt.prowaterheater.mvc.errorlist;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGenerateApplicationReport;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetErrorListInformation;
import com.bosch.de.tt.prowaterheater.model.ErrorDescriptor;
import com.bosch.de.tt.prowaterheater.mvc.NetworkViewController;
import com.bosch.de.tt.prowaterheater.mvc.adapter.ErrorListAdapter;
import com.bosch.de.tt.prowaterheater.util.LayoutUtil;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import app.ble.IntOps;
import listener.ErrorItemClickListener;
import listener.PageChangeListener;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ErrorListController extends NetworkViewController
{
    public static final int DEFAULT_INDEX = 0;
    public RelativeLayout errorDetailLayout;
    public RelativeLayout errorListLayout;
    public ViewPager detailPager;
    public PageIndicator pageIndicator;
    public ListView errorListView;
    public ErrorListAdapter errorListAdapter;
    public BoschTextView headerText;
    /**
     * Raw list, replaced on each load by UpdateUiRunnable with a fresh copy of the loaded errors.
     */
    public ArrayList errorItems = new ArrayList();
    /**
     * 1 is list mode, set by showErrorList; onKeyDown and onOptionsItemSelected compare against 2
     * to leave the other mode.
     */
    public int screenMode = 1;
    public List<ErrorDescriptor> errors;
    /**
     * Set only when a non-null list is delivered, so zero means no successful load yet.
     */
    public long lastLoadTime;
    public ErrorDescriptor activeError = null;
    public View loadingLayout;
    public BoschTextView loadingText;


    @Override
    public void makeRequest()
    {
        // showLoading posts to the UI thread itself, so the use case callbacks below can call it
        // directly.
        showLoading(true, getString(R.string.error_list_loading_message));
        new UseCaseGetErrorListInformation(this, facade, new UseCaseGetErrorListInformation.ErrorListInformationListener()
        {
            @Override
            public void onUseCaseError(ProWaterError error)
            {
                // On failure the overlay is hidden, but lastLoadTime stays zero, so
                // canMakeRequestOnResume still allows a retry on the next resume.
                showLoading(false, null);
            }


            @Override
            public void onErrorListReady(List<ErrorDescriptor> errorList, ErrorDescriptor activeError)
            {
                // A null list changes nothing: the overlay stays visible and no time is recorded.
                if (null != errorList)
                {
                    lastLoadTime = System.currentTimeMillis();
                    // The views are touched only inside UpdateUiRunnable, which runs on the UI
                    // thread.
                    runOnUiThread(new UpdateUiRunnable(errorList, activeError));
                }
            }
        }).execute();
    }


    @Override
    public boolean canMakeRequestOnResume()
    {
        // True only until the first non-null list has been loaded; later resumes keep the data
        // already shown.
        return lastLoadTime == 0;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_errorlist);

        View headerView = findViewById(R.id.header);
        headerText = headerView.findViewById(R.id.header_text);
        ImageView headerIcon = headerView.findViewById(R.id.header_icon);
        headerIcon.setImageResource(R.drawable.error);

        errorDetailLayout = findViewById(R.id.error_detail_layout);
        errorListLayout = findViewById(R.id.error_list_layout);
        detailPager = findViewById(R.id.error_detail_viewpager);
        pageIndicator = findViewById(R.id.circleIndicator);

        errorListView = findViewById(R.id.error_list_view);

        loadingLayout = findViewById(R.id.activity_errorlist_loading_layout);
        loadingText = loadingLayout.findViewById(R.id.loading_text);

        errorListView.setOnItemClickListener(new ErrorItemClickListener(this));
        pageIndicator.setOnPageChangeListener(new PageChangeListener(this));
        headerText.setText(R.string.navdrawer_item_errorlist);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuBar = getMenuInflater();
        menuBar.inflate(R.menu.menu_bar, menu);

        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The shared menu_bar resource holds items this screen does not offer, so they are removed
        // each time the menu is prepared. The report is an installer tool, offered in installer
        // mode only.
        menu.removeGroup(R.id.comfort_test_menu);
        menu.removeItem(R.id.action_recirculation);
        if (!isInstallerMode())
        {
            menu.removeItem(R.id.action_report);
        }
        menu.removeItem(R.id.action_installer);

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // When IntOps.matches holds for screenMode and 2, back returns to the list instead
                // of reaching super, so the screen is not left.
                if (IntOps.matches(screenMode, 2))
                {
                    showErrorList();
                    setMenuLayout();

                    return false;
                }

                return super.onKeyDown(keyCode, event);
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    
    @Override
    public boolean isScreenshotDisabled()
    {
        return true;
    }


    @Override
    public String getActivityNameForFabricEvent()
    {
        return "Error List";
    }


    @Override
    public int getSelfNavDrawerItem()
    {
        return NAVDRAWER_ITEM_ERRORLIST;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home)
        {
            // Outside mode 2 the home item falls through to super.onOptionsItemSelected.
            if (IntOps.matches(screenMode, 2))
            {
                showErrorList();
                setMenuLayout();

                return true;
            }
        }
        else if (itemId == R.id.action_report)
        {
            // ErrorReportListener hides this overlay again on both success and error.
            showLoading(true, getString(R.string.data_monitoring_collecting_data));
            new UseCaseGenerateApplicationReport(getApplicationContext(), facade,
                    new ErrorReportListener(this)).execute();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    public final void showErrorList()
    {
        screenMode = 1;
        // The hidden detail layout gets LayoutUtil's empty touch listener, and the list layout's
        // listener is cleared.
        errorDetailLayout.setVisibility(View.INVISIBLE);
        errorDetailLayout.setOnTouchListener(LayoutUtil.getEmptyTouchListener());
        errorListLayout.setVisibility(View.VISIBLE);
        errorListLayout.setOnTouchListener(null);
        headerText.setText(R.string.navdrawer_item_errorlist);
    }


    /**
     * Safe to call from any thread because the work is posted with runOnUiThread; a null message
     * shows empty text.
     */
    public final void showLoading(final boolean show, final String message)
    {
        this.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                String m = message;
                if (message == null)
                {
                    m = "";
                }

                loadingText.setText(m);
                View loadingLayout1 = loadingLayout;
                loadingLayout1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Carries one use case result onto the UI thread and rebuilds both adapters from it.
     */
    private class UpdateUiRunnable implements Runnable
    {
        private final List<ErrorDescriptor> errorList;
        private final ErrorDescriptor activeError;

        public UpdateUiRunnable(List<ErrorDescriptor> errorList, ErrorDescriptor activeError)
        {
            super();

            this.errorList = errorList;
            this.activeError = activeError;
        }

        @Override
        public void run()
        {
            // errorItems gets its own copy, while errors keeps the reference to the delivered
            // list.
            ArrayList<ErrorDescriptor> errorItems = new ArrayList(errorList);
            ErrorListController.this.errorItems = errorItems;
            errors = errorList;
            ErrorListController.this.activeError = activeError;

            // The appliance error event is sent only when the list is non-empty and an active
            // error was reported.
            if (!errorItems.isEmpty() && activeError != null)
            {
                fabricManager.sendErrorFromApplianceEvent(activeError.getErrorCode());
            }

            // create error pager adapter for detail view
            ErrorPagerAdapter adapter = new ErrorPagerAdapter(getSupportFragmentManager());
            // setData copies the list, so the pager keeps the contents as they were at this point.
            adapter.setData(errorList);
            detailPager.setAdapter(adapter);
            pageIndicator.setViewPager(detailPager);

            // create adapter for error list view
            errorListAdapter = new ErrorListAdapter(ErrorListController.this.getBaseContext(),
                    errorList, ErrorListController.this.activeError);
            errorListView.setAdapter(errorListAdapter);

            // The overlay is hidden only after both adapters are in place.
            showLoading(false, null);
        }
    }
}
