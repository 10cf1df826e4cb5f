package screen.recorder.screenshot.fragment;

import android.content.DialogInterface;

/**
 * Negative button of the premium dialog. It only cancels the dialog and touches neither billing
 * nor preferences.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
   final SettingsFragment fragment;

   CancelClickListener(SettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
