package screen.recorder.screenshot;

import android.view.View;

/**
 * Notified of a tap on a drawer item, with its view and index.
 */
public abstract interface ItemTapListener
{
    public abstract void onItemTap(View paramView, int paramInt);
}
