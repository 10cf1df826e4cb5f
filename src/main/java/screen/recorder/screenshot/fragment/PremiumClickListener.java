package screen.recorder.screenshot.fragment;

import android.view.View;

/**
 * Click handler for the premium bar. Like the buy button, it asks the navigator to show its
 * purchase dialog.
 */
class PremiumClickListener implements View.OnClickListener {
   final HomeFragment fragment;

   PremiumClickListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      this.fragment.navigator.showBuyDialog();
   }
}
