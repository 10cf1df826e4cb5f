package screen.recorder.screenshot.fragment;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the store details page for this app's package through a market URI. The activity starts
 * only if some app can resolve the intent, so on devices with none the click does nothing. Either
 * way the click is reported as handled.
 */
class RateClickListener implements Preference.OnPreferenceClickListener {
   final SettingsFragment fragment;

   RateClickListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public boolean onPreferenceClick(Preference preference) {
      Uri uri = Uri.parse("market://details?id=" + this.fragment.getActivity().getPackageName());
      Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
      if (this.fragment.getActivity().getPackageManager().queryIntentActivities(goToMarket, 0).size() > 0) {
         this.fragment.startActivity(goToMarket);
      }

      return true;
   }
}
