/*
 * Countdown before a screen recording starts. Each tick shows the remaining seconds in a toast. At
 * the end it calls startBackgroundTask with the watch node id and "recording", gets the media
 * projection from the saved permission result, then creates and resizes the virtual display,
 * configures the recorder and starts it.
 */
package screen.recorder.screenshot;

import android.content.Intent;
import android.os.CountDownTimer;

class ProjectionStartTimer extends CountDownTimer
{
    final MainActivity activity;
    final int resultCode;
    final Intent data;

    /**
     * resultCode and data are the screen-capture permission result, kept here until onFinish
     * passes them to getMediaProjection.
     */
    ProjectionStartTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval, int resultCode, Intent data)
    {
        super(millisInFuture, countDownInterval);
        this.activity = mainActivity;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void onFinish()
    {
        activity.startBackgroundTask(activity.watchNodeId, "recording");
        // Without a projection manager nothing is set up, although startBackgroundTask has already
        // been called.
        if (activity.projectionManager != null)
        {
            activity.mediaProjection = activity.projectionManager.getMediaProjection(this.resultCode, this.data);
            activity.virtualDisplay = activity.createVirtualDisplay();
            activity.virtualDisplay.resize(activity.screenWidth, activity.screenHeight, activity.screenDensity);
            activity.configureRecorder();
            try {
                // The recording flag, stop icon and notification are set only after start returns
                // without throwing.
                activity.mediaRecorder.start();
                activity.keepRecording = true;
                activity.setStopIcon();
                activity.showRecordingNotification();
            } catch (Exception exception) {
                exception.printStackTrace();
                // Nothing records: release what was set up and let the button start again.
                activity.mediaRecorder.release();
                activity.virtualDisplay.release();
                activity.mediaProjection.stop();
                activity.isRecording = false;
                activity.keepRecording = true;
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        long seconds = millisUntilFinished / 1000L;
        String t = "" + seconds;
        activity.showToast(t);
        // At one second or less the toast is cancelled straight after it is shown, so no count
        // stays on screen once capture begins.
        if (seconds <= 1L)
        {
            if (activity.toast != null)
            {
                activity.toast.cancel();
            }
        }
    }
}
