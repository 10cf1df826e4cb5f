/*
 * Checks the home list built from the files in the save folder. It covers order by modification
 * time, which files appear, the size text, previews, sharing, deleting with confirmation, the
 * empty view and the interstitial at start. file writes a small real PNG or 2048 zero bytes and
 * sets its modification time, so each test controls the order. card finds one view inside a
 * laid-out row.
 */
package screen.recorder.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import screen.recorder.screenshot.fragment.HomeFragment;

public class HomeTest extends AppTestBase
{
    static File file(String name, long modified) throws IOException
    {
        File file = new File(MainActivity.savePath, name);
        try (FileOutputStream out = new FileOutputStream(file))
        {
            // A real 4 x 4 PNG so that a thumbnail can be decoded; every other name gets 2048
            // bytes.
            if (name.endsWith(".png"))
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            else
                out.write(new byte[2048]);
        }
        file.setLastModified(modified);
        // The canonical file is returned because the tests compare it as a Uri with the activity's
        // intents.
        return file.getCanonicalFile();
    }

    static View card(MainActivity activity, int position, int id)
    {
        // Counts laid-out children from the top, so it reaches only rows currently on screen.
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(position).findViewById(id);
    }

    @Test
    public void startShowsToolbarDrawerAndFilesNewestFirst() throws IOException
    {
        file("old.mp4", 1000000L);
        file("new.png", 3000000L);
        file("mid.mp4", 2000000L);
        // notes.txt is the newest file but must not be listed. The others, at 3000000, 2000000 and
        // 1000000 ms, give new, mid, old.
        file("notes.txt", 4000000L);
        MainActivity activity = start();

        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer) instanceof FragmentDrawer);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        assertEquals(Arrays.asList("new.png", "mid.mp4", "old.mp4"), names(activity));
        // Row 1 is mid.mp4: 2048 / 1024 = 2, shown with two decimals.
        assertEquals("(2.00K)", ((TextView) card(activity, 1, R.id.size)).getText().toString());
        assertNotNull(((ImageView) card(activity, 0, R.id.preview)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());
        // The premium bar and buy button show because freshState cleared the premium flag.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.buy_button).getVisibility());
    }

    @Test
    public void startWithNoFilesShowsEmptyView()
    {
        MainActivity activity = start();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void cardsPreviewShareAndDelete() throws IOException
    {
        File video = file("clip.mp4", 1000000L);
        File screenshot = file("shot.png", 2000000L);
        MainActivity activity = start();

        // shot.png is newer, so it is row 0 and clip.mp4 is row 1. Each preview opens ACTION_VIEW
        // with the type taken from its extension.
        card(activity, 0, R.id.preview).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(screenshot), view.getData());
        assertEquals("image/png", view.getType());
        card(activity, 1, R.id.preview).performClick();
        view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(video), view.getData());
        assertEquals("video/mp4", view.getType());

        // Sharing goes through a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT.
        card(activity, 1, R.id.share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));

        card(activity, 1, R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button confirms, idle(0) lets the list refresh before it is read.
        idle(0);
        assertFalse(video.exists());
        assertEquals(Collections.singletonList("shot.png"), names(activity));
    }

    @Test
    public void deleteCancelledKeepsTheFile() throws IOException
    {
        File video = file("clip.mp4", 1000000L);
        MainActivity activity = start();

        card(activity, 0, R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative button only closes the dialog, so both the file and its row remain.
        idle(0);
        assertTrue(video.exists());
        assertEquals(Collections.singletonList("clip.mp4"), names(activity));
    }

    @Test
    public void interstitialIsShownOnceLoadedAtStart()
    {
        MainActivity activity = start();

        // In this test setup, the loaded interstitial appears as an alert dialog with the message
        // Ad.
        android.app.AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        assertEquals("Ad", shadowOf(ad).getMessage().toString());
        // Once shown, the ad no longer reports loaded, so showInterstitialIfReady would skip it.
        assertFalse(activity.interstitialAd.isLoaded());
    }
}
