/* Part of the ad SDK stand-ins in stubs/ (of no SDK): the rule by which their requests fill. */
package standin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class Network {

    public static final String NO_FILL = "no fill: offline or no id";

    private Network() {
    }

    /**
     * A request fills when the device is online and its id is set.
     */
    public static boolean fills(Context context, String id) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return id != null && !id.isEmpty() && info != null && info.isConnected();
    }

    /**
     * SDK callbacks come later on the main thread.
     */
    public static void later(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
