/*
 * Drawer toggle for the drawer fragment that keeps the standard toggle behaviour, rebuilds the
 * activity's options menu each time the drawer finishes opening or closing, and fades a second
 * toolbar as the drawer slides.
 */
package screen.recorder.screenshot;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class MainDrawerToggle extends ActionBarDrawerToggle
{
    final FragmentDrawer drawer;
    final Toolbar toolbar;

    /**
     * The toolbar passed to the superclass drives the toggle icon; fadedToolbar is a separate
     * toolbar whose alpha changes.
     */
    MainDrawerToggle(FragmentDrawer drawer, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes, Toolbar fadedToolbar)
    {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.drawer = drawer;
        this.toolbar = fadedToolbar;
    }

    @Override
    public void onDrawerOpened(View paramView)
    {
        super.onDrawerOpened(paramView);
        this.drawer.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset)
    {
        super.onDrawerSlide(drawerView, slideOffset);
        // slideOffset runs from 0 when closed to 1 when open, so alpha falls from 1.0 to 0.5;
        // halfway open, 1 - 0.5/2 gives 0.75.
        this.toolbar.setAlpha(1.0F - slideOffset / 2.0F);
    }

    @Override
    public void onDrawerClosed(View paramView)
    {
        super.onDrawerClosed(paramView);
        this.drawer.getActivity().invalidateOptionsMenu();
    }
}
