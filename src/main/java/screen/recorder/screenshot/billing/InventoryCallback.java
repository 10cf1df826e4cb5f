/*
 * Receives the result and the owned purchases when an inventory query ends.
 */
package screen.recorder.screenshot.billing;

public interface InventoryCallback
{
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
