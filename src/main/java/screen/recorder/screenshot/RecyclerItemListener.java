/*
 * Callback for a click or a long click on a recycler row, given the row's view and its adapter
 * position.
 */
package screen.recorder.screenshot;

import android.view.View;

public interface RecyclerItemListener
{
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
