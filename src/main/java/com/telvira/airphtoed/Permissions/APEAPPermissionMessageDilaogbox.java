/*
 * Builds a title-less dialog from a layout, puts the given message in its text view, and forwards
 * each of its two button clicks to a listener. The listener is set afterward through
 * SetOnDialogclickListener and is read only when a button is pressed, so it must be set before the
 * dialog can be clicked.
 */
package com.telvira.airphtoed.Permissions;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.telvira.airphtoed.R;

/**
 * Message dialog of the permission check: shows one message and two buttons, and reports the
 * pressed one through onDialogclickListener.
 */
public class APEAPPermissionMessageDilaogbox extends Dialog
{
    /**
     * Stays null until SetOnDialogclickListener runs; both click handlers call it without
     * checking.
     */
    private onDialogclickListener dialogclickListener;

    public APEAPPermissionMessageDilaogbox(Context context, String message) {
        super(context);
        // Window features must be requested before content is set, or Android throws, so this call
        // has to stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_message);
        ((TextView) findViewById(R.id.txt_permission_message)).setText(message);
        findViewById(R.id.btn_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogclickListener.onPermissionclick();
            }
        });
        findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogclickListener.onCancleclick();
            }
        });
    }

    public void SetOnDialogclickListener(onDialogclickListener onDialogclickListener) {
        this.dialogclickListener = onDialogclickListener;
    }

    /**
     * onPermissionclick runs for the first button, onCancleclick for the other.
     */
    public interface onDialogclickListener {
        void onPermissionclick();

        void onCancleclick();
    }
}
