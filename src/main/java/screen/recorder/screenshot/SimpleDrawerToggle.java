/*
 * Drawer toggle for the main activity that keeps the standard open and close behaviour; its
 * overrides only call the superclass.
 */
package screen.recorder.screenshot;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class SimpleDrawerToggle extends ActionBarDrawerToggle
{
    final MainActivity activity;

    /**
     * The first argument is kept as a field, while the second activity, the drawer layout, the
     * toolbar and the description string resources go to the superclass.
     */
    SimpleDrawerToggle(MainActivity mainActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes)
    {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = mainActivity;
    }

    @Override
    public void onDrawerOpened(View paramView)
    {
        super.onDrawerOpened(paramView);
    }

    @Override
    public void onDrawerClosed(View paramView)
    {
        super.onDrawerClosed(paramView);
    }
}
