/*
 * Home screen listing saved recordings and screenshots from MainActivity.savePath, newest first.
 * onCreateView inflates the layout and wires the premium bar. Then loadFiles scans the folder into
 * mediaItems, and refreshList shows either the empty view or a new VideoAdapter over that list.
 * mediaItems is shared state: delete handlers remove entries and call loadFiles and refreshList
 * again. For that reason loadFiles only appends files whose canonical path isn't already in the
 * list.
 */
package screen.recorder.screenshot.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import screen.recorder.screenshot.AppConfig;
import screen.recorder.screenshot.MainActivity;
import screen.recorder.screenshot.R;
import screen.recorder.screenshot.adapter.VideoAdapter;
import screen.recorder.screenshot.base.BaseFragment;
import screen.recorder.screenshot.model.MediaItem;
import screen.recorder.screenshot.model.MediaType;

public class HomeFragment extends BaseFragment {
   private RecyclerView recyclerView;
   ArrayList<MediaItem> mediaItems;
   private LinearLayoutManager layoutManager;

   public HomeFragment() {
      // The list lives as long as the fragment, so it outlasts view recreation, and loadFiles
      // skips the items already in it by path.
      this.mediaItems = new ArrayList<>();
   }

   /**
    * params are not read, and every call returns a new fragment.
    */
   public static HomeFragment newInstance(Object... params) {
      return new HomeFragment();
   }

   void loadFiles() {
      File dir = new File(MainActivity.savePath);
      File[] files;

      // A missing save folder, or a plain file at that path, gives no items rather than an error.
      if (dir.exists() && dir.isDirectory()) {
         files = dir.listFiles();
      } else {
         files = null;
      }

      // The sort fixes insertion order. New files are appended newest first, after any items
      // already in the list.
      if (files != null && files.length > 1) {
         Arrays.sort(files, new FileAgeComparator(this));
      }

      if (files != null) {
         for (File f : files) {
            if (f != null) {
               try {
                  // containsPath stops reruns from adding the same file twice, and canonical paths
                  // make different spellings of one file compare equal.
                  if (f.exists() && !f.isDirectory() && !this.containsPath(f.getCanonicalPath())) {
                     // Only names ending in .mp4 or .png become items. The match is
                     // case-sensitive, and every other file is skipped.
                     if (f.getCanonicalPath().endsWith(".mp4")) {
                        // The size label is kilobytes with two decimals in the default locale. For
                        // example, a 1536-byte file gives (1.50K).
                        this.mediaItems.add(new MediaItem(MediaType.VIDEO, f.getCanonicalPath(), f.getName(), this.navigator.createVideoThumbnail(f.getCanonicalPath()), "(" + String.format("%.2f", f.length() / 1024.0F) + "K)"));
                     } else if (f.getCanonicalPath().endsWith(".png")) {
                        this.mediaItems.add(new MediaItem(MediaType.IMAGE, f.getCanonicalPath(), f.getName(), this.navigator.createImageThumbnail(f.getCanonicalPath()), "(" + String.format("%.2f", f.length() / 1024.0F) + "K)"));
                     }
                  }
               } catch (IOException e) {
                  // A getCanonicalPath failure skips only this file, and the loop goes on with the
                  // rest.
                  e.printStackTrace();
               }
            }
         }
      }

   }

   /**
    * Must run after onCreateView has set view and recyclerView. A new adapter is built on each
    * call, so row listeners capture the current positions.
    */
   final void refreshList() {
      if (this.mediaItems.size() <= 0) {
         this.view.findViewById(R.id.empty).setVisibility(View.VISIBLE);
         this.recyclerView.setVisibility(View.GONE);
      } else {
         this.view.findViewById(R.id.empty).setVisibility(View.GONE);
         this.recyclerView.setVisibility(View.VISIBLE);
         VideoAdapter adapter = new VideoAdapter(this.getActivity(), this.mediaItems);
         adapter.setOnDeleteListener(new DeleteRequestListener(this));
         adapter.setListener(this.navigator);
         this.recyclerView.setAdapter(adapter);
      }

   }

   /**
    * Linear scan that compares stored paths exactly. It returns false when the list is empty.
    */
   private boolean containsPath(String path) {
      Iterator<MediaItem> iterator = this.mediaItems.iterator();

      MediaItem f;
      do {
         if (!iterator.hasNext()) {
            return false;
         }

         f = iterator.next();
      } while (!f.getPath().equals(path));

      return true;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);
      this.view = inflater.inflate(R.layout.home_fragment, container, false);
      this.recyclerView = (RecyclerView) this.view.findViewById(R.id.recycler_view);
      this.layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
      this.recyclerView.setLayoutManager(this.layoutManager);
      View premiumBar = this.view.findViewById(R.id.premium_bar);
      // Premium users never see the bar. For everyone else, both the bar and its buy button open
      // the same purchase dialog.
      if (AppConfig.isPremium) {
         premiumBar.setVisibility(View.GONE);
      } else {
         this.view.findViewById(R.id.buy_button).setOnClickListener(new BuyClickListener(this));

         premiumBar.setOnClickListener(new PremiumClickListener(this));
      }

      // The list is filled before refreshList, so the first display matches the folder's contents.
      this.loadFiles();
      this.refreshList();
      return this.view;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }
}
