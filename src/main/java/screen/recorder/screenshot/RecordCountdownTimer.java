/*
 * Countdown before recording: each tick shows and logs the whole seconds left, and when the
 * countdown ends it calls startRecording on the activity.
 */
package screen.recorder.screenshot;

import android.os.CountDownTimer;
import android.util.Log;

class RecordCountdownTimer extends CountDownTimer
{
    final MainActivity activity;

    RecordCountdownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = mainActivity;
    }

    @Override
    public void onFinish()
    {
        Log.v("Record", "Start recording");
        activity.startRecording();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division drops the fraction, so 2999 ms left shows as 2.
        String t = "" + millisUntilFinished / 1000L;
        activity.showToast(t);
        Log.v("Record", "Wait a second... " + t);
    }
}
