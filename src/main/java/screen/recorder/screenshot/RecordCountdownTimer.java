package screen.recorder.screenshot;

import android.os.CountDownTimer;
import android.util.Log;

/**
 * Countdown before recording: shows seconds left each tick and calls startRecording when done.
 */
class RecordCountdownTimer extends CountDownTimer
{
    final MainActivity activity;

    RecordCountdownTimer(MainActivity paramMainActivity, long paramLong1, long paramLong2)
    {
        super(paramLong1, paramLong2);
        this.activity = paramMainActivity;
    }

    @Override
    public void onFinish()
    {
        Log.v("Record", "Start recording");
        activity.startRecording();
    }

    @Override
    public void onTick(long paramLong)
    {
        // Truncating division, so 4500 ms left shows as 4.
        String t = "" + paramLong / 1000L;
        activity.showToast(t);
        Log.v("Record", "Wait a second... " + t);
    }
}
