/*
 * Checks IAd's shared progress dialog. Repeated showProgress calls keep one dialog, and only a
 * dismissal with the activity removes it. Nothing shows offline, and a cancel by the user lets a
 * new dialog open.
 */
package com.zenvafen.fillwords.ads.managers;

import static com.zenvafen.fillwords.TestApp.idle;
import static com.zenvafen.fillwords.TestApp.progressShown;
import static com.zenvafen.fillwords.TestApp.setOnline;
import static com.zenvafen.fillwords.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;

import com.zenvafen.fillwords.views.dialogs.ProgressDialogFragment;
import com.zenvafen.fillwords.views.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAdTest {

    /**
     * JUnit builds a new instance per test, so each test gets a freshly started activity.
     */
    private final SplashScreenActivity activity = start();

    private DialogFragment dialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.class.getSimpleName());
    }

    @Test
    public void oneProgressDialogAtATimeUntilDismissed() {
        IAd.showProgress(activity);
        IAd.showProgress(activity);
        assertTrue(progressShown(activity));
        // One fragment in all, so the second call added nothing.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertTrue(dialog().getDialog().isShowing());

        // A null activity leaves the dialog in place, so dismissal needs the activity that holds
        // it.
        IAd.dismissProgressDialog(null);
        assertTrue(progressShown(activity));

        IAd.dismissProgressDialog(activity);
        assertFalse(progressShown(activity));
    }

    @Test
    public void noProgressDialogOffline() {
        setOnline(false);
        IAd.showProgress(activity);
        assertFalse(progressShown(activity));

        setOnline(true);
        IAd.showProgress(activity);
        assertTrue(progressShown(activity));
    }

    @Test
    public void cancellingTheDialogLetsTheNextOneOpen() {
        IAd.showProgress(activity);
        idle();
        DialogFragment first = dialog();
        // Cancelling goes through ProgressDialogFragment.onCancel, which resets IAd's state.
        first.getDialog().cancel();
        idle();

        IAd.showProgress(activity);
        assertTrue(progressShown(activity));
        // A new fragment instance, not the cancelled one reused.
        assertNotSame(first, dialog());
    }
}
