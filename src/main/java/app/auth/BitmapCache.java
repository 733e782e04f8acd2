/*
 * Keeps decoded thumbnails in a string-keyed map, alongside a key list that sets the eviction
 * order, plus a stack of pending requests for a background worker. The worker sleeps on the
 * stack's monitor and pops the newest request. It then bounds the cache by clearing it or dropping
 * ten keys, and hands off to loadBitmap. updateScale derives a spacing value from the screen
 * density bucket. Every field is public, so callers share the map and list directly.
 */
package app.auth;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;

import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Stack;

import soltator.web.app.R;

public class BitmapCache {


  public class RequestQueue {
    /**
     * Used as a LIFO: the worker pops the most recently pushed request first, and the stack object
     * itself is the lock and the wait/notify monitor.
     */
    public Stack<CacheRequest> items = new Stack();

  }

  public class CacheRequest {

  }

  public class CacheWorker extends Thread {
    public void run() {
      try {
        while (true) {

          // Wait for items if the request queue is empty
          synchronized (queue.items) {
            if (queue.items.size() == 0) {
              // Blocks until another thread calls notify on this stack; an interrupt during the
              // wait throws InterruptedException, which ends the loop through the catch below.
              queue.items.wait();
            }
          }

          if (queue.items.size() != 0) {

            // Remove the CacheRequest from top of queue
            CacheRequest cr = null;
            synchronized (queue.items) {
              cr = queue.items.pop();
            }

            // Clear the cache if the thumbnail size exceeds 100
            if (thumbSize > 100) {
              // With the default thumbSize of 70 this branch is skipped; it only fires once
              // thumbSize is set above 100.
              clear();
            }

            // Trim the bitmap cache if there are more than maxEntries entries
            if (bitmaps.size() > maxEntries) {
              trimCache(BitmapCache.this);
            }

            Objects.requireNonNull(cr);
            loadBitmap(BitmapCache.this, null);
          }

          // If the current thread is interrupted then break the loop
          if (Thread.interrupted()) {
            break;
          }
        }
      } catch (InterruptedException e) {

        Log.e("k1", "InterruptedException: " + e);
      }
    }

  }

  public BitmapCache(Context context, int placeHolderResource) {

    // Field initializers such as queue run before this body, so the worker built below already
    // sees a non-null queue.
    this.context = context;

    // Create the background thread with low priority
    Thread cacheThread = new CacheWorker();
    cacheThread.setPriority(Thread.MIN_PRIORITY + 3);

    // Set placeholder image and calculate scale
    placeholderRes = placeHolderResource;
    placeholder = BitmapFactory.decodeResource(context.getResources(), placeholderRes);
    updateScale();
    updateScale();
  }

  // Remove the ten oldest cached items for memory saving
  public static void trimCache(BitmapCache bc) {
    if (bc.bitmaps != null) {
      int maxEntries = bc.maxEntries;
      synchronized (bc.bitmaps) {
        // The loop below reads indices 0 to 9, which exist because size exceeds maxEntries; with
        // the default 20, a list of 25 keys drops to 15.
        if (bc.keys != null && bc.keys.size() > maxEntries) {
          // Keys are collected first and removed afterwards, so removals don't shift the positions
          // the loop is still reading.
          ArrayList<String> indices = new ArrayList();
          for (int i = 0; i < 10; i++) {
            String k = bc.keys.get(i);
            indices.add(k);

            if (bc.bitmaps.get(k) != null) {
              bc.bitmaps.get(k).recycle();
              bc.bitmaps.remove(k);
            }
          }
          for (String k : indices) {
            bc.keys.remove(k);
          }
        }
      }
    }
  }

  // Always fails with a NullPointerException
  public static Bitmap loadBitmap(BitmapCache bc, String url) {
    Objects.requireNonNull(bc);
    throw new NullPointerException();
  }

  public void clear() {
    for (Map.Entry<String, Bitmap> e : bitmaps.entrySet()) {
      Bitmap b = e.getValue();
      b.recycle(); // Clear image from memory
    }
    // Only the map is emptied; keys keeps its entries, and trimCache's null check skips any key
    // whose bitmap is already gone.
    bitmaps.clear();
  }

  public final void updateScale() {

    int spaceDip = 0;
    // Low, medium and high densities get 5 dip, extra-high and extra-extra-high get 2; any other
    // density leaves spaceDip at 0, making scale 0.
    switch (context.getResources().getDisplayMetrics().densityDpi) {
      case DisplayMetrics.DENSITY_LOW:
        spaceDip = ViewUtils.dipToPixel(context, 5.0F);
        break;
      case DisplayMetrics.DENSITY_MEDIUM:
        spaceDip = ViewUtils.dipToPixel(context, 5.0F);
        break;
      case DisplayMetrics.DENSITY_HIGH:
        spaceDip = ViewUtils.dipToPixel(context, 5.0F);
        break;
      case DisplayMetrics.DENSITY_XHIGH:
        spaceDip = ViewUtils.dipToPixel(context, 2.0F);
        break;
      case DisplayMetrics.DENSITY_XXHIGH:
        spaceDip = ViewUtils.dipToPixel(context, 2.0F);
        break;
    }
    scale = spaceDip * context.getResources().getDisplayMetrics().density;
  }

  public HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();
  public int placeholderRes = R.drawable.thumbnail_placeholder;
  public Bitmap placeholder = null;
  public ArrayList<String> keys = new ArrayList<>();
  public Context context;
  public float scale;
  public int thumbSize = 70;

  public RequestQueue queue = new RequestQueue();
  public int maxEntries = 20;
}
