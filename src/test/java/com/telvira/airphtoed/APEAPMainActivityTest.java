/*
 * Robolectric tests run APEAPMainActivity through its permission flow. They start it, answer the
 * permission request intent it launches, press dialog buttons, and check for the granted Toast or
 * a finishing activity. start() stores the controller that the later recreate and lifecycle steps
 * use, so each test calls it first.
 */
package com.telvira.airphtoed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class APEAPMainActivityTest {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The key under which both the request intent and its result carry the permission names.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<APEAPMainActivity> controller;

    /**
     * setup() takes the activity through create, start and resume; the returned shadow records the
     * intents it starts for a result.
     */
    private ShadowActivity start() {
        controller = Robolectric.buildActivity(APEAPMainActivity.class).setup();
        return shadowOf(controller.get());
    }

    /** Answers the pending permission request as the system does, granting or denying both. */
    private void answerRequest(ShadowActivity activity, boolean grant) {
        // This takes the pending request off the shadow's queue, so a later call sees only newer
        // requests.
        ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.intent.getAction());
        assertArrayEquals(PERMISSIONS, request.intent.getStringArrayExtra(NAMES));
        int result = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // Granting in the app as well keeps later permission checks in line with the result sent
        // back.
        if (grant) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        // One result per name, in the same order as PERMISSIONS, so two names get two equal codes.
        Intent data = new Intent()
                .putExtra(NAMES, PERMISSIONS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        activity.receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    private String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_permission_message)).getText().toString();
    }

    private void click(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private void assertSuccessShown() {
        assertEquals(app.getString(R.string.permission_granted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alreadyGrantedSucceedsWithoutRequest() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        ShadowActivity activity = start();
        assertSuccessShown();
        // A null here shows no request was launched when both permissions were already held.
        assertNull(activity.getNextStartedActivityForResult());
    }

    @Test
    public void requestGrantedSucceeds() {
        ShadowActivity activity = start();
        // Nothing has been answered yet, so no Toast may appear.
        assertNull(ShadowToast.getTextOfLatestToast());
        answerRequest(activity, true);
        assertSuccessShown();
    }

    @Test
    public void interruptedRequestIsNotSuccess() {
        ShadowActivity activity = start();
        // A cancelled result with no data stands for a request that was cut off; it must not count
        // as success.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreatedWhileAskingAsksAgain() {
        ShadowActivity activity = start();
        // The first request is taken off the queue so the one checked after recreate is the new
        // activity's own.
        activity.getNextStartedActivityForResult();
        controller.recreate();
        answerRequest(shadowOf(controller.get()), true);
        assertSuccessShown();
    }

    @Test
    public void deniedWithRationaleAsksAgainOrFails() {
        // With a rationale reported for CAMERA, a denial shows the permission_message dialog. Its
        // first button asks again, and cancel after the second denial finishes the activity.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ShadowActivity activity = start();
        answerRequest(activity, false);
        assertEquals(app.getString(R.string.permission_message), dialogMessage());
        click(R.id.btn_permission);
        answerRequest(activity, false);
        click(R.id.btn_cancle);
        assertTrue(controller.get().isFinishing());
    }

    /** Denies with "never ask again", then follows the dialog to the app's settings page and back. */
    private void returnFromSettings(boolean granted) {
        ShadowActivity activity = start();
        answerRequest(activity, false);
        assertEquals(app.getString(R.string.permission_message_settings), dialogMessage());
        click(R.id.btn_permission);
        // peek leaves the settings intent queued, unlike the get call used for permission
        // requests.
        Intent settings = activity.peekNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.telvira.airphtoed", settings.getDataString());
        // The activity is paused and stopped, as when the user leaves for settings, and any grant
        // happens while it is away.
        controller.pause().stop();
        if (granted) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        activity.receiveResult(settings, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        // After returning, the permission fragment must be gone whatever the outcome.
        assertNull(controller.get().getFragmentManager().findFragmentByTag("permission"));
    }

    @Test
    public void neverAskGrantedInSettingsSucceeds() {
        returnFromSettings(true);
        assertSuccessShown();
    }

    @Test
    public void neverAskStillDeniedInSettingsFails() {
        returnFromSettings(false);
        assertTrue(controller.get().isFinishing());
    }
}
