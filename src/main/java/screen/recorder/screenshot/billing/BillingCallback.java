/*
 * Implemented by listeners handed to a purchase flow, such as the one showBuyDialog passes.
 */
package screen.recorder.screenshot.billing;

/**
 * Told how a purchase flow ended; the purchase is null on failure.
 */
public interface BillingCallback
{
    void onPurchaseFinished(BillingResult result, BillingPurchase purchase);
}
