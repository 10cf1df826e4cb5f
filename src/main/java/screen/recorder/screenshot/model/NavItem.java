package screen.recorder.screenshot.model;

/**
 * Drawer entry holding only a title, which stays null until it is set.
 */
public class NavItem {
   private String title;

   public String getTitle() {
      return this.title;
   }

   public void setTitle(String title) {
      this.title = title;
   }
}
