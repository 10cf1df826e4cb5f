package screen.recorder.screenshot;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.e;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Toggle bound to the main activity; its overrides only call the superclass.
 */
class SimpleDrawerToggle extends e
{
    final MainActivity activity;

    SimpleDrawerToggle(MainActivity paramMainActivity, Activity paramActivity, DrawerLayout paramDrawerLayout, Toolbar paramToolbar, int paramInt1, int paramInt2)
    {
        super(paramActivity, paramDrawerLayout, paramToolbar, paramInt1, paramInt2);
        this.activity = paramMainActivity;
    }

    @Override
    public void a(View paramView)
    {
        super.a(paramView);
    }

    @Override
    public void b(View paramView)
    {
        super.b(paramView);
    }
}
