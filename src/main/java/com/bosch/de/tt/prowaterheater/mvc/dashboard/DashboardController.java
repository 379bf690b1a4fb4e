/*
 * Drives the dashboard screen: it shows the setpoint fragment, polls the appliance for setpoint
 * information and sends user setpoint changes. onCreate builds a DashboardFragment from the unit's
 * min/max temperature and label, and a DashboardModel with the same limits. makeRequest starts a
 * fixed-rate poll; its results return through DashboardSetpointListener, which updates SystemInfo,
 * the model and the layout. A setpoint edit pauses polling, sets Base's global setpoint-writing
 * lock and is debounced through a Handler before sending, so polled values cannot override the
 * user's pending value. The recirculation menu item enables recirculation on demand, optionally
 * after a confirmation dialog.
 */
package com.bosch.de.tt.prowaterheater.mvc.dashboard;

import callbacks.UpdateSetpointRunnable;
import callbacks.RecirculationResultListener;
import callbacks.RecirculationLayoutRunnable;
import callbacks.ModeLayoutRunnable;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.container.SystemInfo;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetSetpointInformation;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseSetRecirculationOnDemand;
import com.bosch.de.tt.prowaterheater.facade.FacadeType;
import com.bosch.de.tt.prowaterheater.mvc.Base;
import com.bosch.de.tt.prowaterheater.mvc.NetworkViewController;
import com.bosch.de.tt.prowaterheater.mvc.common.Measure;
import com.bosch.de.tt.prowaterheater.mvc.fragment.CustomDialogFragment;
import com.bosch.de.tt.prowaterheater.mvc.fragment.DashboardFragment;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import java.util.concurrent.TimeUnit;

/**
 * get the temperature value and show it to the desired view if the layout of the dashboard is refreshed
 */
public class DashboardController extends NetworkViewController implements DashboardFragment.DashboardFragmentListener
{
   public static final String TAG = DashboardController.class.getSimpleName();
   public RelativeLayout dashboardWaitLayout;
   public RelativeLayout dashboardView;
   public DashboardFragment dashboardFragment;
   public SystemInfo systemInfo;
   public DashboardModel model;
   public boolean ready = false;
   /**
    * Set once the fragment reports it was created. Listener callbacks check it before refreshing
    * the operation mode.
    */
   public boolean fragmentCreated = false;

   //time in ms between polls
   private static final long POLL_DELAY_THROTTLE = 1000;
   /**
    * The most recent delayed setpoint send. While it exists and has not expired, onSetpointReady
    * ignores polled setpoints so the user's value is not replaced.
    */
   public ChangeSetpointTask pendingSetpointTask;
   /**
    * Created lazily on the first poll and reused for every later poll.
    */
   public UseCaseGetSetpointInformation setpointInformationUseCase;
   /**
    * Time of the last poll that ran, in ms. Runs that come within POLL_DELAY_THROTTLE of it are
    * skipped.
    */
   public long lastPollTime;
   public MenuItem recirculationMenuItem;
   /**
    * Whether to skip the recirculation confirmation. It is loaded from storage on a menu tap and
    * updated by the dialog checkbox.
    */
   public boolean hideRecirculationDialog;
   /**
    * Stops a second dialog from opening while one is showing. Both dialog buttons reset it.
    */
   public boolean recirculationDialogShown;
   /**
    * Created during construction on the thread that builds the activity, so delayed setpoint sends
    * run on that thread.
    */
   public Handler handler2 = new Handler();

   @Override
   public String getActivityNameForFabricEvent()
   {
      return "Overview";
   }

   @Override
   public int getSelfNavDrawerItem()
   {
      return NAVDRAWER_ITEM_DASHBOARD;
   }

   @Override
   public boolean isScreenshotDisabled()
   {
      return true;
   }

   /**
    * method is passing the changes to the layout
    */
   public final void refreshOperationMode()
   {
      // Checks run in priority order: ionization gives mode 4, then a bathroom controller gives 5,
      // then active recirculation on demand gives 3, otherwise 1. For example, ionization and
      // recirculation both on still give 4.
      if(systemInfo.isIonization())
      {
         runOnUiThread(new ModeLayoutRunnable(this, 4));
      }
      else
      {
         if (systemInfo.hasBathroomController())
         {
            runOnUiThread(new ModeLayoutRunnable(this, 5));
         }
         else
         {
            if (systemInfo.isRecirculationOnDemandActive())
            {
               runOnUiThread(new ModeLayoutRunnable(this, 3));
            }
            else
            {
               runOnUiThread(new ModeLayoutRunnable(this, 1));
            }
         }
      }
   }

   @Override
   public void makeRequest()
   {
      // The error banner is shown exactly when SystemInfo holds a non-null active failure.
      Boolean errorMessageVisible = systemInfo.getActiveFailure() != null;

      // Clears the setpoint-writing lock so the first polled setpoint can update the model.
      Base.setLockSetPointWriting(Boolean.FALSE);
      runOnUiThread(new ShowErrorRunnable(this, errorMessageVisible));
      dashboardWaitLayout.setVisibility(View.GONE);
      dashboardView.setVisibility(View.VISIBLE);
      // The poll is scheduled only when the scheduler reports no tasks, so repeated makeRequest
      // calls do not stack polls; later calls only resume.
      if (setPointScheduler.getTaskCount() == 0)
      {
         setPointScheduler.scheduleAtFixedRate(new Runnable() {
         @Override
               public void run()
               {
                  // The task fires every 10 seconds, starting at once. This check also skips any
                  // run less than 1000 ms after the previous one.
                  if( System.currentTimeMillis() - lastPollTime > POLL_DELAY_THROTTLE )
                  {
                     lastPollTime = System.currentTimeMillis();

                     if (setpointInformationUseCase == null)
                     {
                        setpointInformationUseCase = new UseCaseGetSetpointInformation(facade, systemUnits,
                              new DashboardSetpointListener(DashboardController.this));
                     }
                     setpointInformationUseCase.execute();
                  }
               }
            },0, 10,TimeUnit.SECONDS);
      }
      // Also resumes a poll that scrolling, a setpoint change or a recirculation request had
      // paused.
      resumeSetpointScheduler();
   }

   public final void resumeSetpointScheduler()
   {
      // Polling resumes only while the activity is running.
      if (isActivityRunning())
      {
         setPointScheduler.resume();
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.new_activity_dashboard);

      View view = findViewById(R.id.header);

      BoschTextView headerText = view.findViewById(R.id.header_text);
      headerText.setText(R.string.navdrawer_item_dashboard);
      ImageView headerIcon = view.findViewById(R.id.header_icon);
      headerIcon.setImageResource(R.drawable.dashboard_nav);

      dashboardWaitLayout = findViewById(R.id.dashboard_wait_data_layout);
      dashboardView = findViewById(R.id.dashboard_view);

      // Taken from the repository singleton. The listener callbacks write failure, ionization and
      // bathroom flags into this same object.
      systemInfo = RepositoryProWater.getInst().getSystemInfo();
      Bundle dashboardBundle = new Bundle();
      // The fragment receives the min/max as ints, truncated from the floats. The model below
      // keeps the float values.
      dashboardBundle.putInt("bundle_key_unitconfiguration_min_temperature", (int) systemUnits.getMinTemperature());
      dashboardBundle.putInt("bundle_key_unitconfiguration_max_temperature", (int) systemUnits.getMaxTemperature());
      dashboardBundle.putString("bundle_key_unitconfiguration_temperature_unit_label", systemUnits.getTemperatureUnit());
      dashboardFragment = new DashboardFragment();
      dashboardFragment.setArguments(dashboardBundle);
      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.fragmentContainer, dashboardFragment);
      fragmentTransaction.commit();
      model = new DashboardModel(systemUnits.getMinTemperature(), systemUnits.getMaxTemperature());
   }

   @Override
   public void onScrollingStarted()
   {
      // Scrolling pauses polling and locks setpoint writing, so polled values cannot move the
      // display while the user scrolls.
      setPointScheduler.pause();
      Base.setLockSetPointWriting(Boolean.TRUE);
   }

   @Override
   public void onSetpointValueChange(int setpointValue)
   {
      Base.setLockSetPointWriting(Boolean.TRUE);
      // Writing is locked in every case, but the send is scheduled only when a scheduler exists.
      if( setPointScheduler != null )
      {
         setPointScheduler.pause();
         changeSetpoint(setpointValue);
      }
   }

   @Override
   public void onFragmentCreated()
   {
      fragmentCreated = true;
      refreshOperationMode();
   }

   /**
    * method is updating the layout and the temperature
    */
   public void updateSetpointLayout()
   {
      runOnUiThread(new Runnable()
      {
         @Override
         public void run()
         {
            // The fragment is refreshed only while the lock is clear, so a poll result cannot
            // overwrite a value being edited. The wait overlay is hidden either way.
            if( dashboardFragment != null && model != null )
            {
               if( !Base.isLockSetPointWriting() )
               {
                  dashboardFragment.refreshViewLayer(model);
               }
            }
            dashboardWaitLayout.setVisibility(View.GONE);
            dashboardView.setVisibility(View.VISIBLE);
         }
      });
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu)
   {
      MenuInflater inflater = getMenuInflater();
      // The menu is inflated only for the ICOM facade. For any other facade, recirculationMenuItem
      // stays null and onPrepareOptionsMenu skips the icon.
      if (facade.getType().equals(FacadeType.ICOM))
      {
         inflater.inflate(R.menu.menu_bar, menu);
         recirculationMenuItem = menu.findItem(R.id.action_recirculation);
      }
      return Boolean.TRUE;
   }

   @Override
   public boolean onPrepareOptionsMenu(Menu menu)
   {
      // These entries are removed on every prepare, so the dashboard never shows them.
      menu.removeGroup(R.id.comfort_test_menu);
      menu.removeItem(R.id.action_report);
      menu.removeItem(R.id.action_installer);
      if (recirculationMenuItem != null)
      {
         // The icon mirrors the recirculation flag in SystemInfo, which
         // enableRecirculationOnDemand sets before its request is sent.
         recirculationMenuItem
               .setIcon(systemInfo.isRecirculationOnDemandActive() ? R.drawable.recirculation_selected : R.drawable.recirculation_normal);

      }
      return super.onPrepareOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item)
   {
      // The superclass result is ignored; every item is reported as handled.
      super.onOptionsItemSelected(item);

      if( item.getItemId() == R.id.action_recirculation )
      {
         // A tap while recirculation is already active does nothing. Otherwise the stored
         // preference decides between enabling at once and asking first.
         if( !systemInfo.isRecirculationOnDemandActive() )
         {
            hideRecirculationDialog = storageManager.getShouldHideRecirculationDialog();
            if( hideRecirculationDialog )
            {
               enableRecirculationOnDemand();
            }
            else
            {
               showRecirculationOnDemandDialog();
            }
         }
      }

      return Boolean.TRUE;
   }

   public final void enableRecirculationOnDemand()
   {
      // The state, layout and mode are updated before the request. Polling is paused, and
      // onRecirculationOnDemandStatus skips layout updates while paused, so polled status cannot
      // change the layout until polling resumes.
      systemInfo.setRecirculationOnDemandActive(true);
      runOnUiThread(new RecirculationLayoutRunnable(this, true));
      refreshOperationMode();
      if( setPointScheduler != null ){setPointScheduler.pause();}
      // The outcome is delivered to RecirculationResultListener.
      new UseCaseSetRecirculationOnDemand(facade, Boolean.TRUE, new RecirculationResultListener(this));
   }


   public void showRecirculationOnDemandDialog()
   {
      runOnUiThread(new Runnable()
      {
         @Override
         public void run()
         {
            // Runs on the UI thread so the flag check and set cannot interleave with the dialog
            // buttons that reset it.
            if( !recirculationDialogShown )
            {
               recirculationDialogShown = true;

               CustomDialogFragment.Builder builder = new CustomDialogFragment.Builder(getString(R.string.warning), getString(R.string.no), DashboardController.this.getString(R.string.yes));

               builder.setCustomView(new CustomDialogFragment.CustomView()
               {
                  @Override
                  public void addCustomView(LayoutInflater layoutInflater, FrameLayout frameLayout)
                  {
                     // Inflated with no parent, then added to the dialog's frame.
                     ViewGroup viewGroup = (ViewGroup)layoutInflater.inflate(R.layout.fragment_recirculation_dialog, null);
                     frameLayout.addView(viewGroup);

                     viewGroup.findViewById(R.id.checkbox_text).setOnClickListener(new CheckboxClickListener(viewGroup));

                     CheckBox input = viewGroup.findViewById(R.id.checkbox_input);
                     input.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                           // Only records the choice; the positive button persists it.
                           hideRecirculationDialog = b;
                        }
                     });
                  }

                  @Override
                  public void onPositiveButton()
                  {
                     recirculationDialogShown = false;
                     // The choice is stored before enabling, so a checked box skips this dialog on
                     // later taps.
                     storageManager.storeRecirculationPreference(hideRecirculationDialog);
                     enableRecirculationOnDemand();
                  }

                  @Override
                  public void onNegativeButton()
                  {
                     recirculationDialogShown = false;
                  }
               });

               builder.build().show(getSupportFragmentManager(), TAG);
            }
         }
      });
   }

   private void changeSetpoint(int value)
   {
      float floatValue = (float)value;

      // Each change cancels the previous pending task and posts a new one 3000 ms later, so only
      // the last value in a burst is sent. For example, moving to 50 and then to 52 within 3 s
      // sends only 52.
      Base.setLockSetPointWriting(Boolean.TRUE);

      if (pendingSetpointTask != null)
      {
         handler2.removeCallbacks(pendingSetpointTask);
      }
      pendingSetpointTask = new ChangeSetpointTask(floatValue);

      handler2.postDelayed(pendingSetpointTask, 3000);
   }


   /**
   * Applies the setpoint
   *
   * @param dashboardController controller whose model receives the setpoint
   * @param setpoint setpoint to apply
   */
   public static void applySetpoint(DashboardController dashboardController, Measure setpoint)
   {

      // A null setpoint changes nothing, including the lock.
      if (setpoint != null)
      {
         // A polled value is accepted when writing is unlocked, or when it equals the model's
         // current value while locked. While locked, DashboardModel keeps its old value, so that
         // case only refreshes the layout. Either way the lock is then cleared.
         if (!Base.isLockSetPointWriting()
               || setpoint.getValue() == dashboardController.model.getSetPointTemperature().getValue())
         {
            dashboardController.model.setSetPointTemperature(setpoint);
            dashboardController.runOnUiThread(new UpdateSetpointRunnable(dashboardController));
         }
         Base.setLockSetPointWriting(Boolean.FALSE);
      }
   }

   /**
    * A delayed setpoint send. Its timestamp is set when created and reset when it runs. isExpired
    * becomes true 5000 ms after the later of the two, which is when the poll listener stops
    * ignoring polled setpoints.
    */
   public class ChangeSetpointTask implements Runnable
   {
      public long timestamp;
      public float setpoint;

      public ChangeSetpointTask(float setpoint)
      {
         this.timestamp = System.currentTimeMillis();
         this.setpoint = setpoint;
      }

      public float getSetpoint()
      {
         return setpoint;
      }

      public boolean isExpired()
      {
         return System.currentTimeMillis() - this.timestamp > 5000;
      }

      @Override
      public void run()
      {
         // Resetting the clock here means polled setpoints are ignored for 5 s after the send
         // starts, not after the tap.
         timestamp = System.currentTimeMillis();
         float valueToSend = setpoint;
         // SetpointChangeListener receives the same value that is sent.
         facade.sendSetPointTemperature(new SetpointChangeListener(DashboardController.this,valueToSend),valueToSend);
      }
   }
}
