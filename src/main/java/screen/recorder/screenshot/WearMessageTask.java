/*
 * Background task that sends one text message to a given watch node through the Wearable message
 * API; on the worker thread it builds a new API client, connects it, sends the message and
 * disconnects.
 */
package screen.recorder.screenshot;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

class WearMessageTask extends AsyncTask<LatLng, Void, Void>
{
    final MainActivity activity;

    final String node;

    final String message;

    WearMessageTask(MainActivity mainActivity, String node, String message)
    {
        this.activity = mainActivity;
        this.node = node;
        this.message = message;
    }

    protected Void sendWatchMessage(LatLng... paramArrayOfLatLng)
    {
        Log.v("Record", "sendWatchMessage node:" + this.node + "  message:" + this.message);
        GoogleApiClient apiClient = new GoogleApiClient.Builder(this.activity.getApplicationContext())
                .addApi(Wearable.API).build();
        // blockingConnect waits up to 5 seconds and must not run on the main thread, which is why
        // it runs inside doInBackground.
        apiClient.blockingConnect(5000L, TimeUnit.MILLISECONDS);
        Wearable.MessageApi.sendMessage(apiClient, this.node, this.message, null);
        apiClient.disconnect();
        return null;
    }

    @Override
    protected Void doInBackground(LatLng... paramArrayOfLatLng)
    {
        return sendWatchMessage(paramArrayOfLatLng);
    }
}
