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
    public void onReceive(Context paramContext, Intent paramIntent)
    {
            String str1 = paramIntent.getStringExtra("message");
            String str2 = paramIntent.getStringExtra("nodeId");
            // Kept so the recording start can be reported to the same node.
            activity.watchNodeId = str2;
            if (str1.equals("startRecord"))
            {
                // Both branches check isRecording, so repeated start or stop messages do nothing.
                if (!activity.isRecording)
                {
                    activity.startCountdown();
                }
            }
            else if (str1.equals("stopRecord"))
            {
                if (activity.isRecording)
                {
                    activity.stopRecording();
                    // The stop is reported to the sending node only when a recording was running.
                    activity.startBackgroundTask(str2, "stopped");
                }
            }
        Log.v("WearMessage", "Got message: " + str1);
    }
}
