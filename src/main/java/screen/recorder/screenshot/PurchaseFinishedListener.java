/*
 * Purchase flow callback. On failure it logs the error and, for an item already owned, queries the
 * inventory again. On success it grants premium only for a pro_version purchase that passes the
 * activity's payload check: it stores the flag in AppConfig and in preferences, then shows the
 * premium dialog.
 */
package screen.recorder.screenshot;

import android.content.SharedPreferences;
import android.util.Log;

import screen.recorder.screenshot.billing.BillingCallback;
import screen.recorder.screenshot.billing.BillingPurchase;
import screen.recorder.screenshot.billing.BillingResult;

class PurchaseFinishedListener
        implements BillingCallback
{
    final MainActivity activity;

    PurchaseFinishedListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
    }

    @Override
    public void onPurchaseFinished(BillingResult paramBillingResult, BillingPurchase paramBillingPurchase)
    {
        if (paramBillingResult.isFailure())
        {
            // response 7: the item is already owned
            if (paramBillingResult.getResponse() == 7)
            {
                activity.showToast("You already own this item!");
                // restore the owned purchase through the inventory, which checks it before granting premium
                if (this.activity.billingClient != null)
                {
                    this.activity.billingClient.queryInventory(this.activity.billingCallback);
                }
            }
            Log.v("Premium", "Error: " + paramBillingResult.getMessage() + "    resp:" + paramBillingResult.getResponse());
            return;
        }

        // A purchase of any other SKU, or one that fails the payload check, is ignored and shows
        // no message.
        if ((paramBillingPurchase != null) && paramBillingPurchase.getSku().equals("pro_version") && this.activity.isPremiumPayload(paramBillingPurchase))
        {
            AppConfig.isPremium = true;
            SharedPreferences.Editor localEditor1 = this.activity.prefs.edit();
            localEditor1.putBoolean("premium", true);
            // commit writes synchronously, before the dialog appears.
            localEditor1.commit();
            new PremiumDialog().show(this.activity.getSupportFragmentManager(), null);
        }
    }
}
