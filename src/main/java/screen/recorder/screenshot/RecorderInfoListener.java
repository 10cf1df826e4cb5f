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
    public void onInfo(MediaRecorder mr, int what, int extra)
    {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED)
        {
            activity.stopRecording();
        }
    }
}
