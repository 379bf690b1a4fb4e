/*
 * Runs the Wi-Fi connection screen against a gateway registered by id and dash-free password,
 * whose resources come from the demo dump. It covers adding a new gateway in two steps, joining
 * one whose user password is already set, logging in to a stored one, QR scanning and back
 * navigation. Each test builds its activities by hand from the intents the previous screen
 * started, and advances time with TestSessions, so a screen's reaction only shows after the clock
 * runs. Stored gateways and the integrity flag are static state, cleared around every test;
 * stepOne, registeredElsewhere and storedGateway set up the starting situations.
 */
package com.bosch.de.tt.prowaterheater.mvc.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import com.bosch.de.tt.prowaterheater.R;
import com.bosch.de.tt.prowaterheater.RepositoryProWater;
import com.bosch.de.tt.prowaterheater.TestSessions;
import com.bosch.de.tt.prowaterheater.data.manager.SharedPreferencesManager;
import com.bosch.de.tt.prowaterheater.mvc.SystemController;
import com.bosch.de.tt.prowaterheater.mvc.dashboard.DashboardController;
import com.bosch.de.tt.prowaterheater.mvc.scanner.ScannerViewController;
import com.bosch.de.tt.prowaterheater.util.IntegrityUtils;
import com.bosch.tt.comprovider.ComLibProvider;
import com.bosch.tt.comprovider.GatewayStandIn;
import com.bosch.tt.comprovider.message.ComlibCallback;
import com.bosch.tt.icomdata.block.LoginData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.DialogFragment;
import cache.JsonResponseCache;

/** The Wi-Fi connection screen against the gateway stand-in, whose resources are the demo dump. */
@RunWith(RobolectricTestRunner.class)
public class WifiConnectionControllerTest {

    static final String GATEWAY_ID = "123456789";
    /** As the gateway's label and QR code give it; the app sends it to the gateway without the dashes. */
    static final String GATEWAY_PASSWORD = "Ab12-Cd34-Ef56-Gh78";
    /**
     * Appended after id and password in the QR text; a scan without it is refused as unparsable.
     */
    static final String SERIAL = "SN123456789012345";
    static final String USER_PASSWORD = "my-own-password";

    /** The storage singleton outlives a test's application: each test starts and leaves with empty storage. */
    @Before
    public void addGateway() throws Exception {
        // Cleared before the gateway is added, so the screen opened next finds no gateways left
        // over from another test.
        SharedPreferencesManager.destroyInstance();
        // Registered under the dash-free password so that the dashed one typed or scanned matches
        // once the app strips it; its resource answers come from the demo dump asset.
        GatewayStandIn.add(GATEWAY_ID, GATEWAY_PASSWORD.replace("-", ""), new JsonResponseCache(
                RuntimeEnvironment.getApplication().getAssets().open("demo/demo_waterheater.dump")));
    }

    @After
    public void forget() {
        SharedPreferencesManager.destroyInstance();
        // Reset as well: one test sets it to TRUE, and as a static field it would otherwise carry
        // into the next test.
        IntegrityUtils.appIntegrityValid = null;
    }

    /** The gateway as another phone left it: its first user password set. */
    private static void registeredElsewhere() {
        // Writes the user password through its own provider session with the gateway credentials,
        // before any screen opens, so the app later finds the gateway already registered. A
        // refused write throws in the callback and fails the test during setup.
        new ComLibProvider(GATEWAY_ID, GATEWAY_PASSWORD.replace("-", ""), null, "", null, null, null)
                .putResponse("/gateway/userpassword", "{\"value\":\"" + USER_PASSWORD + "\"}", new ComlibCallback() {
                    @Override
                    public void onSuccess(final String reply) {
                    }

                    @Override
                    public void onError(final String reply) {
                        throw new AssertionError(reply);
                    }
                });
    }

    /** This phone knows the gateway from an earlier session (no last gateway id stored). */
    private static void storedGateway(final boolean rememberPassword) {
        // Stores the dashed gateway password and the user password together. rememberPassword
        // decides whether the login field is filled in: true in the preselection test, false where
        // the password must be typed.
        SharedPreferencesManager.getInst(RuntimeEnvironment.getApplication()).storeGateway(GATEWAY_ID, new LoginData(
                GATEWAY_ID, "Home", GATEWAY_PASSWORD, USER_PASSWORD, "TeleHeater", rememberPassword));
    }

    private static <T extends Activity> T start(final Class<T> screen, final Intent intent) {
        // setup() takes the activity through create, start and resume, so its first layout is
        // visible to the assertions at once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String screen(final Intent intent) {
        // Null when nothing was started, so assertNull(screen(...)) checks that time passed
        // without any screen change.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Lets the clock run until the condition holds (at most 30 s); returns the first activity started meanwhile. */
    private static Intent runClockUntil(final BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each one-second step, so a condition that already holds
        // costs no time. An activity started along the way ends the wait early, even if the
        // condition is still false.
        for (int second = 0; second < 30 && !done.getAsBoolean(); second++) {
            final Intent next = TestSessions.runClock(1);
            if (next != null) {
                return next;
            }
        }
        // Null both when the condition came true and when 30 seconds passed without it, so callers
        // assert the outcome themselves.
        return null;
    }

    private static String alert(final WifiConnectionController wifi) {
        // Works only once the screen has shown its alert dialog under this tag, so callers wait
        // for it first.
        final DialogFragment dialog = (DialogFragment) wifi.getSupportFragmentManager().findFragmentByTag("AlertDialog");
        return ((TextView) dialog.requireView().findViewById(R.id.dialog_message_description)).getText().toString();
    }

    private static WifiConnectionController stepOne(final String id, final String gatewayPassword) throws Exception {
        final WifiConnectionController wifi = start(WifiConnectionController.class, null);
        // Without stored gateways the screen opens straight on the first adding step.
        assertEquals(View.VISIBLE, wifi.addFirstStepLayout.getVisibility());
        wifi.applianceIdField.setText(id);
        wifi.firstStepPasswordField.setText(gatewayPassword);
        wifi.nextButtonLayout.performClick();
        // Waits for either outcome of the check, the step moving on or an alert when the gateway
        // refuses; callers then inspect which one happened.
        runClockUntil(() -> wifi.currentStep != 1 || wifi.getSupportFragmentManager().findFragmentByTag("AlertDialog") != null);
        return wifi;
    }

    @Test
    public void newGatewayIsRegisteredWithANewPasswordThenItsDashboardShowsAndDisconnectLeavesOnce() throws Exception {
        final WifiConnectionController wifi = stepOne(GATEWAY_ID, GATEWAY_PASSWORD);
        assertEquals(View.VISIBLE, wifi.addSecondStepLayout.getVisibility());
        // The name field comes prefilled with the gateway string followed by the id.
        assertEquals(wifi.getString(R.string.gateway) + GATEWAY_ID, wifi.addApplianceNameField.getText().toString());

        wifi.newPasswordField.setText(USER_PASSWORD);
        wifi.repeatPasswordField.setText(USER_PASSWORD);
        wifi.applyButtonLayout.performClick();
        // Thirty seconds cover registering the password and logging in; the returned intent is the
        // system screen the app opens afterwards.
        final Intent system = TestSessions.runClock(30);
        assertEquals(SystemController.class.getName(), screen(system));
        final SharedPreferencesManager storage = SharedPreferencesManager.getInst(wifi);
        assertEquals(USER_PASSWORD, storage.getStoredGatewayList().get(GATEWAY_ID).getUserPassword());
        assertEquals(GATEWAY_ID, storage.getLastConnectedGatewayId());
        assertEquals("wifi_connection", storage.getLastConnectionType());

        start(SystemController.class, system);
        // The system screen, started from that intent, opens the dashboard within 30 seconds.
        final Intent dashboardIntent = TestSessions.runClock(30);
        assertEquals(DashboardController.class.getName(), screen(dashboardIntent));
        final ActivityController<DashboardController> dashboardScreen =
                Robolectric.buildActivity(DashboardController.class, dashboardIntent).setup();
        final DashboardController dashboard = dashboardScreen.get();
        final TextView setpoint = dashboard.dashboardFragment.temperatureOverlayTextView;
        // The setpoint label stays empty until the first read from the gateway; 42 is the value
        // the demo dump holds.
        runClockUntil(() -> setpoint.getText().length() > 0);
        assertEquals("42", setpoint.getText().toString());

        dashboard.findViewById(R.id.base_activity_disconnect).performClick();
        // Disconnecting returns to the connection choice, and the following second starts nothing
        // more, so the screen is left only once.
        assertEquals(ConnectionController.class.getName(), screen(TestSessions.runClock(30)));
        assertNull(screen(TestSessions.runClock(1)));
        // Ends the dashboard's lifecycle inside the test instead of leaving it resumed.
        dashboardScreen.pause().stop();
    }

    @Test
    public void registeredGatewayIsJoinedWithItsPasswordAfterAWrongOneIsRefused() throws Exception {
        // With the user password already set, step one leads to the join form instead of the
        // new-password form.
        registeredElsewhere();
        final WifiConnectionController wifi = stepOne(GATEWAY_ID, GATEWAY_PASSWORD);
        assertEquals(View.VISIBLE, wifi.joinSecondStepLayout.getVisibility());

        wifi.joinPasswordField.setText("not-my-password");
        wifi.joinApplyButton.performClick();
        // A wrong user password starts no screen and shows the registration error alert.
        assertNull(screen(runClockUntil(() -> wifi.getSupportFragmentManager().findFragmentByTag("AlertDialog") != null)));
        assertEquals(wifi.getString(R.string.gateway_registration_error_description), alert(wifi));
        ((DialogFragment) wifi.getSupportFragmentManager().findFragmentByTag("AlertDialog")).requireView()
                .findViewById(R.id.dialog_base_button_confirm).performClick();
        // After confirming, one second lets the dialog close so the form is usable for a second
        // try.
        TestSessions.runClock(1);
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.content).getVisibility());

        wifi.joinPasswordField.setText(USER_PASSWORD);
        wifi.joinApplyButton.performClick();

        assertEquals(SystemController.class.getName(), screen(TestSessions.runClock(30)));
        assertEquals(USER_PASSWORD, SharedPreferencesManager.getInst(wifi).getStoredGatewayList()
                .get(GATEWAY_ID).getUserPassword());
    }

    @Test
    public void storedGatewayIsPreselectedWithItsRememberedPasswordAndLogsIn() throws Exception {
        registeredElsewhere();
        // With the password remembered, the login form preselects the stored gateway by its name
        // and fills the password in.
        storedGateway(true);
        final WifiConnectionController wifi = start(WifiConnectionController.class, null);
        assertEquals(View.VISIBLE, wifi.loginLayout.getVisibility());
        assertEquals("Home", ((TextView) wifi.gatewaySpinner.getSelectedView().findViewById(R.id.gatewayname)).getText());
        assertEquals(USER_PASSWORD, wifi.loginPasswordField.getText().toString());

        wifi.loginButton.performClick();

        assertEquals(SystemController.class.getName(), screen(TestSessions.runClock(30)));
    }

    @Test
    public void shortPasswordIsNotSentAndAWrongOneEndsInTheLoginErrorAfterBoundedRetries() throws Exception {
        registeredElsewhere();
        // Not remembered, so the login field starts empty and the test fills it.
        storedGateway(false);
        final WifiConnectionController wifi = start(WifiConnectionController.class, null);
        wifi.loginPasswordField.setText("short-one");
        wifi.loginButton.performClick();
        // short-one has 9 characters, under the minimum of 12, so the form shows the length error
        // instead of logging in.
        assertEquals(wifi.getString(R.string.register_field_min_length, 12), wifi.passwordErrorHandler.textView.getText().toString());

        wifi.loginPasswordField.setText("wrong-password");
        // Changing the text hides the length error again.
        assertEquals(View.GONE, wifi.passwordErrorHandler.textView.getVisibility());
        wifi.loginButton.performClick();

        // wrong-password passes the length check but the gateway refuses it. Within the 30 seconds
        // the retries end in the login error alert, with no screen started.
        assertNull(screen(runClockUntil(() -> wifi.getSupportFragmentManager().findFragmentByTag("AlertDialog") != null)));
        assertEquals(wifi.getString(R.string.gateway_login_error_description), alert(wifi));
    }

    @Test
    public void backFromAddingAGatewayToTheLoginFormLeavesThePasswordEditable() throws Exception {
        storedGateway(false);
        final WifiConnectionController wifi = start(WifiConnectionController.class, null);
        // A stored gateway opens the login form; this button switches to adding another gateway.
        wifi.newRegisterButton.performClick();
        wifi.applianceIdField.setText(GATEWAY_ID);
        wifi.firstStepPasswordField.setText(GATEWAY_PASSWORD);
        wifi.nextButtonLayout.performClick();
        runClockUntil(() -> wifi.currentStep != 1);
        assertEquals(View.VISIBLE, wifi.addSecondStepLayout.getVisibility());

        // Two backs are needed to get from step two to the login form.
        wifi.onBackPressed();
        wifi.onBackPressed();
        assertEquals(View.VISIBLE, wifi.loginLayout.getVisibility());
        assertTrue(wifi.loginPasswordField.isFocusableInTouchMode());
    }

    @Test
    public void wrongGatewayPasswordInStepOneIsRefused() throws Exception {
        // Differs from the registered password only in its last character.
        final WifiConnectionController wifi = stepOne(GATEWAY_ID, "Ab12-Cd34-Ef56-Gh77");

        assertEquals(1, wifi.currentStep);
        assertEquals(wifi.getString(R.string.brute_force_description), alert(wifi));
    }

    @Test
    public void qrCodeSeenByTheScannerFillsStepOne() throws Exception {
        // A back camera with orientation 90 is what qrFrame assumes when it draws the code turned
        // back a quarter.
        final Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        final WifiConnectionController wifi = start(WifiConnectionController.class, null);
        // Without the camera permission, the scan button first requests it.
        wifi.scanQrButtonLayout.performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(wifi).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not answer permission requests by itself, so the grant is recorded and
        // the result delivered by hand. The screen then starts the scanner for a result.
        wifi.onRequestPermissionsResult(WifiConnectionController.PERMISSION_REQUEST_CAMERA,
                new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        final Intent scan = shadowOf(wifi).getNextStartedActivityForResult().intent;
        final ScannerViewController scanner = start(ScannerViewController.class, scan);
        // Runs what the scanner queued on its camera thread, then what reached the main thread,
        // before the preview surface is used.
        shadowOf(scanner.scannerView.cameraHandlerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        // The fake surface holder never calls its callbacks on its own, so each one is called by
        // hand with the preview's holder.
        for (final SurfaceHolder.Callback callback : shadowOf(scanner.scannerView.preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(scanner.scannerView.preview.getHolder());
        }

        final ShadowCamera camera = shadowOf(scanner.scannerView.cameraWrapper.camera);
        final Camera.Size size = scanner.scannerView.cameraWrapper.camera.getParameters().getPreviewSize();
        // A Y plane plus half as much chroma makes width × height × 3 / 2 bytes. This first frame
        // is all zero and holds no code, so only the next frame can finish the scanner.
        camera.invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        camera.invokePreviewCallback(qrFrame(GATEWAY_ID + GATEWAY_PASSWORD + SERIAL, size, scanner.scannerView.framingRectInPreview));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
        // Robolectric does not pass results between activities, so the scanner's result code and
        // intent are handed to the Wi-Fi screen here.
        shadowOf(wifi).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The scanned id and password fill step one and are checked like typed ones, which moves
        // the screen to step two.
        runClockUntil(() -> wifi.currentStep != 1);

        assertEquals(GATEWAY_ID, wifi.applianceIdField.getText().toString());
        assertEquals(GATEWAY_PASSWORD, wifi.firstStepPasswordField.getText().toString());
        assertEquals(View.VISIBLE, wifi.addSecondStepLayout.getVisibility());
    }

    @Test
    public void scannedTextThatIsNoGatewayCodeIsRefused() throws Exception {
        // Granted up front, so the button starts the scanner without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        final WifiConnectionController wifi = start(WifiConnectionController.class, null);
        wifi.scanQrButtonLayout.performClick();

        // The result carries id and password without the serial, which the screen cannot parse as
        // a gateway code.
        shadowOf(wifi).receiveResult(shadowOf(wifi).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(ScannerViewController.EXTRA_SCAN_RESULT, GATEWAY_ID + GATEWAY_PASSWORD));
        TestSessions.runClock(1);

        // Nothing is filled in; the parse error shows in the info dialog instead.
        assertEquals("", wifi.applianceIdField.getText().toString());
        final DialogFragment dialog = (DialogFragment) wifi.getSupportFragmentManager().findFragmentByTag("InfoDialog");
        assertEquals(wifi.getString(R.string.error_parsing_qrcode),
                ((TextView) dialog.requireView().findViewById(R.id.dialog_message_text)).getText().toString());
    }

    /**
     * A camera frame (Y plane of NV21) showing the code inside the viewfinder. The portrait preview
     * is the camera frame turned a quarter clockwise, so the code is drawn turned back.
     */
    private static byte[] qrFrame(final String text, final Camera.Size size, final Rect frame) throws Exception {
        // Encoded at the viewfinder's width and height, so its bit matrix maps one to one onto
        // preview pixels inside it.
        final BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, frame.width(), frame.height());
        final byte[] yuv = new byte[size.width * size.height * 3 / 2];
        // Only the Y plane is set white; the chroma half stays zero, and ZXing decodes from
        // luminance alone.
        Arrays.fill(yuv, 0, size.width * size.height, (byte) 255);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Turning camera pixel (x, y) a quarter clockwise gives portrait column height − 1
                // − y and row x, and subtracting the viewfinder's left and top gives the code's
                // own coordinates. For a frame 480 high with the viewfinder's left at 100, camera
                // row y = 379 maps to code column 0.
                final int column = size.height - 1 - y - frame.left;
                final int row = x - frame.top;
                // Pixels outside the code, or on its light modules, stay white; dark modules are
                // written as black luminance.
                if (column >= 0 && row >= 0 && column < code.getWidth() && row < code.getHeight() && code.get(column, row)) {
                    yuv[x + y * size.width] = 0;
                }
            }
        }
        return yuv;
    }

    @Test
    public void backFromStepOneWithoutStoredGatewaysOpensTheConnectionChoice() throws Exception {
        final SharedPreferencesManager storage = SharedPreferencesManager.getInst(RuntimeEnvironment.getApplication());
        // A BLE last connection type is stored while no Wi-Fi gateway is.
        storage.storeLastConnectionType("ble_connection");
        RepositoryProWater.getInst().getSystemUnits().setLocation("us");
        IntegrityUtils.appIntegrityValid = Boolean.TRUE;
        final WifiConnectionController wifi = start(WifiConnectionController.class, null);

        wifi.onBackPressed();
        final Intent choice = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConnectionController.class.getName(), screen(choice));
        start(ConnectionController.class, choice);

        // The choice screen stays put: within a second it starts no further screen on its own,
        // despite the stored last connection type.
        assertNull(screen(TestSessions.runClock(1)));
    }
}
