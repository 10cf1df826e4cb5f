/*
 * Passes a tapped drawer row to the drawer's tap listener, then closes the drawer; long presses
 * are ignored.
 */
package screen.recorder.screenshot;

import android.view.View;

class DrawerItemClickListener implements RecyclerItemListener
{
    final FragmentDrawer drawer;

    DrawerItemClickListener(FragmentDrawer paramFragmentDrawer)
    {
        this.drawer = paramFragmentDrawer;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        this.drawer.drawerListener.onItemTap(view, position);
        // The drawer closes on every tap, so the tap listener does not need to close it.
        this.drawer.drawerLayout.closeDrawer(this.drawer.containerView);
    }

    @Override
    public void onItemLongClick(View view, int position)
    {
    }
}
