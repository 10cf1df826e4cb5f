/*
 * Dialog button handler that, on API 23 or later, asks the activity to request the given runtime
 * permissions, passing the list as an array with request code 124.
 */
package screen.recorder.screenshot;

import android.content.DialogInterface;
import android.os.Build;

import java.util.List;

class PermissionRequestListener implements DialogInterface.OnClickListener {
   final RecordClickListener owner;
   final List<String> permissions;

   PermissionRequestListener(RecordClickListener owner, List<String> permissions) {
      this.owner = owner;
      this.permissions = permissions;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // On older devices the click does nothing, since permissions there are granted at install
      // time.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         owner.activity.requestPermissions(permissions.toArray(new String[permissions.size()]), 124);
      }

   }
}
