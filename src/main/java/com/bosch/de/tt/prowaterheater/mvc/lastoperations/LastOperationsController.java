/*
 * Loads the most recent operations and prepares them, together with gas and water prices, for
 * display. onCreate binds the views, shows a loading message and attaches a layout-change listener
 * to the list. canMakeRequestOnResume allows a request only while lastUpdateTime is still zero.
 * The success callback of makeRequest sets lastUpdateTime, keeps at most five operations and pads
 * the list with localized empty entries up to five. It then updates the gas cost in systemUnits
 * and hands the prices to a cost runnable on the UI thread. The error callback shows the empty
 * layout with an error text.
 */
package com.bosch.de.tt.prowaterheater.mvc.lastoperations;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bosch.common.models.GasType;
import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.units.UnitParameterType;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseGetLastOperationsData;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;
import com.bosch.de.tt.prowaterheater.mvc.NetworkViewController;
import com.bosch.de.tt.prowaterheater.mvc.common.Consumption;
import com.bosch.de.tt.prowaterheater.mvc.common.Cost;
import com.bosch.de.tt.prowaterheater.mvc.common.CountrySymbol;
import com.bosch.de.tt.prowaterheater.mvc.common.Usage;
import com.bosch.tt.boschcontrols.view.BoschTextView;

import operations.LayoutChangeListener;
import operations.LoadingMessageRunnable;
import operations.ShowCostsRunnable;
import operations.ShowDefaultCostsRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Last operations screen controller.
 */
public class LastOperationsController extends NetworkViewController {
   /** Initial value of the last update time. */
   public static final int DEFAULT_INDEX = 0;

   /** The displayed last operations. */
   public List<Usage> usages;

   /** The time that the last request was made in ms. */
   public long lastUpdateTime;

   /** The total amount of water. */
   public float waterAmount = 0;

   /** The total amount of gas. */
   public float gasAmount = 0;

   /** The total cost. */
   public float totalCost = 0;

   /** The count number of last operations. */
   public int usageCount = 0;

   /** The header title. */
   public BoschTextView headerTitle;

   /** The loading text. */
   public BoschTextView loadingText;

   /** The not empty relative layout. */
   public RelativeLayout notEmptyLayout;

   /** The empty relative layout. */
   public RelativeLayout emptyLayout;

   /** The empty list string. */
   public BoschTextView emptyText;

   /** The loading layout. */
   public View loadingLayout;

   /** The listview component. */
   public ListView operationsList;

   /** Instance of repository. */
   public RepositoryProWater repository;

   /**
    * lastUpdateTime is set only in the success callback, so after a failed request this check
    * keeps returning true.
    */
   @Override public boolean canMakeRequestOnResume() {
      // Only request data if none has been loaded yet
      return lastUpdateTime == DEFAULT_INDEX;
   }

   @Override public void makeRequest() {
      UseCaseGetLastOperationsData useCaseLastOperations =
         new UseCaseGetLastOperationsData(facade,
            new UseCaseGetLastOperationsData.LastOperationsInformationListener() {
            @Override public void onLastOperationsReady(final List<Usage> operations) {
               // Set last update time
               lastUpdateTime = System.currentTimeMillis();

               // Only the first five operations are copied: eight operations give five entries,
               // and two operations give two entries plus three placeholders from the loop below.
               List<Usage> localizedUsages = new ArrayList<Usage>();

               for (int i = 0, s = Math.min(operations.size(), 5); i < s; i++) {
                  localizedUsages.add(operations.get(i));
               }

               // Fill up the list with empty entries so that five are always shown
               while (localizedUsages.size() < 5) {
                  // Each placeholder starts as a default Usage. Its gas and water consumption are
                  // replaced by their localized form for the current country and the configured
                  // unit type, using the GAS_CONSUMPTION and WATER_VOLUME parameter types.
                  Usage info = new Usage();

                  Consumption convertedGasConsumption = info.getGasConsumption();
                  Consumption convertedWaterConsumption = info.getWaterConsumption();

                  CountrySymbol currentCountry =
                     CountrySymbol.fromSymbol(repository.getSystemUnits().getLocation());

                  convertedGasConsumption =
                     (Consumption) convertedGasConsumption.getLocalizableObject(currentCountry,
                        systemUnits.getUnitType(), UnitParameterType.GAS_CONSUMPTION);
                  convertedWaterConsumption =
                     (Consumption) convertedWaterConsumption.getLocalizableObject(currentCountry,
                        systemUnits.getUnitType(), UnitParameterType.WATER_VOLUME);

                  info.setGasConsumption(convertedGasConsumption);
                  info.setWaterConsumption(convertedWaterConsumption);

                  localizedUsages.add(info);
               }

               // After padding, the list always holds exactly five entries.
               usages = localizedUsages;

               // Get prices
               if (usages != null && !usages.isEmpty()) {
                  final CountrySymbol currentCountry =
                     CountrySymbol.fromSymbol(systemUnits.getLocation());

                  // The gas type is null when the app is offline or the repository has no system
                  // info; the Cost helpers below receive that null as it is.
                  final GasType gasType =
                     BaseActivity.isOffline() || RepositoryProWater.getInst().getSystemInfo() == null
                        ? null
                        : RepositoryProWater.getInst().getSystemInfo().getGasType();

                  // While the cost reminder is unconfirmed, the stored gas cost is reset to the
                  // location's default price and unit and then written back through setGasCost.
                  if (!systemUnits.isCostReminderConfirmed()) {
                     Cost gasCost = systemUnits.getGasCost();
                     gasCost.setCostValue(
                        Cost.getDefaultGasPriceByLocation(currentCountry, gasType));
                     gasCost.setUnit(Cost.getGasPriceUnit(currentCountry, gasType));
                     systemUnits.setGasCost(gasCost);
                  } else {
                     // Once the reminder is confirmed, the user's gas price value is kept and only
                     // its unit is refreshed for the current location and gas type.
                     systemUnits.getGasCost().setUnit(Cost.getGasPriceUnit(currentCountry,
                        gasType));
                  }

                  // The prices are read after the gas cost update above. As a result, gasPrice is
                  // the location default whenever the reminder is unconfirmed.
                  double waterPrice = systemUnits.getWaterCost().getCostValue();
                  
                  double gasPrice = systemUnits.getGasCost().getCostValue();
                  
                  // check if we should show the reminder to the user for setting the costs
                  if (!systemUnits.isCostReminderConfirmed()) {
                     // The unconfirmed case receives both prices; the confirmed case receives only
                     // the controller.
                     runOnUiThread(new ShowCostsRunnable(LastOperationsController.this,
                        waterPrice, gasPrice));
                  } else {
                     runOnUiThread(new ShowDefaultCostsRunnable(LastOperationsController.this));
                  }
               } else {
                  // Hide loading view
                  runOnUiThread(new LoadingMessageRunnable(LastOperationsController.this, null,
                     false));

                  // This branch swaps the list layout for the empty layout instead of showing cost
                  // data.
                  notEmptyLayout.setVisibility(View.INVISIBLE);
                  emptyLayout.setVisibility(View.VISIBLE);
               }
            }

            // An error leaves lastUpdateTime unchanged and leaves usages as it was before the
            // request.
            @Override public void onUseCaseError(final ProWaterError error) {
               Log.e(LastOperationsController.class.getSimpleName(),
                  "requestLastOperations onError... " + error.getMessage());
               runOnUiThread(new Runnable() {
                  @Override public void run() {
                     // Hide loading view
                     runOnUiThread(new LoadingMessageRunnable(LastOperationsController.this, null,
                        false));

                     // Hide loading view
                     runOnUiThread(new LoadingMessageRunnable(LastOperationsController.this, null,
                        false));

                     // The empty layout is reused for failures, but its text is replaced with the
                     // loading error message.
                     notEmptyLayout.setVisibility(View.INVISIBLE);
                     emptyLayout.setVisibility(View.VISIBLE);
                     emptyText.setText(getString(R.string.last_operations_loading_error));
                  }
               });
            }
         });
      // Starts the use case; its results arrive only through the listener callbacks above.
      useCaseLastOperations.execute();
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.activity_last_operations);

      // Instantiate repository
      repository = RepositoryProWater.getInst();

      // Initialize UI components

      // Header components
      final View headerContainer = findViewById(R.id.header);
      headerTitle = headerContainer.findViewById(R.id.header_text);
      ImageView headerImage = headerContainer.findViewById(R.id.header_icon);

      // Loading components
      loadingLayout = findViewById(R.id.activity_last_operations_loading_layout);
      // The loading text is looked up inside the loading layout rather than in the whole content
      // view.
      loadingText = loadingLayout.findViewById(R.id.loading_text);

      // Main value components
      notEmptyLayout = findViewById(R.id.last_operations_not_empty);
      emptyLayout = findViewById(R.id.last_operations_empty);
      emptyText = findViewById(R.id.last_operations_empty_textview);

      operationsList = findViewById(R.id.operations_list);

      // Update UI components

      // Header components
      headerTitle.setText(R.string.navdrawer_item_lastoperations);
      headerImage.setImageResource(R.drawable.lastoperations);

      // Loading layout
      String text = getString(R.string.last_operations_loading_message);

      // show the loading screen
      runOnUiThread(new LoadingMessageRunnable(LastOperationsController.this, text, true));

      // The listener receives this controller, so it can reach the controller's public fields when
      // the list's layout changes.
      operationsList.addOnLayoutChangeListener(new LayoutChangeListener(this));
   }

   /**
    * Returns true for this screen.
    */
   @Override public boolean isScreenshotDisabled() {
      return true;
   }

   @Override public String getActivityNameForFabricEvent() {
      return "Last Operations";
   }

   /**
    * Marks the last operations entry as this screen's navigation drawer item.
    */
   @Override public int getSelfNavDrawerItem() {
      return NAVDRAWER_ITEM_LASTOPERATIONS;
   }
}
