/*
 * Inventory query callback that decides premium status: it looks for a pro_version purchase and
 * accepts it only if the activity's payload check passes, then writes the result to the global
 * AppConfig flag and to the premium preference.
 */
package screen.recorder.screenshot;

import android.content.SharedPreferences;
import android.util.Log;

import screen.recorder.screenshot.billing.BillingPurchase;
import screen.recorder.screenshot.billing.BillingResult;
import screen.recorder.screenshot.billing.Inventory;
import screen.recorder.screenshot.billing.InventoryCallback;

class PremiumCheckListener
        implements InventoryCallback
{
    final MainActivity activity;

    PremiumCheckListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult paramBillingResult, Inventory paramInventory)
    {
        if ((activity.billingClient == null) || (paramBillingResult.isFailure()))
        {
            // A missing client or a failed query leaves the stored premium flag as it was rather
            // than clearing it.
            return;
        }

        BillingPurchase localBillingPurchase = paramInventory.getPurchase("pro_version");
        boolean purchaseState = false;
        if ((localBillingPurchase != null) && (activity.isPremiumPayload(localBillingPurchase))) {
            purchaseState = true;
        }

        Log.v("Record", "IsPremium: " + purchaseState + "   purchase:" + localBillingPurchase);

        // Every successful query writes this flag, so a query that finds no valid purchase turns
        // premium off.
        AppConfig.isPremium = purchaseState;

        SharedPreferences.Editor localEditor = activity.prefs.edit();
        localEditor.putBoolean("premium", AppConfig.isPremium);
        // commit writes synchronously, so the flag is in storage when the method returns.
        localEditor.commit();
    }
}
