/*
 * Drives recording in MainActivity under Robolectric. A tap or a watch message starts a countdown,
 * the test answers the screen-capture request, and the shadowed MediaRecorder is then checked for
 * state, output path and max duration, along with the record button's icon and the notification
 * count. Other cases cover a recorder whose start() throws, missing permissions, the duration
 * limit reported through the info listener, the path taken when projectionManager is null, and
 * ShellExecutor against a real sh. record() is shared with SettingsTest, and recording() requires
 * grantAll() before start() so no permission dialog intervenes.
 */
package screen.recorder.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.support.v7.app.AlertDialog;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.wearable.MessageEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;

public class RecordTest extends AppTestBase
{
    static int icon(MainActivity activity)
    {
        // Compares icons by the resource id the current drawable was created from, so play and
        // pause can be told apart.
        return shadowOf(((ImageButton) activity.findViewById(R.id.record_button)).getDrawable()).getCreatedFromResId();
    }

    static int notifications(MainActivity activity)
    {
        // Counts the notifications the shadow NotificationManager currently holds, so 1 while
        // recording and 0 after a stop.
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).size();
    }

    /** Taps record and lets the countdowns and the capture request run. */
    static void record(MainActivity activity)
    {
        activity.findViewById(R.id.record_button).performClick();
        idle(MainActivity.COUNTDOWN);
        // The capture answer sits between the two waits; callers expect a running recording once
        // the second wait is over.
        answerCapture(activity);
        idle(MainActivity.COUNTDOWN);
    }

    static MainActivity recording()
    {
        // Granting first keeps the tap from ending in the permission dialog that
        // missingPermissionsAreAskedFor expects.
        grantAll();
        MainActivity activity = start();
        record(activity);
        return activity;
    }

    @Test
    public void recordButtonRecordsUntilTappedAgain()
    {
        MainActivity activity = recording();
        ShadowMediaRecorder recorder = shadowOf(activity.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        // The file name is "recording_", eight digits, "_", six digits and ".mp4", directly under
        // savePath.
        assertTrue(recorder.getOutputPath().matches(MainActivity.savePath + "recording_\\d{8}_\\d{6}\\.mp4"));
        // 180000 ms is three minutes, the limit after a fresh start; SettingsTest expects 300000
        // once a premium user picks item 2.
        assertEquals(180000, recorder.getMaxDuration());
        assertEquals(android.R.drawable.ic_media_pause, icon(activity));
        assertEquals(1, notifications(activity));

        activity.findViewById(R.id.record_button).performClick();
        assertFalse(activity.isRecording);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        // After the stop, DisplayManager must no longer find the virtual display's id and returns
        // null.
        assertNull(((DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(activity.virtualDisplay.getDisplay().getDisplayId()));
        assertEquals(android.R.drawable.ic_media_play, icon(activity));
        assertEquals(0, notifications(activity));
        // The finished file must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(recorder.getOutputPath()));
    }

    /** A recorder that refuses to start, as a real one does when it cannot record. */
    @Implements(MediaRecorder.class)
    public static class FailingRecorder extends ShadowMediaRecorder
    {
        /**
         * Only start() is replaced; everything else behaves as ShadowMediaRecorder does.
         */
        @Implementation
        protected void start()
        {
            throw new IllegalStateException();
        }
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void failedStartShowsNoRecording()
    {
        MainActivity activity = recording();
        assertFalse(activity.isRecording);
        // The test expects keepRecording to stay true while isRecording is false and the recorder
        // is released.
        assertTrue(activity.keepRecording);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(activity.mediaRecorder).getState());
        assertEquals(android.R.drawable.ic_media_play, icon(activity));
        assertEquals(0, notifications(activity));
    }

    @Test
    public void missingPermissionsAreAskedFor()
    {
        MainActivity activity = start();
        activity.findViewById(R.id.record_button).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // A fresh start has neither permission, so the message must begin with both. The first
        // argument prints the whole message if the check fails.
        assertTrue(message, message.startsWith("You need to grant access to Record Audio, Write on storage"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        // The positive button must lead to a permission request with code 124, and recording must
        // not begin.
        assertEquals(124, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.isRecording);
    }

    @Test
    public void timeLimitStopsTheRecording()
    {
        MainActivity activity = recording();
        MediaRecorder recorder = activity.mediaRecorder;

        // Fires the listener as the recorder would when max duration is reached, so the test need
        // not wait out three minutes.
        shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertFalse(activity.isRecording);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        assertEquals(android.R.drawable.ic_media_play, icon(activity));
    }

    @Test
    public void watchMessagesStartAndStopTheRecording()
    {
        grantAll();
        MainActivity activity = start();
        // setupService creates the service and runs its onCreate, so messages go through the real
        // listener code.
        WearListenerService listener = Robolectric.setupService(WearListenerService.class);

        listener.onMessageReceived(message("startRecord"));
        idle(MainActivity.COUNTDOWN);
        answerCapture(activity);
        idle(MainActivity.COUNTDOWN);
        // The sender's node id, "watch-1" from message(), is kept on the activity.
        assertEquals("watch-1", activity.watchNodeId);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.mediaRecorder).getState());

        listener.onMessageReceived(message("stopRecord"));
        // Stopping needs only idle(0): no countdown comes before a stop.
        idle(0);
        assertFalse(activity.isRecording);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(activity.mediaRecorder).getState());
    }

    static MessageEvent message(String path)
    {
        // Only the path varies. The request id is always 0, the data null and the source node
        // "watch-1".
        return new MessageEvent()
        {
            public int getRequestId() { return 0; }

            public String getPath() { return path; }

            public byte[] getData() { return null; }

            public String getSourceNodeId() { return "watch-1"; }
        };
    }

    @Test
    public void recordsAsRootWithoutProjectionManager()
    {
        grantAll();
        MainActivity activity = start();
        // With no projection manager the activity records without a capture request: one countdown
        // is enough, and the path is read from outputFilePath instead of the recorder shadow.
        activity.projectionManager = null;

        activity.findViewById(R.id.record_button).performClick();
        idle(MainActivity.COUNTDOWN);
        assertTrue(activity.isRecording);
        assertTrue(activity.outputFilePath.matches(MainActivity.savePath + "recording_\\d{8}_\\d{6}\\.mp4"));
        assertEquals(android.R.drawable.ic_media_pause, icon(activity));

        // Waiting out recordingLimit() must stop the recording by itself, with no info listener
        // fired.
        idle(activity.recordingLimit());
        assertFalse(activity.isRecording);
        assertEquals(android.R.drawable.ic_media_play, icon(activity));
    }

    /**
     * These run real sh processes rather than shadows; the timeout keeps a hung process from
     * blocking the suite.
     */
    @Test(timeout = 60000)
    public void shellExecutorRunsCommandsThroughSh()
    {
        CommandResult printed = ShellExecutor.execCommand("echo hello", false);
        assertEquals(0, printed.result);
        assertEquals("hello", printed.successMsg);

        // The null entry sits between two commands. The stderr line comes back as errorMsg, and
        // the exit status 3 as result.
        CommandResult failed = ShellExecutor.execCommands(new String[]{"echo oops >&2", null, "exit 3"}, false, true);
        assertEquals(3, failed.result);
        assertEquals("oops", failed.errorMsg);

        CommandResult large = ShellExecutor.execCommand("seq 100000", false);
        assertEquals(0, large.result);
        // seq prints 1 to 100000 one per line; the ending "99999100000" shows the last two lines
        // joined with no separator and the large output read through to its end.
        assertTrue(large.successMsg.endsWith("99999100000"));

        CommandResult none = ShellExecutor.execCommands(new String[0], false, true);
        // An empty command array gives result -1 and a null successMsg.
        assertEquals(-1, none.result);
        assertNull(none.successMsg);
    }
}
