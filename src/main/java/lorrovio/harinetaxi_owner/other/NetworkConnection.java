/*
 * Gives a quick check for an active network and the base URL that requests are built on.
 */
package lorrovio.harinetaxi_owner.other;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;

public class NetworkConnection {

    // check network connection
    public static boolean checkConnection(@NonNull Context context) {
        final ConnectivityManager conn = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Tests only that an active network exists, not that it is currently connected.
        final NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        return networkInfo != null;
    }

    // the backend's address: the system property harinetaxi.server, else the fleet's server
    public static String server() {
        // Callers append paths such as /report to this value, so a property override must include
        // the scheme, host and port, with no trailing slash.
        return System.getProperty("harinetaxi.server", "http://203.0.113.10:2009");
    }

}
