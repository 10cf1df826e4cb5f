package screen.recorder.screenshot;

/**
 * Forwards its one callback to showInterstitialIfReady.
 */
class AdLoadListener extends com.google.android.gms.ads.a_2
{
    final MainActivity activity;

    AdLoadListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
    }

    @Override
    public void a()
    {
        activity.showInterstitialIfReady();
    }
}
