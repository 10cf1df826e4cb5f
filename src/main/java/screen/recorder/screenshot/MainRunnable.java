/*
 * Runnable that brings the activity's drawer toggle indicator in line with the current drawer
 * state.
 */
package screen.recorder.screenshot;

class MainRunnable implements Runnable
{
    final MainActivity activity;

    MainRunnable(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
    }

    @Override
    public void run()
    {
        activity.drawerToggle.syncState();
    }
}
