/*
 * Runnable that brings the drawer toggle's indicator back in line with the drawer's open or closed
 * state.
 */
package screen.recorder.screenshot;

class DrawerRunnable implements Runnable
{
    final FragmentDrawer drawer;

    DrawerRunnable(FragmentDrawer paramFragmentDrawer)
    {
        this.drawer = paramFragmentDrawer;
    }

    @Override
    public void run()
    {
        this.drawer.drawerToggle.syncState();
    }
}
