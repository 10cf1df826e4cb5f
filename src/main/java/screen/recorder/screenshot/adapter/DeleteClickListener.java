/*
 * Delete-button handler bound to one list row. It passes the row's position to the adapter's
 * delete listener and does nothing when none is set.
 */
package screen.recorder.screenshot.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
   final VideoAdapter adapter;
   final int position;

   DeleteClickListener(VideoAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      if (this.adapter.deleteListener != null) {
         this.adapter.deleteListener.onDelete(this.position);
      }

   }
}
