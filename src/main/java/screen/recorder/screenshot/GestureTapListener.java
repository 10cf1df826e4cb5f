/*
 * Gesture callbacks for the recycler touch listener: a long press finds the child view under the
 * finger and reports it with its adapter position, while a single tap up only returns true, which
 * the touch listener treats as a click.
 */
package screen.recorder.screenshot;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTapListener extends GestureDetector.SimpleOnGestureListener
{
    final RecyclerTouchListener touchListener;
    final RecyclerView recyclerView;
    final RecyclerItemListener listener;

    GestureTapListener(RecyclerTouchListener paramRecyclerTouchListener, RecyclerView paramRecyclerView,RecyclerItemListener paramRecyclerItemListener)
    {
        this.touchListener = paramRecyclerTouchListener;
        this.recyclerView = paramRecyclerView;
        this.listener = paramRecyclerItemListener;
    }

    @Override
    public void onLongPress(MotionEvent paramMotionEvent)
    {
        View localView = this.recyclerView.findChildViewUnder(paramMotionEvent.getX(), paramMotionEvent.getY());
        // A press over empty space finds no child, so nothing is reported.
        if ((localView != null) && (this.listener != null)) {
            this.listener.onItemLongClick(localView, this.recyclerView.getChildAdapterPosition(localView));
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent paramMotionEvent)
    {
        // Returning true makes GestureDetector.onTouchEvent return true for the tap, and that is
        // the value the touch listener tests.
        return true;
    }
}
