/*
 * Receives the outcome of billing setup, as MainActivity's BillingSetupListener does.
 */
package screen.recorder.screenshot.billing;

public interface OnSetupFinishedListener
{
    void onSetupFinished(BillingResult result);
}
