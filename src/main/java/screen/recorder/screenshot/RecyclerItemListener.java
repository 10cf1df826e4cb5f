package screen.recorder.screenshot;

import android.view.View;

/**
 * Callbacks for a tap and a long press on a list row view.
 */
public abstract interface RecyclerItemListener
{
    public abstract void onItemClick(View paramView, int paramInt);

    public abstract void onItemLongClick(View paramView, int paramInt);
}
