/* Part of the ad SDK stand-ins in stubs/ (of no SDK): the base of their banner views. */
package standin;

import android.content.Context;
import android.view.View;

public class Banner extends View {

    /**
     * Whether the last request filled.
     */
    public boolean loaded;
    private boolean destroyed;

    public Banner(Context context) {
        super(context);
    }

    /**
     * Loads by Network's rule; a destroyed banner reports nothing.
     */
    protected void request(String id, Runnable onLoaded, Runnable onFailed) {
        Network.later(() -> {
            if (!destroyed) {
                loaded = Network.fills(getContext(), id);
                Runnable callback = loaded ? onLoaded : onFailed;
                if (callback != null) {
                    callback.run();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }
}
