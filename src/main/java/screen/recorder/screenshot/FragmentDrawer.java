/*
 * Builds the drawer's list in code and ties it to the activity's drawer layout. onCreateView turns
 * each label of the string array into a NavItem and returns a white RecyclerView whose touch
 * listener reports taps through this fragment. The host then has to call setUp, once the layout
 * holding this fragment exists, so that the toggle and the posted runnable can act on the drawer.
 * It also has to call setDrawerListener so that taps have somewhere to go.
 */
package screen.recorder.screenshot;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import screen.recorder.screenshot.adapter.NavDrawerAdapter;
import screen.recorder.screenshot.model.NavItem;

/**
 * The navigation drawer: one row per title of R.array.nav_drawer_labels; a tap goes to the
 * drawer listener and closes the drawer.
 */
public class FragmentDrawer extends Fragment
{
    /**
     * Stays null until the host calls setDrawerListener, which MainActivity does right after
     * setUp.
     */
    ItemTapListener drawerListener;
    DrawerLayout drawerLayout;
    View containerView;
    ActionBarDrawerToggle drawerToggle;

    public void setDrawerListener(ItemTapListener listener)
    {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        List<NavItem> items = new ArrayList<>();
        // Rows follow the array's order, so position 0 is its first label; MainActivity's
        // onItemTap depends on that order.
        for (String title : getResources().getStringArray(R.array.nav_drawer_labels))
        {
            NavItem item = new NavItem();
            item.setTitle(title);
            items.add(item);
        }
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new NavDrawerAdapter(getActivity(), items));
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new DrawerItemClickListener(this)));
        return recyclerView;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar)
    {
        // Looked up in the activity, so setUp works only after the activity's layout containing
        // this fragment has been set.
        this.containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        this.drawerToggle = new MainDrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close, toolbar);
        drawerLayout.addDrawerListener(this.drawerToggle);
        drawerLayout.post(new DrawerRunnable(this));
    }
}
