/*
 * Runs a runtime-permission request inside a DialogFragment and reports the outcome through the
 * nested OnPermissionresult callback. A caller first configures it with a CheckForPermission
 * overload, which stores the permissions, messages and listener, then shows it. onStart reports
 * success at once when everything is granted, or else asks the system. On refusal,
 * onRequestPermissionsResult shows a dialog that can ask again or, when the system will no longer
 * prompt, one that opens the app settings page. That round trip ends in onActivityResult, and the
 * isstop flag keeps onStart from restarting the flow when the fragment returns from the
 * background.
 */
package com.telvira.airphtoed.Permissions;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvira.airphtoed.R;

public class APEAPPermissionFragment extends DialogFragment
{
    /**
     * Taken from the inflated view in onCreateView, so permission checks and dialogs only work
     * after the view exists.
     */
    private Context context;
    /**
     * Request code that onRequestPermissionsResult matches before evaluating the results.
     */
    private final int PERMISSION_REQUEST_CODE = 1;
    private boolean permissiongranted = false;
    private OnPermissionresult onPermissionresult;
    private String[] Permissionstring;
    private String PermissionMessage1;
    private String PermissionMessage2;
    private String PermissionMessage3;
    /**
     * Request code for the settings page; onActivityResult does not check it and treats any
     * returned result as the end of the flow.
     */
    private final int REQUEST_PERMISSION_SETTING = 2;
    /**
     * Recomputed after each refusal: whether at least one permission can still show a rationale.
     */
    private boolean canShowRationale = false;
    /**
     * Set when a permission is still denied but shows no rationale, meaning the system will not
     * prompt for it again.
     */
    private boolean neverAskAgain = false;
    /**
     * Set by onStop and cleared by the next onStart, so a restart after leaving the screen does
     * not run a second permission check.
     */
    private boolean isstop = false;

    public APEAPPermissionFragment() {

    }

    /**
     * Same dialog behaviour as the after-refusal variant: the permission button requests again,
     * and cancel reports onFail and closes this fragment.
     */
    private void ShowMessagedialog_Befour_Request(String PermissonMessage) {
        final APEAPPermissionMessageDilaogbox messageDialog = new APEAPPermissionMessageDilaogbox(context, PermissonMessage);
        messageDialog.setCancelable(false);
        messageDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        messageDialog.getWindow().setDimAmount(0.2f);
        messageDialog.SetOnDialogclickListener(new APEAPPermissionMessageDilaogbox.onDialogclickListener() {
            @Override
            public void onPermissionclick() {
                RequestPermission();
                messageDialog.cancel();
            }

            @Override
            public void onCancleclick() {
                if (onPermissionresult != null) {
                    onPermissionresult.onFail();
                }
                messageDialog.cancel();
                dismiss();
            }
        });
        messageDialog.show();
    }

    /**
     * Shown when a refused permission still allows a rationale. The permission button re-requests,
     * while cancel reports onFail and dismisses the fragment.
     */
    private void ShowMessagedialog_After_Permission(String PermissonMessage) {
        final APEAPPermissionMessageDilaogbox messageDialog = new APEAPPermissionMessageDilaogbox(context, PermissonMessage);
        messageDialog.setCancelable(false);
        messageDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        messageDialog.getWindow().setDimAmount(0.2f);
        messageDialog.SetOnDialogclickListener(new APEAPPermissionMessageDilaogbox.onDialogclickListener() {
            @Override
            public void onPermissionclick() {
                RequestPermission();
                messageDialog.cancel();
            }

            @Override
            public void onCancleclick() {
                if (onPermissionresult != null) {
                    onPermissionresult.onFail();
                }
                messageDialog.cancel();
                dismiss();
            }
        });
        messageDialog.show();
    }

    /**
     * Used when the system no longer prompts. The permission button opens the app settings page
     * instead of re-requesting, and the outcome arrives in onActivityResult.
     */
    private void ShowMessagedialog_If_NeverAsk_checked(String PermissonMessage) {
        final APEAPPermissionMessageDilaogbox messageDialog = new APEAPPermissionMessageDilaogbox(context, PermissonMessage);
        messageDialog.setCancelable(false);
        messageDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        messageDialog.getWindow().setDimAmount(0.2f);
        messageDialog.SetOnDialogclickListener(new APEAPPermissionMessageDilaogbox.onDialogclickListener() {
            @Override
            public void onPermissionclick() {
                messageDialog.cancel();
                // open the app's system settings page so the user can grant the permission manually
                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                i.setData(Uri.fromParts("package", context.getPackageName(), null));
                startActivityForResult(i, REQUEST_PERMISSION_SETTING);
            }

            @Override
            public void onCancleclick() {
                if (onPermissionresult != null) {
                    onPermissionresult.onFail();
                }
                messageDialog.cancel();
                dismiss();
            }
        });
        messageDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("APEAPPermissionFragment", "inside of onCreatview");
        View rootView = inflater.inflate(R.layout.fragment_permission, container, false);
        // Captured here because every later check and dialog needs a context.
        context = rootView.getContext();
        isstop = false;
        return rootView;
    }

    @Override
    public void onStart() {
        Log.e("APEAPPermissionFragment", "inside of onStart");
        super.onStart();

        // Only a fresh start checks permissions. A start that follows onStop, such as returning
        // from the settings page, just clears the flag.
        if (!isstop) {
            Log.e("APEAPPermissionFragment", "inside of onStart if");
            performafterpermission();
        } else {
            Log.e("APEAPPermissionFragment", "inside of onStart else");
            isstop = false;
        }


    }

    @Override
    public void onPause() {
        Log.e("APEAPPermissionFragment", "inside of onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("APEAPPermissionFragment", "inside of onResume");
        super.onResume();
    }

    @Override
    public void onStop() {
        Log.e("APEAPPermissionFragment", "inside of onStop");
        isstop = true;
        super.onStop();
    }

    /**
     * Reports success and dismisses when every permission is already granted. Without a listener
     * nothing is reported and the fragment stays shown.
     */
    private void performafterpermission() {
        if (CheckPermission()) {
            if (onPermissionresult != null) {
                onPermissionresult.onSuccess();
                dismiss();
            }
        } else {
            RequestPermission();
        }
    }

    /**
     * Stops at the first permission not granted, and an empty array yields true. Permissionstring
     * must be set by CheckForPermission before this runs.
     */
    private boolean CheckPermission() {
        for (String PermissonName : Permissionstring) {
            if (ContextCompat.checkSelfPermission(context, PermissonName) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runtime requests exist only from API 23 (M); on older versions this call does nothing.
     */
    private void RequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(Permissionstring, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("MainActivityXXX", "inside of onResultpermission");

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // Starts true only when results exist, so an empty array, as from an interrupted
                // request, counts as refused. Any denied entry then clears it; for example,
                // results {GRANTED, DENIED} give false.
                permissiongranted = grantResults.length > 0;
                for (int a : grantResults) {
                    Log.d("Permissionfragment", "onRequestPermissionsResult: check " + a);
                    if (a != PackageManager.PERMISSION_GRANTED) {
                        permissiongranted = false;
                        Log.d("Permissionfragment", "onRequestPermissionsResult: false ");
                    }
                }

                if (permissiongranted) {
                    if (onPermissionresult != null) {
                        onPermissionresult.onSuccess();
                        dismiss();
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        canShowRationale = false;
                        neverAskAgain = false;
                        // A rationale means the user refused without choosing never ask again. No
                        // rationale while still denied means the system will not show the prompt
                        // again.
                        for (String permission : Permissionstring) {
                            if (shouldShowRequestPermissionRationale(permission)) {
                                canShowRationale = true;
                            } else if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                                neverAskAgain = true;
                            }
                        }

                        // Rationale wins when both flags are set. If neither is set, no dialog is
                        // shown and no result is reported.
                        if (canShowRationale) {
                            ShowMessagedialog_After_Permission(PermissionMessage1);
                        } else if (!canShowRationale && neverAskAgain) {
                            Log.d("Permissionfragment", "onRequestPermissionsResult: else if");
                            ShowMessagedialog_If_NeverAsk_checked(PermissionMessage2);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("APEAPPermissionFragment", "inside of activity result");
        // Rechecked because the user may have changed permissions on the settings page; the
        // fragment is dismissed whatever the outcome.
        if (CheckPermission()) {
            if (onPermissionresult != null) {
                onPermissionresult.onSuccess();
            }
        } else {
            if (onPermissionresult != null) {
                onPermissionresult.onFail();
            }
        }
        dismiss();
    }

    /**
     * Each overload stores the permissions, messages and listener, then returns this fragment for
     * chaining into show. It must run before the fragment starts, since onStart reads these
     * fields.
     */
    public APEAPPermissionFragment CheckForPermission(@NonNull String[] permission, @NonNull String permissionmessage1,
                                                      @NonNull String permissionmessage2, @NonNull String permissionmessage3,
                                                      @NonNull OnPermissionresult onPermissionresutlistener) {

        this.onPermissionresult = onPermissionresutlistener;
        this.Permissionstring = permission;
        this.PermissionMessage1 = permissionmessage1;
        this.PermissionMessage2 = permissionmessage2;
        this.PermissionMessage3 = permissionmessage3;
        Log.d("Permissionfragment", "Permission size:" + Permissionstring.length);
        return APEAPPermissionFragment.this;
    }

    public APEAPPermissionFragment CheckForPermission(@NonNull String[] permission, @NonNull String permissionmessage1,
                                                      @NonNull String permissionmessage2, @NonNull OnPermissionresult onPermissionresutlistener) {

        this.onPermissionresult = onPermissionresutlistener;
        this.Permissionstring = permission;
        this.PermissionMessage1 = permissionmessage1;
        this.PermissionMessage2 = permissionmessage2;
        // With two messages, the third falls back to the first.
        this.PermissionMessage3 = permissionmessage1;
        Log.d("Permissionfragment", "Permission size:" + Permissionstring.length);
        return APEAPPermissionFragment.this;
    }

    public APEAPPermissionFragment CheckForPermission(@NonNull String[] permission, @NonNull String permissionmessage,
                                                      @NonNull OnPermissionresult onPermissionresutlistener) {

        this.onPermissionresult = onPermissionresutlistener;
        this.Permissionstring = permission;
        // A single message is reused for all three dialog texts.
        this.PermissionMessage1 = permissionmessage;
        this.PermissionMessage2 = permissionmessage;
        this.PermissionMessage3 = permissionmessage;
        Log.d("Permissionfragment", "Permission size:" + Permissionstring.length);
        return APEAPPermissionFragment.this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }


    /**
     * onSuccess fires when every permission is granted. onFail fires on a cancel button or when
     * the settings page still leaves one denied.
     */
    public interface OnPermissionresult {
        public void onSuccess();

        public void onFail();
    }
}
