/*
 * View holder for a drawer row. It looks up the title and icon views once at construction, so each
 * bind can reuse them, and it keeps a reference to its adapter.
 */
package screen.recorder.screenshot.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import screen.recorder.screenshot.R;

class NavViewHolder extends RecyclerView.ViewHolder {
   TextView title;
   ImageView icon;
   final NavDrawerAdapter adapter;

   public NavViewHolder(NavDrawerAdapter navDrawerAdapter, View itemView) {
      super(itemView);
      this.adapter = navDrawerAdapter;
      this.title = (TextView) itemView.findViewById(R.id.title);
      this.icon = (ImageView) itemView.findViewById(R.id.icon);
   }
}
