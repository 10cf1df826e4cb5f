/*
 * Unlike Play, every answer arrives synchronously inside the call, and launchPurchaseFlow shows no
 * purchase screen and ignores activity, requestCode and payload.
 */
package screen.recorder.screenshot.billing;

import android.app.Activity;

/**
 * Stand-in for the Google Play billing client, which is not here. It answers as Play would for a
 * user who has bought nothing: setup succeeds, the inventory is empty and a purchase flow ends
 * unpaid. Only a test's own call to own() adds a purchase.
 */
public class BillingClient
{
    private final Inventory inventory = new Inventory();

    public void startSetup(OnSetupFinishedListener listener)
    {
        listener.onSetupFinished(new BillingResult(0, "Setup successful."));
    }

    public void queryInventory(InventoryCallback callback)
    {
        callback.onQueryInventoryFinished(new BillingResult(0, "Inventory refresh successful."), this.inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, BillingCallback callback, String payload)
    {
        BillingPurchase purchase = this.inventory.getPurchase(sku);
        if (purchase == null)
            callback.onPurchaseFinished(new BillingResult(1, "User canceled."), null);
        else
            callback.onPurchaseFinished(new BillingResult(0, "Success"), purchase);
    }

    /** For tests only: makes the store own this purchase. */
    public void own(BillingPurchase purchase)
    {
        this.inventory.addPurchase(purchase);
    }
}
