/*
 * Abstract base for ad providers. Every hook has a default that does nothing or returns false, so
 * a subclass overrides only what its network supports. It also owns a single static progress
 * dialog shared by all providers: showProgress shows it only if none is open and the device is
 * online, and dismissProgressDialog or progressDismissed clears it so the next showProgress can
 * open a new one.
 */
package com.zenvafen.fillwords.ads.managers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.zenvafen.fillwords.utils.Utils;
import com.zenvafen.fillwords.utils.ViewUtils;
import com.zenvafen.fillwords.views.dialogs.ProgressDialogFragment;

public abstract class IAd {

    /**
     * Static, so at most one progress dialog exists across all providers; non-null means it was
     * shown and has not been cleared.
     */
    private static ProgressDialogFragment dialogFragment;

    public abstract void init(Activity context);

    public void initBannerView(ViewGroup layout) {
    }

    public void onResume(Activity context) {

    }

    public void onStart() {

    }


    public void onStop() {

    }

    public void onPause() {

    }

    /**
     * Notifies that associate activity destroyed and all views must be released
     */
    public void onDestroy() {

    }

    public void showInterstitial(Activity activity) {

    }

    public void destroyBanner() {

    }

    /**
     * False by default so callers can look for another reward path when a provider has no video.
     */
    public boolean hasVideoAd() {
        return false;
    }

    /**
     * Plays rewarded video with ad or another reward method
     *
     * @param runnable - runnable which is called when the reward is earned
     * @return - true if ad exists and was started
     */
    public boolean playVideoAd(Activity activity, Runnable runnable) {
        return false;
    }

    public boolean hasSurvey() {
        return false;
    }

    public void showSurvey(Runnable onComplete) {

    }

    /**
     * Dismisses only when an activity is passed; with a null activity the reference stays set and
     * showProgress keeps returning early. The finally block clears the reference even if
     * dismissing throws.
     */
    public final static void dismissProgressDialog(Activity activity) {
        if (dialogFragment != null) {
            if (activity != null) {
                try {
                    dialogFragment.dismissAllowingStateLoss();
                } catch (Exception e) {
                    Utils.log(e);
                } finally {
                    dialogFragment = null;
                }
            }
        }
    }

    /**
     * Clears the reference without dismissing anything; without this, a dialog closed outside
     * dismissProgressDialog would leave the field set and block every later showProgress.
     */
    public static void progressDismissed() {
        dialogFragment = null;
    }


    /**
     * Inflated with a null parent and then added, so the layout params come from addView, not from
     * the inflated root.
     */
    protected View addBanner(LinearLayout layout, int res) {
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        View view = inflater.inflate(res, null);
        layout.addView(view);
        return view;

    }
    /**
     * False by default, meaning the provider does not handle the back press.
     */
    public boolean onBackPressed(){
        return false;
    }

    /**
     * Returns early if a dialog is already open. When offline no dialog is shown, and the cast
     * requires a FragmentActivity.
     */
    public final static void showProgress(Activity activity) {
        if (dialogFragment != null) {
            return;
        }
        if (activity != null) {
            if (Utils.isOnline(activity)) {
                dialogFragment = new ProgressDialogFragment();
                ViewUtils.showDialogFragment(dialogFragment, ((FragmentActivity) activity).getSupportFragmentManager());
            }
        }

    }
}
