/*
 * Exercises the settings screen opened from drawer row 1. The rating row must open the store
 * details link. The proversion and duration rows ask for premium through the billing stub, and no
 * account_error toast may appear. A premium user's duration choice must change the recorder's max
 * duration. click() finds a row by its preference key in the fragment's ListView and waits for the
 * click to settle.
 */
package screen.recorder.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import screen.recorder.screenshot.billing.BillingPurchase;

public class SettingsTest extends AppTestBase
{
    /** Taps the settings row with this key, on the settings screen opened from the drawer. */
    static Preference click(MainActivity activity, String key)
    {
        // The fragment's view is expected to be the ListView that PreferenceFragment builds.
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        for (int i = 0; i < list.getCount(); i++)
        {
            Preference preference = (Preference) list.getItemAtPosition(i);
            if (key.equals(preference.getKey()))
            {
                // getChildAt(i) matches position i only while the list's first row is its first
                // child view.
                list.performItemClick(list.getChildAt(i), i, i);
                idle(0);
                return preference;
            }
        }
        // fail() throws, so the return below is never reached; it exists only to satisfy the
        // compiler.
        fail("no row " + key);
        return null;
    }

    @Test
    public void rowsRateBuyAndAskForPremium()
    {
        MainActivity activity = start();
        DrawerTest.tapRow(activity, 1);

        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=screen.recorder.screenshot"));
        // Registers an activity for the market link so the package manager can resolve it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        click(activity, "rating");
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());

        click(activity, "proversion");
        // The stub store owns nothing, so the flow ends unpaid. Only the absence of the
        // account_error toast is checked.
        assertNotEquals(activity.getString(R.string.account_error), ShadowToast.getTextOfLatestToast());

        click(activity, "duration");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // For a user without premium, duration must open a buy_premium dialog instead of the list
        // of choices.
        assertEquals(activity.getString(R.string.buy_premium), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());

        click(activity, "duration");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNotEquals(activity.getString(R.string.account_error), ShadowToast.getTextOfLatestToast());
        // Accepting the offer still leaves premium off, since nothing is owned.
        assertFalse(AppConfig.isPremium);
    }

    @Test
    public void premiumDurationSetsTheRecordingLimit()
    {
        grantAll();
        MainActivity activity = start();
        // Owning the right purchase and tapping buy makes the user premium, so the duration row
        // now opens its list.
        activity.billingClient.own(new BillingPurchase("pro_version", "premium"));
        activity.findViewById(R.id.buy_button).performClick();
        DrawerTest.tapRow(activity, 1);

        assertTrue(click(activity, "duration") instanceof ListPreference);
        // Item 2 is expected to set the limit to 300000 ms (five minutes), against 180000 ms with
        // nothing chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle(0);
        RecordTest.record(activity);
        assertEquals(300000, shadowOf(activity.mediaRecorder).getMaxDuration());
    }
}
