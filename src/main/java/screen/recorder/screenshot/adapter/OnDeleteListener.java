package screen.recorder.screenshot.adapter;

/**
 * Callback that receives the adapter position of a row whose delete button was pressed.
 */
public interface OnDeleteListener {
   void onDelete(int position);
}
