/*
 * A bare dialog holding a spinning ProgressBar, shown while an ad loads. Cancelling it tells IAd,
 * so IAd's one-dialog-at-a-time state is reset.
 */
package com.zenvafen.fillwords.views.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zenvafen.fillwords.ads.managers.IAd;

/**
 * The indeterminate progress that IAd shows while an ad loads.
 */
public class ProgressDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built from the host activity, so the fragment must be attached when the dialog is
        // created.
        Dialog dialog = new Dialog(requireActivity());
        dialog.setContentView(new ProgressBar(requireActivity()));
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelled by the user: the next showProgress may open a new dialog.
        IAd.progressDismissed();
    }
}
