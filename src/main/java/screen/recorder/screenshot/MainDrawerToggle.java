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

    MainDrawerToggle(FragmentDrawer paramFragmentDrawer, Activity paramActivity, DrawerLayout paramDrawerLayout, Toolbar paramToolbar1, int paramInt1, int paramInt2, Toolbar paramToolbar2)
    {
        // Only the first toolbar goes to the superclass; the second is the one faded below.
        super(paramActivity, paramDrawerLayout, paramToolbar1, paramInt1, paramInt2);
        this.drawer = paramFragmentDrawer;
        this.toolbar = paramToolbar2;
    }

    @Override
    public void onDrawerOpened(View paramView)
    {
        super.onDrawerOpened(paramView);
        // Asks the host activity to rebuild its options menu; the override below does the same.
        this.drawer.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View paramView, float paramFloat)
    {
        super.onDrawerSlide(paramView, paramFloat);
        // For values from 0 to 1 the alpha runs from 1.0 down to 0.5, so the toolbar stays partly
        // visible.
        this.toolbar.setAlpha(1.0F - paramFloat / 2.0F);
    }

    @Override
    public void onDrawerClosed(View paramView)
    {
        super.onDrawerClosed(paramView);
        this.drawer.getActivity().invalidateOptionsMenu();
    }
}
