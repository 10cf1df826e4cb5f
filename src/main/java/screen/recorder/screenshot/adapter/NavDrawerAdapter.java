/*
 * RecyclerView adapter for the navigation drawer. Each row is inflated from nav_drawer_row and
 * wrapped in a NavViewHolder. Binding then fills it with its NavItem's title in holo_red and an
 * icon chosen by position. The constructor stores the caller's list itself, so later changes to
 * that list show up once the adapter is notified.
 */
package screen.recorder.screenshot.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import screen.recorder.screenshot.R;
import screen.recorder.screenshot.model.NavItem;

public class NavDrawerAdapter extends RecyclerView.Adapter {
   private LayoutInflater inflater;
   private Context context;
   /**
    * The constructor replaces this empty default with the caller's list.
    */
   List<NavItem> items = Collections.emptyList();

   public NavDrawerAdapter(Context context, List<NavItem> data) {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.items = data;
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      return this.createNavViewHolder(viewGroup, i);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
      // The cast holds because createNavViewHolder only ever builds NavViewHolder instances.
      this.bindNavItem((NavViewHolder) viewHolder, i);
   }

   public void bindNavItem(NavViewHolder myViewHolder, int position) {
      NavItem navItem = this.items.get(position);
      myViewHolder.title.setText(navItem.getTitle());
      myViewHolder.title.setTextColor(this.context.getResources().getColor(R.color.holo_red));
      // Icons depend on position, not on item content. Rows 0 to 3 get fixed system icons. Any
      // later row keeps whatever icon its recycled view last showed, or the layout default.
      switch(position) {
      case 0:
         myViewHolder.icon.setImageResource(android.R.drawable.ic_menu_slideshow);
         break;
      case 1:
         myViewHolder.icon.setImageResource(android.R.drawable.ic_menu_preferences);
         break;
      case 2:
         myViewHolder.icon.setImageResource(android.R.drawable.ic_menu_share);
         break;
      case 3:
         myViewHolder.icon.setImageResource(android.R.drawable.ic_menu_send);
         break;
      default:
         break;
      }

   }

   public NavViewHolder createNavViewHolder(ViewGroup viewGroup, int i) {
      // attachToRoot is false because the RecyclerView attaches the row view itself.
      View view = this.inflater.inflate(R.layout.nav_drawer_row, viewGroup, false);
      return new NavViewHolder(this, view);
   }
}
