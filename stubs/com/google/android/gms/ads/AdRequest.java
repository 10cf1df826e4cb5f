/*
 * The builder offers only build(), so no targeting or test-device settings can be set.
 */
package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdRequest (the SDK is not here): an empty request. */
public final class AdRequest
{
    public static final class Builder
    {
        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
