/*
 * A one-button dialog whose message is the premium_thanks string; OK only dismisses it, because no
 * listener is attached.
 */
package screen.recorder.screenshot;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Tells the user that premium is now on.
 */
public class PremiumDialog extends DialogFragment
{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new AlertDialog.Builder(getActivity()).setMessage(R.string.premium_thanks).setPositiveButton(android.R.string.ok, null).create();
    }
}
