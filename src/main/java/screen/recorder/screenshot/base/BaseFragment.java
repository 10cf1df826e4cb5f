/*
 * Base for fragments that need the hosting activity as a MainNavigator. onAttach casts the
 * activity to that type, which throws ClassCastException if the host doesn't implement it, and
 * creates a Handler on the main thread's looper.
 */
package screen.recorder.screenshot.base;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;

import screen.recorder.screenshot.navigation.MainNavigator;

public abstract class BaseFragment extends Fragment {
   public MainNavigator navigator;
   protected Handler handler;
   protected View view;

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      this.navigator = (MainNavigator) this.getActivity();
      this.handler = new Handler();
   }
}
