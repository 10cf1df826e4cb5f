/*
 * Preference screen whose content depends on the static AppConfig.isPremium flag. onCreate loads
 * either settings_pro or settings. onCreateView then attaches click listeners to rating, and also
 * to proversion and duration for free users. Every purchase path ends in billingCallback, which
 * updates the flag and the RecRecorder preferences opened in onCreate. navigator comes from
 * setNavigator rather than onAttach, so it must be set before any purchase click.
 */
package screen.recorder.screenshot.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.preference.PreferenceFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import screen.recorder.screenshot.AppConfig;
import screen.recorder.screenshot.R;
import screen.recorder.screenshot.billing.BillingCallback;
import screen.recorder.screenshot.navigation.MainNavigator;

public class SettingsFragment extends PreferenceFragment {
   MainNavigator navigator;
   SharedPreferences preferences;
   /**
    * Created along with the fragment, so it exists before any purchase flow can report back.
    */
   BillingCallback billingCallback = new BillingListener(this);

   final void showPremiumDialog() {
      Log.v("Premium", "Show Premium Alert");
      (new android.app.AlertDialog.Builder(this.getActivity())).setTitle(this.getString(R.string.buy_premium)).setPositiveButton(this.getString(R.string.buy_button), new BuyPremiumClickListener(this)).setNegativeButton(this.getString(R.string.cancel_button), new CancelClickListener(this)).show();
   }

   public static SettingsFragment newInstance(Object... params) {
      return new SettingsFragment();
   }

   void showToast(String message) {
      Toast.makeText(this.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // findPreference returns null for a key missing from the loaded XML. So rating must exist in
      // both resources, and proversion and duration must exist in settings.
      Preference rate = this.findPreference("rating");
      rate.setOnPreferenceClickListener(new RateClickListener(this));
      if (!AppConfig.isPremium) {
         Preference proVersion = this.findPreference("proversion");
         proVersion.setOnPreferenceClickListener(new ProVersionClickListener(this));
         if (!AppConfig.isPremium) {
            Preference preferenceDuration = this.findPreference("duration");
            preferenceDuration.setOnPreferenceClickListener(new PremiumPreferenceListener(this));
         }
      }

      // Listeners are attached before the parent builds the view. The preferences were already
      // loaded in onCreate, which runs first.
      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // BillingListener writes the premium flag to this same preferences file.
      this.preferences = this.getActivity().getSharedPreferences("RecRecorder", Context.MODE_PRIVATE);
      if (AppConfig.isPremium) {
         this.addPreferencesFromResource(R.xml.settings_pro);
      } else {
         this.addPreferencesFromResource(R.xml.settings);
      }

   }

   public void setNavigator(MainNavigator navigator) {
      this.navigator = navigator;
   }
}
