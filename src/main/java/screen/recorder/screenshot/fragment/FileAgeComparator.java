package screen.recorder.screenshot.fragment;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts files newest first by comparing rhs's last-modified time against lhs's. Times 200 and 100
 * sort as 200, 100, and files whose time reads 0 sort last.
 */
class FileAgeComparator implements Comparator<File> {
   final HomeFragment fragment;

   FileAgeComparator(HomeFragment fragment) {
      this.fragment = fragment;
   }

   public int compareFiles(File lhs, File rhs) {
      return Long.compare(rhs.lastModified(), lhs.lastModified());
   }

   @Override
   public int compare(File lhs, File rhs) {
      return this.compareFiles(lhs, rhs);
   }
}
