/*
 * Turns touches on a RecyclerView into item clicks and long clicks. Each event over a child goes
 * to a gesture detector whose listener reports long presses itself, while a single tap is reported
 * here when the detector returns true.
 */
package screen.recorder.screenshot;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchListener
        implements RecyclerView.OnItemTouchListener
{
    private RecyclerItemListener listener;
    private GestureDetector gestureDetector;

    public RecyclerTouchListener(Context paramContext, RecyclerView paramRecyclerView,RecyclerItemListener paramRecyclerItemListener)
    {
        this.listener = paramRecyclerItemListener;
        // The gesture listener gets the same item listener, because it handles the long-press
        // path.
        this.gestureDetector = new GestureDetector(paramContext, new GestureTapListener(this, paramRecyclerView, paramRecyclerItemListener));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean paramBoolean)
    {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView paramRecyclerView, MotionEvent paramMotionEvent)
    {
        View child = paramRecyclerView.findChildViewUnder(paramMotionEvent.getX(), paramMotionEvent.getY());
        // only a single tap recognised by the gesture detector counts as a click
        if ((child != null) && (this.listener != null) && (this.gestureDetector.onTouchEvent(paramMotionEvent))) {
            this.listener.onItemClick(child, paramRecyclerView.getChildAdapterPosition(child));
        }
        // Because of the && order, the detector only sees events that land on a child; returning
        // false never claims the event, so the RecyclerView still scrolls and its children still
        // receive touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView paramRecyclerView, MotionEvent paramMotionEvent)
    {
    }

}
