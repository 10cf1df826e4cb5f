/*
 * Purchase callback for the settings screen. It records a premium unlock in both the static
 * AppConfig flag and the "premium" key of the preferences SettingsFragment opened. A failure with
 * response 7 still counts as an unlock and shows the already-owned toast. Every failure is logged.
 * A success unlocks premium only for the pro_version SKU and then shows PremiumDialog.
 */
package screen.recorder.screenshot.fragment;

import android.content.SharedPreferences;
import android.util.Log;

import screen.recorder.screenshot.AppConfig;
import screen.recorder.screenshot.PremiumDialog;
import screen.recorder.screenshot.billing.BillingCallback;
import screen.recorder.screenshot.billing.BillingPurchase;
import screen.recorder.screenshot.billing.BillingResult;

class BillingListener implements BillingCallback {
   final SettingsFragment settingsFragment;

   BillingListener(SettingsFragment settingsFragment) {
      this.settingsFragment = settingsFragment;
   }

   @Override
   public void onPurchaseFinished(BillingResult result, BillingPurchase info) {
      if (result.isFailure()) {
         if (result.getResponse() == 7) {
            this.settingsFragment.showToast("You already own this item!");
            AppConfig.isPremium = true;
            SharedPreferences.Editor editor = this.settingsFragment.preferences.edit();
            editor.putBoolean("premium", true);
            // commit writes synchronously, so the flag is stored before the callback returns.
            editor.commit();
         }

         Log.v("Premium", "Error: " + result.getMessage() + "    resp:" + result.getResponse());
      } else if (info.getSku().equals("pro_version")) {
         AppConfig.isPremium = true;
         SharedPreferences.Editor editor = this.settingsFragment.preferences.edit();
         editor.putBoolean("premium", true);
         editor.commit();
         new PremiumDialog().show(this.settingsFragment.navigator.getSupportFragmentManager(), null);
      }

   }
}
