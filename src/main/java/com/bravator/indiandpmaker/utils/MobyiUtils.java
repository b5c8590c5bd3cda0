package com.bravator.indiandpmaker.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MobyiUtils {

    /**
     * Ad unit ids: Google's published sample ids, which serve test ads only.
     */
    public static final String banner_ad_id = "ca-app-pub-3940256099942544/6300978111";
    public static final String full_ad_id = "ca-app-pub-3940256099942544/1033173712";

    /**
     * True when the system reports an active network that is connected.
     */
    public static boolean isNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
