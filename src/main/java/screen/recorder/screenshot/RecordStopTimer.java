package screen.recorder.screenshot;

import android.os.CountDownTimer;

/**
 * Stops root recording when its time runs out; ticks do nothing.
 */
class RecordStopTimer extends CountDownTimer
{
    final MainActivity activity;

    RecordStopTimer(MainActivity paramMainActivity, long paramLong1, long paramLong2)
    {
        super(paramLong1, paramLong2);
        this.activity = paramMainActivity;
    }

    @Override
    public void onFinish()
    {
        // Skipped if recording already ended.
        if (this.activity.isRecording)
            activity.stopRootRecording();
    }

    @Override
    public void onTick(long paramLong)
    {
    }
}
