/*
 * Countdown before a root recording: each tick shows and logs the whole seconds left, and when the
 * countdown ends it calls startRecording.
 */
package screen.recorder.screenshot;

import android.os.CountDownTimer;
import android.util.Log;

class RootCountdownTimer extends CountDownTimer
{
    final MainActivity activity;

    RootCountdownTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = mainActivity;
    }

    @Override
    public void onFinish()
    {
        Log.v("Record", "start root recording!");
        this.activity.startRecording();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division truncates, so 4500 ms left shows as 4.
        String t = "" + millisUntilFinished / 1000L;
        this.activity.showToast(t);
        Log.v("Record", "Wait a second... " + t);
    }
}
