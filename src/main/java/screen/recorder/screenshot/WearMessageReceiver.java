/*
 * Broadcast receiver for watch commands. It stores the sender's node id on the activity and starts
 * the countdown on startRecord when not already recording. On stopRecord while recording, it stops
 * recording and passes the node id and "stopped" to startBackgroundTask. Every message is logged.
 */
package screen.recorder.screenshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class WearMessageReceiver extends BroadcastReceiver
{
    final MainActivity activity;

    WearMessageReceiver(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
            String message = intent.getStringExtra("message");
            String nodeId = intent.getStringExtra("nodeId");
            // The node id is stored before the command is handled so that the later recording
            // start can report to this node through watchNodeId.
            activity.watchNodeId = nodeId;
            if (message.equals("startRecord"))
            {
                if (!activity.isRecording)
                {
                    activity.startCountdown();
                }
            }
            else if (message.equals("stopRecord"))
            {
                if (activity.isRecording)
                {
                    activity.stopRecording();
                    activity.startBackgroundTask(nodeId, "stopped");
                }
            }
        Log.v("WearMessage", "Got message: " + message);
    }
}
