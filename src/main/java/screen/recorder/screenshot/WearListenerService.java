/*
 * Turns each watch message into a local broadcast under ACTION. Only receivers registered through
 * LocalBroadcastManager in this process see it. While MainActivity is not registered, the message
 * reaches nobody.
 */
package screen.recorder.screenshot;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

/**
 * Hands each watch message on to WearMessageReceiver, with its path as "message" and its sender
 * as "nodeId".
 */
public class WearListenerService extends WearableListenerService
{
    static final String ACTION = "screen.recorder.screenshot.WEAR_MESSAGE";

    @Override
    public void onMessageReceived(MessageEvent messageEvent)
    {
        Intent intent = new Intent(ACTION);
        intent.putExtra("message", messageEvent.getPath());
        intent.putExtra("nodeId", messageEvent.getSourceNodeId());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
