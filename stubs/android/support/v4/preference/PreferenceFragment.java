/*
 * Unlike the library's fragment, onCreateView returns a bare ListView instead of inflating a
 * layout, and preferences are bound only there, so they must be added before the view is created.
 */
package android.support.v4.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Stand-in for the preference-fragment library that no registry here serves: framework
 * android.preference preferences shown in a support-library Fragment. The framework keeps the
 * PreferenceManager constructor and inflater hidden, so they are reached by reflection.
 */
public abstract class PreferenceFragment extends Fragment
{
    private PreferenceManager preferenceManager;
    private PreferenceScreen preferenceScreen;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            Constructor<PreferenceManager> constructor = PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
            constructor.setAccessible(true);
            this.preferenceManager = constructor.newInstance(getActivity(), 100);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ListView listView = new ListView(getActivity());
        this.preferenceScreen.bind(listView);
        return listView;
    }

    public void addPreferencesFromResource(int preferencesResId)
    {
        try
        {
            Method inflate = PreferenceManager.class.getDeclaredMethod("inflateFromResource", Context.class, int.class, PreferenceScreen.class);
            inflate.setAccessible(true);
            this.preferenceScreen = (PreferenceScreen) inflate.invoke(this.preferenceManager, getActivity(), preferencesResId, this.preferenceScreen);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    public Preference findPreference(CharSequence key)
    {
        return this.preferenceScreen.findPreference(key);
    }
}
