/*
 * Groups a long wine id, a list of reviews and a title string in final fields. The list is stored
 * by reference as passed.
 */
package app.models;

import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

public class ReviewBundle {
  public final long wineId;
  public final List<ReviewBackend> reviews;
  public final String title;

  public ReviewBundle(long wineId, List<ReviewBackend> reviews, String title) {
    this.wineId = wineId;
    this.reviews = reviews;
    this.title = title;
  }
}
