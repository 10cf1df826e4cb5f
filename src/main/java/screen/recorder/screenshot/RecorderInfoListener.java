package screen.recorder.screenshot;

import android.media.MediaRecorder;

/**
 * Reacts only to info code 800; all other codes are ignored.
 */
class RecorderInfoListener
        implements MediaRecorder.OnInfoListener
{
    final MainActivity activity;

    RecorderInfoListener(MainActivity paramMainActivity)
    {
        this.activity = paramMainActivity;
    }

    @Override
    public void onInfo(MediaRecorder paramMediaRecorder, int paramInt1, int paramInt2)
    {
        // 800: maximum recording duration reached
        if (paramInt1 == 800)
        {
            activity.stopRecording();
        }
    }
}
