/*
 * Billing setup callback: on success it starts an inventory query on the activity's billing
 * client, passing the activity's inventory callback; on failure it only logs the result.
 */
package screen.recorder.screenshot;

import android.util.Log;

import screen.recorder.screenshot.billing.BillingResult;
import screen.recorder.screenshot.billing.OnSetupFinishedListener;

class BillingSetupListener
        implements OnSetupFinishedListener
{
    final MainActivity activity;

    BillingSetupListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
    }

    @Override
    public void onSetupFinished(BillingResult paramBillingResult)
    {
        if (!paramBillingResult.isSuccess())
        {
            Log.d("MainActivity", "In-app Billing setup failed: " + paramBillingResult);
            // Without a working setup the inventory cannot be queried, so nothing further runs.
            return;
        }

        this.activity.billingClient.queryInventory(this.activity.billingCallback);
        Log.d("MainActivity", "In-app Billing is set up OK");
    }
}
