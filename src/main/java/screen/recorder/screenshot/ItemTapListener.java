/*
 * Callback that receives the tapped view and its position.
 */
package screen.recorder.screenshot;

import android.view.View;

public interface ItemTapListener
{
    void onItemTap(View view, int position);
}
