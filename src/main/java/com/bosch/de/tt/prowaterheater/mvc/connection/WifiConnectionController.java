/*
 * Runs the Wi-Fi connection screen as a four-step flow held in currentStep: 4 is the login form
 * for stored gateways, 1 asks for the appliance id and its password (typed or read from a
 * 45-character QR code), 2 sets a name and password for a new appliance, and 3 joins an existing
 * one. showStep switches the visible layout, header text and home icon for a step, and
 * onBackPressed walks back through the steps. loginGateway validates step 1 and starts
 * UseCaseLoginWifiConnection. submitRegistration validates step 2 or 3 and calls registerGateway,
 * whose WifiRegistrationListener carries the result on. Both requests show the loading view first,
 * and the static error helpers post dialogs built with a HideLoadingCallback.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.business.ProWaterError;
import com.bosch.de.tt.prowaterheater.business.ProWaterErrorType;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseLoginWifiConnection;
import com.bosch.de.tt.prowaterheater.business.usecase.UseCaseRegisterWifiConnection;
import com.bosch.de.tt.prowaterheater.mvc.Base;
import com.bosch.de.tt.prowaterheater.mvc.NetworkViewController;
import com.bosch.de.tt.prowaterheater.mvc.adapter.LoginGatewayAdapter;
import com.bosch.de.tt.prowaterheater.mvc.scanner.ScannerViewController;
import com.bosch.de.tt.prowaterheater.util.FormValidationTextWatcher;
import com.bosch.de.tt.prowaterheater.util.LoginUtils;
import com.bosch.tt.boschcontrols.view.BoschTextView;
import com.bosch.tt.icomdata.block.LoginData;

import app.dialogs.Constants;

import app.ble.IntOps;

import app.connection.ComLibInitCallback;
import app.connection.HideLoadingCallback;
import app.connection.LoadingVisibilityRunnable;
import app.connection.WifiScanClickListener;
import app.connection.WifiLoginClickListener;
import app.connection.ManualWifiConnectionClickListener;
import app.connection.WifiRefreshClickListener;
import app.connection.WifiHandleClickListener;
import app.connection.WifiHandleAltClickListener;
import app.connection.CameraScanClickListener;
import app.connection.WifiHelpClickListener;

import app.dialogs.ContextTextHolder;
import app.dialogs.ShowAlertDialog;

import validation.InputValidator;
import validation.KeyboardSuppressTouchListener;
import validation.ValidatedField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

public class WifiConnectionController extends NetworkViewController implements AdapterView.OnItemSelectedListener {

    /**
     * Request code used when onRequestPermissionsResult starts ScannerViewController for a result.
     */
    public static final int SCANNER_RESULT_CODE = 2001;
    /**
     * Request code for the camera permission; onRequestPermissionsResult acts only on this code
     * and ignores any other.
     */
    public static final int PERMISSION_REQUEST_CAMERA = 1;
    public ImageView headerIcon;
    public BoschTextView headerText;

    public RelativeLayout newRegisterButton;
    public RelativeLayout loginButton;
    public RelativeLayout changeConnectionButton;

    public RelativeLayout loginLayout;
    public RelativeLayout addFirstStepLayout;
    public RelativeLayout addSecondStepLayout;
    public RelativeLayout joinSecondStepLayout;

    public RelativeLayout scanQrButtonLayout;
    public RelativeLayout nextButtonLayout;
    public RelativeLayout applyButtonLayout;

    public EditText loginPasswordField;
    public EditText firstStepPasswordField;
    public EditText addApplianceNameField;
    public EditText newPasswordField;
    public EditText repeatPasswordField;
    public EditText joinApplianceNameField;
    public EditText joinPasswordField;
    public EditText applianceIdField;

    public Switch rememberPasswordSwitch;
    public Switch addRememberSwitch;
    public Switch joinRememberSwitch;

    public Spinner gatewaySpinner;
    public BoschTextView credentialsLink;
    public View joinApplyButton;


    public String requiredFieldMessage;

    /**
     * Each ContextTextHolder wraps the error label under one field and is passed to that field's
     * text watcher and validator.
     */
    public ContextTextHolder applianceIdErrorHandler;
    public ContextTextHolder firstStepPasswordErrorHandler;
    public ContextTextHolder nameErrorHandler;
    public ContextTextHolder newPasswordErrorHandler;
    public ContextTextHolder repeatPasswordErrorHandler;
    public ContextTextHolder joinNameErrorHandler;
    public ContextTextHolder joinPasswordErrorHandler;
    public ContextTextHolder passwordErrorHandler;

    public LoginGatewayAdapter gatewayAdapter;
    /**
     * Raw list of LoginData built in onCreate from the stored gateway map. It stays null when no
     * map is stored, and isGatewayListEmpty treats null and empty alike.
     */
    public ArrayList storedGateways;
    /**
     * Gateway currently chosen in the login spinner; onItemSelected replaces it on each selection.
     */
    public LoginData selectedGateway;

    /**
     * Parts of the last QR value accepted by onQRCodeValueRead: the first 9 characters, the next
     * 19, and the remaining 17.
     */
    public String qrApplianceId;
    public CharSequence qrPassword;
    public String qrSerial;

    /**
     * Shown step: 1 is the first add step, 2 the new-appliance second step, 3 the join second
     * step, and 4 the login form. In this file it is set by refreshStep and showStep.
     */
    public int currentStep;

    /**
     * Passed to UseCaseRegisterWifiConnection as clearPassword. Set from a reported complete reset
     * (a new appliance registers its first password). Reset to false when index 0 or 3 is shown
     * and when registration fails.
     */
    public boolean registering;

    /**
     * The login in progress; a gateway reset reported for it starts the add flow again (login).
     */
    public LoginData pendingLogin;


    @Override
    public boolean isScreenshotDisabled() {
        return true;
    }

    /**
     * Reports drawer item 0 when gateways are stored and defers to the base class when there are
     * none, the same test that makes refreshStep choose step 4 or step 1.
     */
    @Override
    public int getSelfNavDrawerItem() {
        if (!isGatewayListEmpty())
            return 0;
        else
            return super.getSelfNavDrawerItem();
    }

    /**
     * Finds all views, wires text watchers and click listeners, loads the stored gateways into the
     * spinner, and then picks the first step. refreshStep must run after storedGateways is set, or
     * it always falls back to step 1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connection_wifi);

        // The completion callback goes through runOnUiThread, so SetupCompletedRunnable always
        // runs on the UI thread.
        RepositoryProWater.getInst().initMDNS(getApplicationContext(), new onSetupCompletionListener() {
            @Override
            public void onSetupCompleted() {
                runOnUiThread(new SetupCompletedRunnable());
            }
        });

        // The header views are kept in fields because showStep changes their icon and text on
        // every step.
        View header = findViewById(R.id.header);
        headerIcon = header.findViewById(R.id.header_icon);
        headerText = header.findViewById(R.id.header_text);
        headerIcon.setImageResource(R.drawable.login);
        headerText.setText(com.bosch.de.tt.prowaterheater.R.string.wifi_connection);

        newRegisterButton = findViewById(com.bosch.de.tt.prowaterheater.R.id.newregister_button);
        changeConnectionButton = findViewById(com.bosch.de.tt.prowaterheater.R.id.change_connection_button);
        loginButton = findViewById(R.id.login_button);

        loginLayout = findViewById(R.id.connection_wifi_login_layout);
        TextView loginPasswordTitle = loginLayout.findViewById(R.id.passwordtextview);
        String passwordString = loginPasswordTitle.getText().toString();
        // Fills the length placeholder in the title with 12. This must stay in step with minLength
        // = 12 on the password validators.
        passwordString = passwordString.replace("%1$d", "12");
        loginPasswordTitle.setText(passwordString);
        loginPasswordField = loginLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.login_appliance_userpassword);
        rememberPasswordSwitch = loginLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.login_rememberpassword);
        gatewaySpinner = loginLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.login_dropdown_gatewayname);
        // Error label for the login password, wrapped in passwordErrorHandler below.
        BoschTextView passwordErrorMessage = loginLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.editText_password_error_message);

        addFirstStepLayout = findViewById(R.id.connection_wifi_add_first_step_layout);
        firstStepPasswordField = addFirstStepLayout.findViewById(R.id.edittext_appliance_password);
        applianceIdField = addFirstStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.edittext_add_appliance_id);
        BoschTextView applianceIdErrorMessage = addFirstStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.appliance_id_error_message);
        BoschTextView addFirstStepPasswordErrorMessage = addFirstStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.editText_add_appliance_password_error_message);
        credentialsLink = addFirstStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.where_are_my_credentials_link);
        // Adds the underline flag with a bitwise OR, so the paint flags already on the link are
        // kept.
        credentialsLink.setPaintFlags(credentialsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        requiredFieldMessage = getString(com.bosch.de.tt.prowaterheater.R.string.register_field_required);
        passwordErrorHandler = new ContextTextHolder(this, passwordErrorMessage);
        // The watcher runs with the EMPTY_FIELD check on every text change of the login password.
        loginPasswordField.addTextChangedListener(
                new FormValidationTextWatcher(passwordErrorHandler,
                        FormValidationTextWatcher.FormValidationType.EMPTY_FIELD,
                        loginPasswordField));

        applianceIdErrorHandler = new ContextTextHolder(this, applianceIdErrorMessage);
        firstStepPasswordErrorHandler = new ContextTextHolder(this, addFirstStepPasswordErrorMessage);

        /* Our wifi connection login form (first step) 'Apply' button must be allowed to proceed only when required
         * fields are not empty and have valid values; otherwise, appropriate validation error messages should be
         * displayed
         */
        applianceIdField.addTextChangedListener(
                new FormValidationTextWatcher(applianceIdErrorHandler,
                        FormValidationTextWatcher.FormValidationType.EMPTY_FIELD,
                        applianceIdField));
        firstStepPasswordField.addTextChangedListener(
                new FormValidationTextWatcher(firstStepPasswordErrorHandler,
                        FormValidationTextWatcher.FormValidationType.EMPTY_FIELD,
                        firstStepPasswordField));

        // second step of add appliance view
        // contains two layouts, one for adding a new appliance and one for joining an existing one

        // setup add gateway layout
        addSecondStepLayout = findViewById(R.id.connection_wifi_add_second_step_layout);
        addApplianceNameField = addSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.edittext_appliance_name);
        TextView addPasswordTitle = findViewById(com.bosch.de.tt.prowaterheater.R.id.edittext_appliance_new_password_text);
        String addPasswordString = addPasswordTitle.getText().toString();
        // Same placeholder fill as the login title; the 12 must match minLength in
        // submitRegistration.
        addPasswordString = addPasswordString.replace("%1$d", "12");
        addPasswordTitle.setText(addPasswordString);
        newPasswordField = addSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.edittext_appliance_new_password);
        repeatPasswordField = addSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.edittext_appliance_repeat_new_password);

        addRememberSwitch = addSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.add_appliance_rememberpassword);

        BoschTextView nameErrorMessage = addSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.add_appliance_name_error_message);
        BoschTextView passwordErrorMessage2 = addSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.add_appliance_password_error_message);
        BoschTextView repeatPasswordErrorMessage = addSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.add_appliance_repeat_pwd_error_message);

        nextButtonLayout = findViewById(R.id.ly_appliance_next_button_connect);
        // The join layout has its own view with this same id (joinApplyButton below), so each
        // lookup is scoped to its own step layout to get the right button.
        applyButtonLayout = addSecondStepLayout.findViewById(R.id.ly_appliance_apply_button_connect);
        scanQrButtonLayout = addFirstStepLayout.findViewById(R.id.ly_appliance_button_scan_qr_code);

        nameErrorHandler = new ContextTextHolder(this, nameErrorMessage);
        repeatPasswordErrorHandler = new ContextTextHolder(this, repeatPasswordErrorMessage);
        newPasswordErrorHandler = new ContextTextHolder(this, passwordErrorMessage2);

        /* Our wifi connection add gateway form (second step) 'Apply' button must be allowed to proceed only when
         * required fields are not empty and have valid values; otherwise, appropriate validation error messages
         * should be displayed
         */
        addApplianceNameField.addTextChangedListener(
                new FormValidationTextWatcher(nameErrorHandler,
                        FormValidationTextWatcher.FormValidationType.EMPTY_FIELD,
                        addApplianceNameField));
        repeatPasswordField.addTextChangedListener(
                new FormValidationTextWatcher(repeatPasswordErrorHandler,
                        FormValidationTextWatcher.FormValidationType.EMPTY_FIELD,
                        repeatPasswordField));
        newPasswordField.addTextChangedListener(
                new FormValidationTextWatcher(newPasswordErrorHandler,
                        FormValidationTextWatcher.FormValidationType.EMPTY_FIELD,
                        newPasswordField));

        // setup join appliance layout
        joinSecondStepLayout = findViewById(R.id.connection_wifi_join_second_step_layout);
        joinApplianceNameField = joinSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.join_appliance_name);
        TextView joinPasswordTitle = findViewById(com.bosch.de.tt.prowaterheater.R.id.join_appliance_password_title);
        String joinPasswordString = joinPasswordTitle.getText().toString();
        // Same placeholder fill for the join password title, kept at 12 to match the join
        // password's minLength.
        joinPasswordString = joinPasswordString.replace("%1$d", "12");
        joinPasswordTitle.setText(joinPasswordString);
        joinPasswordField = joinSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.join_appliance_password);
        joinRememberSwitch = joinSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.join_appliance_rememberpassword);

        BoschTextView joinNameErrorMessage = joinSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.join_appliance_name_error_message);
        joinNameErrorHandler = new ContextTextHolder(this, joinNameErrorMessage);
        BoschTextView joinPasswordErrorMessage = joinSecondStepLayout.findViewById(com.bosch.de.tt.prowaterheater.R.id.join_appliance_password_error_message);
        joinPasswordErrorHandler = new ContextTextHolder(this, joinPasswordErrorMessage);

        joinApplianceNameField.addTextChangedListener(
                new FormValidationTextWatcher(joinNameErrorHandler,
                        FormValidationTextWatcher.FormValidationType.EMPTY_FIELD,
                        joinApplianceNameField));
        joinPasswordField.addTextChangedListener(
                new FormValidationTextWatcher(joinPasswordErrorHandler,
                        FormValidationTextWatcher.FormValidationType.EMPTY_FIELD,
                        joinPasswordField));

        joinApplyButton = joinSecondStepLayout.findViewById(R.id.ly_appliance_apply_button_connect);

        // loginGateway prefills this name from the appliance id. The field is made non-focusable,
        // and its touches go to KeyboardSuppressTouchListener.
        if (joinApplianceNameField != null) {
            joinApplianceNameField.setFocusable(false);
            joinApplianceNameField.setOnTouchListener(new KeyboardSuppressTouchListener(joinApplianceNameField));
        }

        // A spinner selection calls onItemSelected, which fills the login password and the
        // remember switch.
        gatewaySpinner.setOnItemSelectedListener(this);
        newRegisterButton.setOnClickListener(new WifiScanClickListener(this));
        loginButton.setOnClickListener(new WifiLoginClickListener(this));
        changeConnectionButton.setOnClickListener(new ManualWifiConnectionClickListener(this));
        nextButtonLayout.setOnClickListener(new WifiRefreshClickListener(this));
        applyButtonLayout.setOnClickListener(new WifiHandleClickListener(this));
        joinApplyButton.setOnClickListener(new WifiHandleAltClickListener(this));
        scanQrButtonLayout.setOnClickListener(new CameraScanClickListener(this));
        credentialsLink.setOnClickListener(new WifiHelpClickListener(this));

        LoginUtils.initializeComlib(new ComLibInitCallback());

        // Builds the spinner from stored gateways and preselects the last connected one. The id
        // match ignores case. If no id matches, the first gateway is selected.
        Map storedGatewayList = storageManager.getStoredGatewayList();
        final String gatewayID = storageManager.getLastConnectedGatewayId();
        if (storedGatewayList != null) {
            Collection values = storedGatewayList.values();
            storedGateways = new ArrayList(values);
            // The id match ignores case. For example, stored ids A1, B2 and C3 with a last id of
            // "b2" select index 1. A null or unknown last id matches nothing, because
            // equalsIgnoreCase returns false, so index 0 stays.
            int defaultSelectedGateway = 0;
            for (int i = 0; i < storedGateways.size(); i++) {
                if (((LoginData) storedGateways.get(i)).getGatewayID().equalsIgnoreCase(gatewayID)) {
                    defaultSelectedGateway = i;
                    break;
                }
            }

            // The adapter is built on the same storedGateways list that isGatewayListEmpty checks.
            gatewayAdapter = new LoginGatewayAdapter(this, storedGateways);
            gatewayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            gatewaySpinner.setAdapter(gatewayAdapter);
            // With zero or one gateway there is nothing to choose, so the spinner is disabled.
            if (gatewayAdapter.getCount() <= 1) {
                gatewaySpinner.setEnabled(false);
            }
            gatewaySpinner.setSelection(defaultSelectedGateway);
        }
        // Uses storedGateways as filled above: step 4 when at least one gateway is stored, step 1
        // otherwise.
        refreshStep();
        Base.initWifiConnection();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home acts as back on steps 1 to 3, where showStep sets the arrow icon. On step 4 it
        // shows the menu icon, and the event goes to the base class.
        if (item.getItemId() != android.R.id.home || currentStep == 4) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void makeRequest() {
        // Redraws the current step; through showStep this also hides the loading view.
        showStep(currentStep);
    }

    @Override
    public void onBackPressed() {
        // Does nothing while currentStep is still 0 or while the loading view is visible, such as
        // during a running login or registration.
        if (currentStep != 0 && findViewById(R.id.loadingView).getVisibility() != View.VISIBLE) {
            // zero-based index of the current step
            switch (IntOps.minusOne(currentStep)) {
                // Both second steps go back to step 1; showStep does not clear fields, so the
                // entered id and password stay.
                case 1:
                case 2:
                    showStep(1);
                    break;
                // From the first add step, go back to the login form if gateways are stored.
                // Otherwise open ConnectionController as a manual change, so it shows the choice.
                case 0:
                    if (!isGatewayListEmpty()) {
                        refreshStep();
                    } else {
                        final Bundle bundle = new Bundle();
                        bundle.putBoolean("bundle_key_manual_connection_change", true);
                        goToIntent(ConnectionController.class, bundle);
                    }
                    break;
                // Step 4, the login form, leaves through the base class.
                default:
                    super.onBackPressed();
                    break;
            }
        }
    }

    /**
     * Try to login to the Gateway with the given credentials
     */
    public final void loginGateway() {

        // Closes the keyboard; each field below shows or clears its own error.
        InputValidator.hideKeyboard(this);

        // The appliance id only has to be non-empty. The gateway password also needs at least 12
        // characters, matching the title placeholder filled in onCreate.
        ValidatedField.ValidatedFieldBuilder applianceIdBuilder = new ValidatedField.ValidatedFieldBuilder(
                this.getBaseContext(),
                applianceIdField,
                applianceIdErrorHandler);
        applianceIdBuilder.required = true;
        ValidatedField applianceIdValidationField = applianceIdBuilder.build();

        ValidatedField.ValidatedFieldBuilder firstStepPasswordBuilder = new ValidatedField.ValidatedFieldBuilder(
                this.getBaseContext(),
                firstStepPasswordField,
                firstStepPasswordErrorHandler);
        firstStepPasswordBuilder.required = true;
        firstStepPasswordBuilder.minLength = 12;
        ValidatedField firstStepPasswordValidationField = firstStepPasswordBuilder.build();

        // Both fields are trimmed in place before isValid, so buildLoginData reads them without
        // surrounding spaces.
        applianceIdField.setText(applianceIdField.getText().toString().trim());
        firstStepPasswordField.setText(firstStepPasswordField.getText().toString().trim());

        // If either field is invalid, nothing else happens here.
        if (applianceIdValidationField.isValid() &&
                firstStepPasswordValidationField.isValid()) {
            // prefill the appliance name fields from the appliance id
            addApplianceNameField.setText(getString(R.string.gateway) + applianceIdField.getText().toString());
            // The join name copies the add name, so whichever second step follows starts with the
            // same name. For example, id 123456789 gives the gateway label followed by 123456789
            // in both fields.
            joinApplianceNameField.setText(addApplianceNameField.getText());

            // show loading view and perform the login
            showLoading();
            // Unless the join layout is visible, buildLoginData takes the add-step name, new
            // password and remember switch.
            LoginData loginData = buildLoginData();
            // The user password is blanked, so this login carries only the step-1 credentials and
            // the prefilled name.
            loginData.setUserPassword("");

            // The gateway id becomes the name when the name is null or only whitespace.
            if ((loginData.getGatewayName() == null) || loginData.getGatewayName().trim().isEmpty()) {
                loginData.setGatewayName(loginData.getGatewayID());
            }

            // The result goes to WifiPasswordResetListener, which is given this controller.
            UseCaseLoginWifiConnection useCaseLoginWifiConnection = new UseCaseLoginWifiConnection(RepositoryProWater.getInst(),
                    loginData, new WifiPasswordResetListener(this));
            useCaseLoginWifiConnection.execute();
        }
    }

    /**
     * Starts the add flow again for a gateway that was reset: its id and gateway password go into
     * the step-1 fields, and loginGateway leads on to registering it anew.
     */
    public final void login(LoginData loginData) {
        applianceIdField.setText(loginData.getGatewayID());
        firstStepPasswordField.setText(loginData.getGatewayPassword());
        loginGateway();
    }

    /**
     * Show the loading screen
     */
    @Override
    public void showLoading() {
        // runOnUiThread lets this be called from any thread; when called on the UI thread, the
        // runnable runs at once.
        runOnUiThread(new LoadingVisibilityRunnable(this, true));
    }

    /**
     * Hide the loading screen
     */
    @Override
    public void hideLoading() {
        runOnUiThread(new LoadingVisibilityRunnable(this, false));
    }

    public final void refreshStep() {
        // Step 4 needs a stored gateway to log in to; with none, the flow starts at step 1 with
        // the menu icon.
        if (!isGatewayListEmpty()) {
            currentStep = 4;
        } else {
            getActionBar().setHomeAsUpIndicator(R.drawable.btn_menu_normal);
            currentStep = 1;
        }
        // When the activity is not running, only currentStep is recorded, and a later makeRequest
        // can show it.
        if (isActivityRunning()) {
            showStep(currentStep);
        }
    }

    /**
     * Any int is accepted. Values outside 1 to 4 hide all four layouts, and no case of the second
     * switch matches them.
     */
    public final void showStep(int step) {
        currentStep = step;

        switch (currentStep) {
            // Step 4 gets the menu icon. Every other step gets the back arrow, which
            // onOptionsItemSelected maps to onBackPressed.
            case 4:
                getActionBar().setHomeAsUpIndicator(R.drawable.btn_menu_normal);
                break;
            default:
                getActionBar().setHomeAsUpIndicator(R.drawable.arrowleft);
                break;
        }

        headerIcon.setImageResource(R.drawable.login);
        // Exactly one of the four layouts is visible for steps 1 to 4.
        loginLayout.setVisibility(currentStep == 4 ? View.VISIBLE : View.GONE);
        addFirstStepLayout.setVisibility(currentStep == 1 ? View.VISIBLE : View.GONE);
        joinSecondStepLayout.setVisibility(currentStep == 3 ? View.VISIBLE : View.GONE);
        addSecondStepLayout.setVisibility(currentStep == 2 ? View.VISIBLE : View.GONE);

        // Every step change hides the loading view, so switching step also ends any loading state.
        hideLoading();

        // zero-based index of the current step
        switch (IntOps.minusOne(currentStep)) {
            case 0:
                headerText.setText(R.string.title_add_applicance_first_step);
                // On step 1 the next registration starts with clearPassword false.
                registering = false;
                break;
            case 1:
            case 2:
                headerText.setText(R.string.title_add_applicance_second_step);
                // Error holders are bound for both second-step forms, since this case covers both
                // step 2 and step 3.
                InputValidator.bindErrorHandler(nameErrorHandler, addApplianceNameField);
                InputValidator.bindErrorHandler(newPasswordErrorHandler, newPasswordField);
                InputValidator.bindErrorHandler(repeatPasswordErrorHandler, repeatPasswordField);
                InputValidator.bindErrorHandler(joinNameErrorHandler, joinApplianceNameField);
                InputValidator.bindErrorHandler(joinPasswordErrorHandler, joinPasswordField);

                // While a second step is up, the login password is non-focusable and its touches
                // go to KeyboardSuppressTouchListener; case 3 below undoes both.
                if (loginPasswordField != null) {
                    loginPasswordField.setFocusable(false);
                    loginPasswordField.setOnTouchListener(new KeyboardSuppressTouchListener(loginPasswordField));
                }
                break;
            case 3:
                headerText.setText(R.string.wifi_connection);
                registering = false;
                if (loginPasswordField != null) {
                    // setFocusableInTouchMode(true) also makes the view focusable again, which
                    // reverses the setFocusable(false) done for steps 2 and 3.
                    loginPasswordField.setFocusableInTouchMode(true);
                    loginPasswordField.setOnTouchListener(null);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent bundle) {
        // Only a successful result is read; the scanned text comes from the extra_scan_result
        // extra.
        if (resultCode == RESULT_OK) { // activity returned with result ok
            onQRCodeValueRead(bundle.getStringExtra("extra_scan_result"));
        }
    }

    /**
     * Extracts wanted values from qr code. If qr code wasn't retrieved from proWater gateway an error is shown.
     *
     * @param qrCodeValue value which was retrieved via camera
     */
    public void onQRCodeValueRead(CharSequence qrCodeValue) {
        // Only a value of exactly 45 characters is accepted. A null or any other length shows the
        // parsing error and leaves the fields unchanged.
        if (qrCodeValue == null || qrCodeValue.length() != 45) {
            Constants.showMessageDialog(this, getString(R.string.error_parsing_qrcode));
            return;
        }

        // Fixed layout: characters 0 to 8 give qrApplianceId (9), 9 to 27 give qrPassword (19),
        // and 28 to 44 give qrSerial (17), since 9 + 19 + 17 = 45.
        qrApplianceId = String.valueOf(qrCodeValue.subSequence(0, 9));
        qrPassword = qrCodeValue.subSequence(9, 28);
        qrSerial = String.valueOf(qrCodeValue.subSequence(28, qrCodeValue.length()));

        Objects.toString(qrPassword);

        if (qrApplianceId == null || qrPassword == null || qrSerial == null) {
            Constants.showMessageDialog(this, getString(R.string.qr_code_invalid));
        } else {
            // Filling the step-1 fields and calling loginGateway runs the same trimming,
            // validation and login as manual entry. The 19-character password passes the
            // 12-character minimum.
            applianceIdField.setText(qrApplianceId);
            firstStepPasswordField.setText(qrPassword);

            loginGateway();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted permission request delivers empty arrays, and nothing is done then.
        if (permissions.length == 0 || grantResults.length == 0) {
            return;
        }

        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA: {
                // Only the first grant result is checked.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The scanner's result comes back through onActivityResult, which passes it to
                    // onQRCodeValueRead.
                    Intent myIntent = new Intent(WifiConnectionController.this, ScannerViewController.class);
                    this.startActivityForResult(myIntent, SCANNER_RESULT_CODE);
                } else {
                    Constants.showMessageDialog(this, getString(R.string.permission_camera_access));
                }
                return;
            }
        }
    }

    public final boolean isGatewayListEmpty() {
        // True before onCreate has loaded a map, when no map is stored, and when the stored map is
        // empty.
        return ((storedGateways == null) || storedGateways.isEmpty());
    }

    @Override
    public void onItemSelected(AdapterView<?> adapter, View arg1, int arg2, long arg3) {
        // The stored password is shown only for gateways saved with remember-me. Otherwise the
        // field is cleared, so the previous gateway's password does not remain.
        selectedGateway = (LoginData) adapter.getSelectedItem();

        rememberPasswordSwitch.setChecked(selectedGateway.isRememberMe());
        if (selectedGateway.isRememberMe()) {
            loginPasswordField.setText(selectedGateway.getUserPassword());
        } else {
            loginPasswordField.setText(null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        selectedGateway = (LoginData) arg0.getSelectedItem();
        selectedGateway.getGatewayID();
    }

    /**
     * Build login data from the input fields
     *
     * @return login data
     */
    public final LoginData buildLoginData() {
        LoginData loginData;
        // Uses the same visibility test as submitRegistration, so the data matches the form that
        // was validated. Both branches share the step-1 id and password; the join layout or the
        // add layout supplies the name, the second password and the remember switch.
        if (joinSecondStepLayout.getVisibility() == View.VISIBLE) {
            loginData = new LoginData(applianceIdField.getText().toString(),
                    joinApplianceNameField.getText().toString(),
                    firstStepPasswordField.getText().toString(),
                    joinPasswordField.getText().toString(),
                    "TeleHeater", joinRememberSwitch.isChecked());
        } else {
            loginData = new LoginData(applianceIdField.getText().toString(),
                    addApplianceNameField.getText().toString(),
                    firstStepPasswordField.getText().toString(),
                    newPasswordField.getText().toString(),
                    "TeleHeater", addRememberSwitch.isChecked());
        }
        return loginData;
    }

    /**
     * Start registration process
     */
    public final void registerGateway(LoginData loginData) {
        // Loading is shown before the use case starts. The registering value is passed now as a
        // boolean, so later changes to the field do not affect this request.
        showLoading();
        UseCaseRegisterWifiConnection useCaseRegisterWifiConnection =
                new UseCaseRegisterWifiConnection(
                        RepositoryProWater.getInst(),
                        loginData,
                        registering,
                        new WifiRegistrationListener(this, loginData));
        useCaseRegisterWifiConnection.execute();
    }

    /**
     * Try to submit the Registration form data
     */
    public static void submitRegistration(WifiConnectionController controller) {
        InputValidator.hideKeyboard(controller);

        // The join layout's visibility chooses which form is checked, the same test buildLoginData
        // uses.
        if (controller.joinSecondStepLayout.getVisibility() == View.VISIBLE) {
            // Join: the name is required, and the password is required with at least 12 characters.
            ValidatedField.ValidatedFieldBuilder joinApplianceNameBuilder = new ValidatedField.ValidatedFieldBuilder(
                    controller.getBaseContext(),
                    controller.joinApplianceNameField,
                    controller.joinNameErrorHandler);
            joinApplianceNameBuilder.required = true;
            ValidatedField joinApplianceNameValidationField = joinApplianceNameBuilder.build();

            ValidatedField.ValidatedFieldBuilder joinPasswordBuilder = new ValidatedField.ValidatedFieldBuilder(
                    controller.getBaseContext(),
                    controller.joinPasswordField,
                    controller.joinPasswordErrorHandler);
            joinPasswordBuilder.required = true;
            joinPasswordBuilder.minLength = 12;
            ValidatedField joinPasswordValidationField = joinPasswordBuilder.build();
            // Only the name is trimmed, before the check and before buildLoginData reads it; the
            // password is left as typed.
            controller.joinApplianceNameField.setText(controller.joinApplianceNameField.getText().toString().trim());

            if (joinApplianceNameValidationField.isValid() &&
                    joinPasswordValidationField.isValid()) {
                // Invalid fields stop here without sending a request.
                controller.registerGateway(controller.buildLoginData());
            }
        } else {
            // New appliance: the name is required, the new password is required with at least 12
            // characters, and the repeat must match the new password.
            ValidatedField.ValidatedFieldBuilder applianceNameBuilder = new ValidatedField.ValidatedFieldBuilder(
                    controller.getBaseContext(),
                    controller.addApplianceNameField,
                    controller.nameErrorHandler);
            applianceNameBuilder.required = true;
            ValidatedField applianceNameValidationField = applianceNameBuilder.build();

            ValidatedField.ValidatedFieldBuilder newPasswordBuilder = new ValidatedField.ValidatedFieldBuilder(
                    controller.getBaseContext(),
                    controller.newPasswordField,
                    controller.newPasswordErrorHandler);
            newPasswordBuilder.required = true;
            newPasswordBuilder.minLength = 12;
            ValidatedField newPasswordValidationField = newPasswordBuilder.build();

            ValidatedField.ValidatedFieldBuilder passwordConfirmationBuilder = new ValidatedField.ValidatedFieldBuilder(
                    controller.getBaseContext(),
                    controller.repeatPasswordField,
                    controller.repeatPasswordErrorHandler);
            passwordConfirmationBuilder.required = true;
            // For example, "abcdefghijkl" in both fields passes. "abcdefghijk" fails the
            // 12-character minimum on the new password, and a repeat that differs in one character
            // fails the match.
            passwordConfirmationBuilder.matchText = controller.newPasswordField.getText();
            ValidatedField passwordConfirmationValidationField = passwordConfirmationBuilder.build();
            // The name is trimmed before the checks and before buildLoginData reads it; the
            // passwords are not trimmed.
            controller.addApplianceNameField.setText(controller.addApplianceNameField.getText().toString().trim());

            if (applianceNameValidationField.isValid() &&
                    newPasswordValidationField.isValid() &&
                    passwordConfirmationValidationField.isValid()) {
                controller.registerGateway(controller.buildLoginData());
            }
        }
    }

    public static void showRegistrationError(WifiConnectionController controller, ProWaterError error) {
        String errorMessage;
        // A null error gets the generic message; only ERROR_RESPONSE_FORBIDDEN selects the
        // brute-force text.
        if (error != null && error.getErrorType() == ProWaterErrorType.ERROR_RESPONSE_FORBIDDEN) {
            errorMessage = controller.getString(R.string.brute_force_description);
        } else {
            errorMessage = controller.getString(R.string.gateway_registration_error_description);
        }
        final String errorTitle = controller.getString(R.string.gateway_registration_error_title);
        // The dialog is posted to the UI thread and built with a HideLoadingCallback for this
        // controller, after the loading view that registerGateway showed.
        controller.runOnUiThread(new ShowAlertDialog(controller, errorTitle, errorMessage, new HideLoadingCallback(controller)));
    }

    /**
     * Like showRegistrationError: a forbidden response gets the brute-force message, any other
     * error the generic login message.
     */
    public static void showLoginError(WifiConnectionController controller, ProWaterError error) {
        String errorMessage;
        if (error != null && error.getErrorType() == ProWaterErrorType.ERROR_RESPONSE_FORBIDDEN) {
            errorMessage = controller.getString(R.string.brute_force_description);
        } else {
            errorMessage = controller.getString(R.string.gateway_login_error_description);
        }
        final String errorTitle = controller.getString(R.string.gateway_login_error_title);
        controller.runOnUiThread(new ShowAlertDialog(controller, errorTitle, errorMessage, new HideLoadingCallback(controller)));
    }

    /**
     * Callback type passed to initMDNS in onCreate; its single method is where
     * SetupCompletedRunnable is posted.
     */
    public interface onSetupCompletionListener {
        void onSetupCompleted();
    }
}
