package screen.recorder.screenshot.fragment;

import android.content.DialogInterface;

import java.io.File;

/**
 * Confirm button of the delete prompt. It deletes the file behind the chosen row, drops that row
 * from HomeFragment's list, rescans the save folder, rebuilds the list and offers an interstitial.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
   final DeleteRequestListener requestListener;
   final int position;

   ConfirmDeleteListener(DeleteRequestListener requestListener, int position) {
      this.requestListener = requestListener;
      this.position = position;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      File f = new File(this.requestListener.fragment.mediaItems.get(this.position).getPath());
      // If the file is already gone, nothing changes, and the list entry stays.
      if (f != null && f.exists()) {
         f.delete();
         // loadFiles only adds missing paths and never removes any, so this step is what takes the
         // row out of the list.
         this.requestListener.fragment.mediaItems.remove(this.position);
         this.requestListener.fragment.loadFiles();
         this.requestListener.fragment.refreshList();
         this.requestListener.fragment.navigator.showInterstitialIfReady();
      }

   }
}
