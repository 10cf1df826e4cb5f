package screen.recorder.screenshot.fragment;

import android.support.v7.app.AlertDialog;

import screen.recorder.screenshot.R;
import screen.recorder.screenshot.adapter.OnDeleteListener;

/**
 * Delete callback from the media list that asks the user to confirm. The dialog title is the
 * delete string followed by a question mark. Cancel has no listener and just closes the dialog,
 * while the delete button passes the position to ConfirmDeleteListener.
 */
class DeleteRequestListener implements OnDeleteListener {
   final HomeFragment fragment;

   DeleteRequestListener(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDelete(int p) {
      AlertDialog.Builder alertDialog = new AlertDialog.Builder(this.fragment.getActivity());
      alertDialog.setTitle(this.fragment.getActivity().getString(R.string.delete) + "?").setNegativeButton(this.fragment.getActivity().getString(R.string.cancel_button), null).setPositiveButton(this.fragment.getActivity().getString(R.string.delete), new ConfirmDeleteListener(this, p)).show();
   }
}
