package screen.recorder.screenshot.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import screen.recorder.screenshot.R;

public class VideoViewHolder extends RecyclerView.ViewHolder {
   TextView name;
   TextView size;
   ImageView preview;
   Button shareButton;
   Button deleteButton;
   CardView card;

   /**
    * Resolves the card, name, size, preview and share and delete buttons from recycle_video_item
    * once. After that, VideoAdapter can set text, the bitmap and click listeners on every bind
    * without repeating the lookups.
    */
   public VideoViewHolder(View itemView) {
      super(itemView);
      this.card = (CardView) itemView.findViewById(R.id.cv);
      this.name = (TextView) itemView.findViewById(R.id.name);
      this.preview = (ImageView) itemView.findViewById(R.id.preview);
      this.size = (TextView) itemView.findViewById(R.id.size);
      this.shareButton = (Button) itemView.findViewById(R.id.share);
      this.deleteButton = (Button) itemView.findViewById(R.id.delete);
   }
}
