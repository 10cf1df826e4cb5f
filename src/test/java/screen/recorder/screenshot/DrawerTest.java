/*
 * Drives the navigation drawer with real touch events and checks what each of its four rows does.
 * tapRow opens the drawer without animation and sends a down and an up at a row's centre. It then
 * advances time so the drawer can finish closing before the assertions run.
 */
package screen.recorder.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;

import screen.recorder.screenshot.fragment.HomeFragment;
import screen.recorder.screenshot.fragment.SettingsFragment;

public class DrawerTest extends AppTestBase
{
    /** Opens the drawer, taps one of its rows and lets the drawer settle. */
    static void tapRow(MainActivity activity, int row)
    {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false skips the opening animation, so the drawer is open after a single idle.
        drawer.openDrawer(GravityCompat.START, false);
        idle(0);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The drawer fragment's view is the RecyclerView itself, since onCreateView returns it
        // directly.
        RecyclerView rows = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView();
        View child = rows.getChildAt(row);
        float x = child.getX() + child.getWidth() / 2f;
        float y = child.getY() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point form a tap, which the touch listener
        // turns into onItemTap.
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances one second for the closing animation; computeScroll then settles the drawer at
        // its final position.
        idle(1000);
        drawer.computeScroll();
        idle(0);
    }

    @Test
    public void rowsShowOrSendAndCloseTheDrawer()
    {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        RecyclerView rows = (RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView();
        // Four rows, one per label, matching the four cases of onItemTap.
        assertEquals(4, rows.getAdapter().getItemCount());

        tapRow(activity, 1);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SettingsFragment);

        tapRow(activity, 0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);

        tapRow(activity, 2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=screen.recorder.screenshot"));

        tapRow(activity, 3);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }
}
