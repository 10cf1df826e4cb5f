/*
 * Immutable pair of a SKU and a payload. Inventory keys purchases by the SKU, and MainActivity
 * compares the payload with "premium".
 */
package screen.recorder.screenshot.billing;

/**
 * One owned item and the developer payload it was bought with.
 */
public class BillingPurchase
{
    private final String sku;
    private final String developerPayload;

    public BillingPurchase(String sku, String developerPayload)
    {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku()
    {
        return this.sku;
    }

    public String getDeveloperPayload()
    {
        return this.developerPayload;
    }
}
