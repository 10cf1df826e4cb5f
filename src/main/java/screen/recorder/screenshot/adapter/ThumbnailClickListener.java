package screen.recorder.screenshot.adapter;

import android.view.View;

import screen.recorder.screenshot.model.MediaType;

/**
 * Thumbnail click handler for one row that chooses the preview by media type. VIDEO items go to
 * previewVideo, and any other type, which can only be IMAGE, goes to previewScreenshot. Both
 * receive the item's file path.
 */
class ThumbnailClickListener implements View.OnClickListener {
   final VideoAdapter adapter;
   final int position;

   ThumbnailClickListener(VideoAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      if (this.adapter.videos.get(this.position).getType() == MediaType.VIDEO) {
         this.adapter.listener.previewVideo(this.adapter.videos.get(this.position).getPath());
      } else {
         this.adapter.listener.previewScreenshot(this.adapter.videos.get(this.position).getPath());
      }

   }
}
