package screen.recorder.screenshot.fragment;

import java.io.File;
import java.util.Comparator;

class FileAgeComparator implements Comparator {
   final HomeFragment fragment;

   FileAgeComparator(HomeFragment fragment) {
      this.fragment = fragment;
   }

   public int compareFiles(File lhs, File rhs) {
      return Long.compare(rhs.lastModified(), lhs.lastModified());
   }

   @Override
   public int compare(Object lhs, Object rhs) {
      return this.compareFiles((File) lhs, (File) rhs);
   }
}
