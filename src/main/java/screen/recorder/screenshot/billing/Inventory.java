/*
 * Keeps owned purchases in a HashMap by SKU. Adding a second purchase with the same SKU replaces
 * the first, and an unknown SKU returns null.
 */
package screen.recorder.screenshot.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases a user owns, by SKU.
 */
public class Inventory
{
    private final Map<String, BillingPurchase> purchases = new HashMap<>();

    public void addPurchase(BillingPurchase purchase)
    {
        this.purchases.put(purchase.getSku(), purchase);
    }

    public BillingPurchase getPurchase(String sku)
    {
        return this.purchases.get(sku);
    }
}
