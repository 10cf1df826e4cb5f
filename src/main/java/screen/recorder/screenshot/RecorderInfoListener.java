package screen.recorder.screenshot;

import android.media.MediaRecorder;

/**
 * Reacts only to the maximum duration being reached; all other info codes are ignored.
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
        if (paramInt1 == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED)
        {
            activity.stopRecording();
        }
    }
}
