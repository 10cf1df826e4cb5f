package screen.recorder.screenshot.fragment;

import android.preference.Preference;
import android.util.Log;

import screen.recorder.screenshot.AppConfig;
import screen.recorder.screenshot.R;

/**
 * Click handler for the pro-version preference. It logs the current premium flag and launches the
 * pro_version purchase flow with the fragment's billingCallback, the same call the premium dialog
 * makes. Failures are printed and shown as the account_error toast, and returning false leaves
 * default handling in place.
 */
class ProVersionClickListener implements Preference.OnPreferenceClickListener {
   final SettingsFragment fragment;

   ProVersionClickListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onPreferenceClick(Preference preference) {
      Log.d("Recorder", "showBuyDialog is premium? " + AppConfig.isPremium);

      try {
         this.fragment.navigator.getBillingClient().launchPurchaseFlow(this.fragment.getActivity(), "pro_version", 10001, this.fragment.billingCallback, "premium");
      } catch (Exception e) {
         e.printStackTrace();
         this.fragment.showToast(this.fragment.getString(R.string.account_error));
      }

      return false;
   }
}
