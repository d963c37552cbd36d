/*
 * Shows a dialog that back presses and outside taps cannot close. Each of its two buttons notifies
 * an optional listener and then dismisses the dialog.
 */
package com.bz.ziti.diy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.okaiu.tzbij.aio.R;

public class BanDialog extends Dialog {

    public BanDialogListener listener;

    public BanDialog(Context context, BanDialogListener listener) {
        super(context, R.style.CustomDialog);
        this.listener = listener;
    }

    private void onOpenVipClick(View view) {
        // A null listener is skipped; the dialog still dismisses.
        if (listener != null) {
            listener.onOpenVip();
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    private void initEvent() {
        // Must run after setContentView, since findViewById searches the inflated dialog_ban
        // layout.
        findViewById(R.id.btn_left).setOnClickListener(view -> onOpenVipClick(view));
        findViewById(R.id.btn_right).setOnClickListener(view -> onCloseClick(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ban);

        // With both flags off, only btn_left or btn_right can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initEvent();
    }

    public interface BanDialogListener {
        void onOpenVip();

        void onClose();
    }
}
