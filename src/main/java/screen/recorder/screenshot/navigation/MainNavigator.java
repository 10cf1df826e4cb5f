/*
 * MainActivity implements these methods. getSupportFragmentManager matches AppCompatActivity's own
 * method, so fragments reach billing, thumbnails, sharing and previews through a single reference.
 */
package screen.recorder.screenshot.navigation;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;

import screen.recorder.screenshot.billing.BillingClient;

/**
 * What the fragments ask of their host activity.
 */
public interface MainNavigator
{
    void showBuyDialog();

    BillingClient getBillingClient();

    FragmentManager getSupportFragmentManager();

    Bitmap createVideoThumbnail(String path);

    Bitmap createImageThumbnail(String path);

    void shareVideo(String path);

    void previewVideo(String path);

    void previewScreenshot(String path);

    void showInterstitialIfReady();
}
