/*
 * RecyclerView adapter for the list of saved recordings and screenshots. Rows are inflated from
 * recycle_video_item into VideoViewHolder. Binding fills in the name, thumbnail and size text from
 * the MediaItem at that position and attaches per-row thumbnail, share and delete listeners. Those
 * listeners read this adapter's listener, deleteListener and videos fields when clicked. So
 * setListener must run before any thumbnail or share click, while the delete listener may stay
 * null.
 */
package screen.recorder.screenshot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import screen.recorder.screenshot.R;
import screen.recorder.screenshot.model.MediaItem;
import screen.recorder.screenshot.navigation.MainNavigator;

public class VideoAdapter extends RecyclerView.Adapter {
   private Context context;
   MainNavigator listener;
   OnDeleteListener deleteListener;
   /**
    * The constructor stores the caller's list, and ConfirmDeleteListener removes entries from that
    * same list in HomeFragment.
    */
   ArrayList<MediaItem> videos;

   public VideoAdapter(Context context, ArrayList<MediaItem> videos) {
      this.context = context;
      this.videos = videos;
   }

   @Override
   public int getItemCount() {
      return this.videos.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return this.createVideoViewHolder(viewGroup, i);
   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      this.bindVideo((VideoViewHolder) viewHolder, i);
   }

   public void setOnDeleteListener(OnDeleteListener deleteListener) {
      this.deleteListener = deleteListener;
   }

   /**
    * Each listener captures the position at bind time, so rows must be rebound after the list
    * changes. HomeFragment does this by building a new adapter in refreshList.
    */
   public void bindVideo(VideoViewHolder myViewHolder, int position) {
      myViewHolder.name.setText(this.videos.get(position).getName());
      myViewHolder.preview.setImageBitmap(this.videos.get(position).getThumbnail());
      myViewHolder.preview.setOnClickListener(new ThumbnailClickListener(this, position));
      myViewHolder.size.setText(this.videos.get(position).getSize());
      myViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position));
      myViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
   }

   public void setListener(MainNavigator listener) {
      this.listener = listener;
   }

   public VideoViewHolder createVideoViewHolder(ViewGroup viewGroup, int i) {
      View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_video_item, viewGroup, false);
      return new VideoViewHolder(view);
   }
}
