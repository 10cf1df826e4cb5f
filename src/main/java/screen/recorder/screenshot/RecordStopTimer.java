/*
 * Timer that stops a root recording when it runs out and does nothing on each tick.
 */
package screen.recorder.screenshot;

import android.os.CountDownTimer;

class RecordStopTimer extends CountDownTimer
{
    final MainActivity activity;

    RecordStopTimer(MainActivity mainActivity, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.activity = mainActivity;
    }

    @Override
    public void onFinish()
    {
        // The check matters because recording may already have stopped another way before the
        // timer expires.
        if (this.activity.isRecording)
            activity.stopRootRecording();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    }
}
