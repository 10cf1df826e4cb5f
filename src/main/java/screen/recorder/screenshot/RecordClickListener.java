/*
 * Click handler for the record button that starts, stops or blocks recording based on the
 * activity's keepRecording and isRecording flags. When nothing is recording, it calls
 * addPermission once for each permission, passing mainPermissions along. Each call that returns
 * false adds a readable label to missingPermissionString. If both lists end up non-empty, the user
 * sees a prompt whose button hands mainPermissions to PermissionRequestListener. Otherwise the
 * countdown starts at once.
 */
package screen.recorder.screenshot;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class RecordClickListener implements View.OnClickListener {
   final MainActivity activity;

   RecordClickListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // While keepRecording is false, the click has no effect at all.
      if (activity.keepRecording) {
         if (!activity.isRecording) {
            List<String> mainPermissions = new ArrayList<>();
            List<String> missingPermissionString = new ArrayList<>();
            if (!activity.addPermission(mainPermissions, "android.permission.RECORD_AUDIO")) {
               missingPermissionString.add("Record Audio");
            }

            if (!activity.addPermission(mainPermissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
               missingPermissionString.add("Write on storage");
            }

            if (!activity.addPermission(mainPermissions, "android.permission.CAMERA")) {
               missingPermissionString.add("Camera");
            }

            if (!activity.addPermission(mainPermissions, "android.permission.READ_PHONE_STATE")) {
               missingPermissionString.add("Phone state");
            }

            if (!activity.addPermission(mainPermissions, "android.permission.INTERNET")) {
               missingPermissionString.add("Internet");
            }

            if (!activity.addPermission(mainPermissions, "android.permission.BLUETOOTH")) {
               missingPermissionString.add("Bluetooth");
            }

            if (!activity.addPermission(mainPermissions, "android.permission.ACCESS_NETWORK_STATE")) {
               missingPermissionString.add("Network state");
            }

            if (!activity.addPermission(mainPermissions, "android.permission.ACCESS_WIFI_STATE")) {
               missingPermissionString.add("Wifi state");
            }

            if (!activity.addPermission(mainPermissions, "android.permission.ACCESS_NETWORK_STATE")) {
               missingPermissionString.add("Network state");
            }

            if (!activity.addPermission(mainPermissions, "android.permission.READ_EXTERNAL_STORAGE")) {
               missingPermissionString.add("Read storage");
            }

            if (!activity.addPermission(mainPermissions, "android.permission.WAKE_LOCK")) {
               missingPermissionString.add("Wake lock");
            }

            // Both lists must be non-empty to prompt. Example: if only the Camera and Internet
            // checks return false, the loop below builds "You need to grant access to Camera,
            // Internet".
            if (mainPermissions.size() > 0 && missingPermissionString.size() > 0) {
               String s = "You need to grant access to " + missingPermissionString.get(0);

               for (int i = 1; i < missingPermissionString.size(); ++i) {
                  s = s + ", " + missingPermissionString.get(i);
               }

               // This branch never starts the countdown. The listener only sends the permission
               // request when its dialog button is clicked.
               activity.showMessageOKCancel(s, new PermissionRequestListener(this, mainPermissions));
            } else {
               Log.e("start_", "permission start");
               activity.startCountdown();
            }
         } else {
            // The same button acts as a toggle, so a recording in progress is stopped instead.
            activity.stopRecording();
         }
      }

   }
}
