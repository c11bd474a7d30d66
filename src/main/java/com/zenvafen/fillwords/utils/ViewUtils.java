/*
 * Adds a dialog fragment through its own transaction, tagged with the dialog's simple class name.
 */
package com.zenvafen.fillwords.utils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ViewUtils {

    /**
     * Shows the dialog even after the activity saved its state, as the ad callbacks may come late.
     */
    public static void showDialogFragment(DialogFragment dialogFragment, FragmentManager fragmentManager) {
        // The tests look the progress dialog up by this tag. The commit is queued, not run at
        // once.
        fragmentManager.beginTransaction().add(dialogFragment, dialogFragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }
}
