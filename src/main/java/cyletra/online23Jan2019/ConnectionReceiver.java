/*
 * Shows a long "No internet connection" toast whenever a connectivity broadcast arrives and the
 * device has no connected active network. When the device is online it does nothing.
 */
package cyletra.online23Jan2019;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Registered by M_Activity for CONNECTIVITY_ACTION. Tells the user when the device has no
 * connected network.
 */
public class ConnectionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network means there is no default network at all. That counts as offline,
        // the same as a network that exists but is not connected.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
        }
    }
}
