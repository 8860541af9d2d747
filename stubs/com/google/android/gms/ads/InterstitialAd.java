// Stand-in for the Google Mobile Ads SDK: loadAd answers later on the main thread, as the service
// would, with an ad only while the device has a network; show() shows nothing and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private Context context;
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request argument is ignored, and loaded stays false until the main looper runs the post.
     * No failure callback is ever made: the SDK's AdListener also has onAdFailedToLoad, and the
     * SDK calls it when loading fails. Here a missing unit id or a missing or unconnected network
     * just leaves loaded false in silence.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo rede = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                loaded = adUnitId != null && rede != null && rede.isConnected();
                if (loaded && listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Only clears loaded; nothing is shown and onAdClosed is never called. The SDK shows a
     * full-screen ad and calls onAdClosed once the user dismisses it.
     */
    public void show() {
        loaded = false;
    }
}
