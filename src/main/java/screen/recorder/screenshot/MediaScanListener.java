/*
 * Media scan callback that logs the scanned file's content URI and stores it on the activity as
 * its share URI.
 */
package screen.recorder.screenshot;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanListener
        implements MediaScannerConnection.OnScanCompletedListener
{
    final MainActivity activity;

    MediaScanListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
    }

    @Override
    public void onScanCompleted(String paramString, Uri paramUri)
    {
        Log.d("MediaPath", "onScanCompleted uri " + paramUri);
        // Each completed scan overwrites this field, so it holds the most recently scanned file.
        activity.shareUri = paramUri;
    }
}
