/*
 * Ad listener that, once an ad finishes loading, asks the activity to show its interstitial if it
 * is ready.
 */
package screen.recorder.screenshot;

class AdLoadListener extends com.google.android.gms.ads.AdListener
{
    final MainActivity activity;

    AdLoadListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
    }

    @Override
    public void onAdLoaded()
    {
        activity.showInterstitialIfReady();
    }
}
