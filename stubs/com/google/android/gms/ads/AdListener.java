/*
 * Only onAdLoaded exists; the SDK's other callbacks are absent.
 */
package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdListener (the SDK is not here): only the callback the app uses. */
public abstract class AdListener
{
    public void onAdLoaded()
    {
    }
}
