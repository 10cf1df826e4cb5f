/*
 * Checks how the premium flag follows the billing client's answers. A purchase flow that ends
 * unpaid, or a "pro_version" purchase whose payload is not "premium", leaves both
 * AppConfig.isPremium and the stored preference false. Only the "premium" payload turns both on
 * and shows PremiumDialog. A start that finds a stored true while nothing is owned resets it. The
 * two helpers read the flag back from the "RecRecorder" preferences and look for the dialog among
 * the activity's support fragments.
 */
package screen.recorder.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import screen.recorder.screenshot.billing.BillingPurchase;

public class PremiumTest extends AppTestBase
{
    /**
     * Reads the same file and key that the third test seeds; the default false means an absent key
     * counts as not premium.
     */
    static boolean stored()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("RecRecorder", Context.MODE_PRIVATE).getBoolean("premium", false);
    }

    static boolean premiumDialogShown(MainActivity activity)
    {
        // Any PremiumDialog the support fragment manager currently lists counts as shown.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof PremiumDialog)
                return true;
        return false;
    }

    @Test
    public void buyWithTheStoreAsItAnswersLeavesPremiumOff()
    {
        MainActivity activity = start();
        activity.findViewById(R.id.buy_button).performClick();
        // The stub store owns nothing here, so the test expects neither tap to turn premium on or
        // to open the dialog.
        activity.findViewById(R.id.premium_bar).performClick();
        idle(0);

        assertFalse(AppConfig.isPremium);
        assertFalse(stored());
        assertFalse(premiumDialogShown(activity));
    }

    @Test
    public void ownedPurchaseTurnsPremiumOnOnlyWithTheRightPayload()
    {
        MainActivity activity = start();
        // The purchase exists but carries another payload, which must not count as bought.
        activity.billingClient.own(new BillingPurchase("pro_version", "someone else's"));
        activity.findViewById(R.id.buy_button).performClick();
        idle(0);
        assertFalse(AppConfig.isPremium);
        assertFalse(premiumDialogShown(activity));

        // The test expects this second purchase, with payload "premium", to be accepted by the
        // same buy tap.
        activity.billingClient.own(new BillingPurchase("pro_version", "premium"));
        activity.findViewById(R.id.buy_button).performClick();
        idle(0);
        assertTrue(AppConfig.isPremium);
        assertTrue(stored());
        assertTrue(premiumDialogShown(activity));
        // Row 0 of the drawer; once premium, the premium bar is expected to be gone.
        DrawerTest.tapRow(activity, 0);
        assertEquals(View.GONE, activity.findViewById(R.id.premium_bar).getVisibility());
    }

    @Test
    public void startTurnsAStoredPremiumOffWhenNothingIsOwned()
    {
        // commit() writes synchronously, so the value is in place before start() runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("RecRecorder", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit();
        MainActivity activity = start();

        assertFalse(AppConfig.isPremium);
        assertFalse(stored());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_bar).getVisibility());
    }
}
