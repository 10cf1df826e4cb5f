package screen.recorder.screenshot.fragment;

import android.view.View;

/**
 * Home-screen buy-button handler that asks the navigator to show its purchase dialog.
 */
class BuyClickListener implements View.OnClickListener {
   final HomeFragment fragment;

   BuyClickListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      this.fragment.navigator.showBuyDialog();
   }
}
