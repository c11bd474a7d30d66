/* Part of the ad SDK stand-ins in stubs/ (of no SDK): the base of their interstitials and videos. */
package standin;

import android.content.Context;

public class FullScreenAd {

    private final Context context;
    private boolean ready;
    private boolean destroyed;

    protected FullScreenAd(Context context) {
        this.context = context;
    }

    /**
     * Loads by Network's rule; a filled ad is ready until shown.
     */
    protected void load(String id, Runnable onFilled, Runnable onFailed) {
        Network.later(() -> {
            if (!destroyed) {
                ready = Network.fills(context, id);
                (ready ? onFilled : onFailed).run();
            }
        });
    }

    protected boolean ready() {
        return ready;
    }

    /**
     * Shows a ready ad: the callbacks of watching it to the end and closing it run later.
     */
    protected boolean play(Runnable callbacks) {
        if (!ready) {
            return false;
        }
        ready = false;
        Network.later(() -> {
            if (!destroyed) {
                callbacks.run();
            }
        });
        return true;
    }

    protected void release() {
        destroyed = true;
        ready = false;
    }
}
