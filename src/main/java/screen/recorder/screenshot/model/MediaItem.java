/*
 * Holds, with no setters, one saved media file's type, path, display name, preloaded thumbnail
 * bitmap and ready-formatted size label. HomeFragment stores the canonical path, which the click
 * handlers use to preview, share or delete the file.
 */
package screen.recorder.screenshot.model;

import android.graphics.Bitmap;

public class MediaItem {
   private String path;
   private String name;
   private MediaType type;
   private String size;
   private Bitmap thumbnail;

   public MediaItem(MediaType type, String path, String name, Bitmap thumbnail, String size) {
      this.type = type;
      this.path = path;
      this.name = name;
      this.thumbnail = thumbnail;
      this.size = size;
   }

   public String getName() {
      return this.name;
   }

   public MediaType getType() {
      return this.type;
   }

   public Bitmap getThumbnail() {
      return this.thumbnail;
   }

   public String getSize() {
      return this.size;
   }

   public String getPath() {
      return this.path;
   }
}
