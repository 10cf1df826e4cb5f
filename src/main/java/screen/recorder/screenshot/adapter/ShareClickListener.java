package screen.recorder.screenshot.adapter;

import android.view.View;

/**
 * Share-button handler for one row. It looks up the media item at its stored position and passes
 * that item's file path to the navigator's shareVideo.
 */
class ShareClickListener implements View.OnClickListener {
   final VideoAdapter adapter;
   final int position;

   ShareClickListener(VideoAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      this.adapter.listener.shareVideo(this.adapter.videos.get(this.position).getPath());

   }
}
