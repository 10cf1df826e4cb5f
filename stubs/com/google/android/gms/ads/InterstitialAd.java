/*
 * loadAd ignores its request and never reports a failure, unlike the SDK.
 */
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK's interstitial (the SDK is not here): loading succeeds on the main
 * thread's next turn, and show() puts up a plain dialog in place of the ad, once per load.
 */
public final class InterstitialAd
{
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context)
    {
        this.context = context;
    }

    public void setAdListener(AdListener listener)
    {
        this.listener = listener;
    }

    public void loadAd(AdRequest request)
    {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null)
                listener.onAdLoaded();
        });
    }

    public boolean isLoaded()
    {
        return this.loaded;
    }

    public void show()
    {
        this.loaded = false;
        new AlertDialog.Builder(this.context).setMessage("Ad").setPositiveButton(android.R.string.ok, null).show();
    }
}
