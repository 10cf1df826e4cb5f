package screen.recorder.screenshot.fragment;

import android.content.DialogInterface;

import screen.recorder.screenshot.R;

/**
 * Positive button of the premium dialog. It starts the pro_version purchase flow through the
 * navigator's billing client, with the fragment's billingCallback receiving the result. Any
 * exception is printed and shown as the account_error toast.
 */
class BuyPremiumClickListener implements DialogInterface.OnClickListener {
   final SettingsFragment fragment;

   BuyPremiumClickListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      try {
         this.fragment.navigator.getBillingClient().launchPurchaseFlow(this.fragment.getActivity(), "pro_version", 10001, this.fragment.billingCallback, "premium");
      } catch (Exception e) {
         e.printStackTrace();
         this.fragment.showToast(this.fragment.getString(R.string.account_error));
      }

   }
}
