package com.telvira.airphtoed;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.telvira.airphtoed.Permissions.APEAPPermissionFragment;

/**
 * Launcher activity: checks the permissions that photo editing needs, then shows a Toast once
 * they are granted, or finishes when they are refused.
 */
public class APEAPMainActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment restored after the activity is recreated gets its permissions and listener again.
        APEAPPermissionFragment restored = (APEAPPermissionFragment) getFragmentManager().findFragmentByTag("permission");
        APEAPPermissionFragment fragment = (restored != null ? restored : new APEAPPermissionFragment()).CheckForPermission(
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                getString(R.string.permission_message), getString(R.string.permission_message_settings),
                new APEAPPermissionFragment.OnPermissionresult() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(APEAPMainActivity.this, R.string.permission_granted, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail() {
                        finish();
                    }
                });
        if (restored == null) {
            fragment.show(getFragmentManager(), "permission");
        }
    }
}
