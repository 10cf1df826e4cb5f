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
      if (activity.keepRecording) {
         if (!activity.isRecording) {
            List mainPermissions = new ArrayList<>();
            List missingPermissionString = new ArrayList<>();
            if (!MainActivity.access$800(activity, mainPermissions, "android.permission.RECORD_AUDIO")) {
               missingPermissionString.add("Record Audio");
            }

            if (!MainActivity.access$800(activity, mainPermissions, "android.permission.WRITE_EXTERNAL_STORAGE")) {
               missingPermissionString.add("Write on storage");
            }

            if (!MainActivity.access$800(activity, mainPermissions, "android.permission.CAMERA")) {
               missingPermissionString.add("Camera");
            }

            if (!MainActivity.access$800(activity, mainPermissions, "android.permission.READ_PHONE_STATE")) {
               missingPermissionString.add("Phone state");
            }

            if (!MainActivity.access$800(activity, mainPermissions, "android.permission.INTERNET")) {
               missingPermissionString.add("Internet");
            }

            if (!MainActivity.access$800(activity, mainPermissions, "android.permission.BLUETOOTH")) {
               missingPermissionString.add("Bluetooth");
            }

            if (!MainActivity.access$800(activity, mainPermissions, "android.permission.ACCESS_NETWORK_STATE")) {
               missingPermissionString.add("Network state");
            }

            if (!MainActivity.access$800(activity, mainPermissions, "android.permission.ACCESS_WIFI_STATE")) {
               missingPermissionString.add("Wifi state");
            }

            if (!MainActivity.access$800(activity, mainPermissions, "android.permission.ACCESS_NETWORK_STATE")) {
               missingPermissionString.add("Network state");
            }

            if (!MainActivity.access$800(activity, mainPermissions, "android.permission.READ_EXTERNAL_STORAGE")) {
               missingPermissionString.add("Read storage");
            }

            if (!MainActivity.access$800(activity, mainPermissions, "android.permission.WAKE_LOCK")) {
               missingPermissionString.add("Wake lock");
            }

            if (mainPermissions.size() > 0 && missingPermissionString.size() > 0) {
               String s = "You need to grant access to " + ((String) missingPermissionString.get(0));

               for (int i = 1; i < missingPermissionString.size(); ++i) {
                  s = s + ", " + ((String) missingPermissionString.get(i));
               }

               MainActivity.access$600(activity, s, new PermissionRequestListener(this, mainPermissions));
            } else {
               Log.e("start_", "permission start");
               activity.startCountdown();
            }
         } else {
            activity.stopRecording();
         }
      }

   }
}
