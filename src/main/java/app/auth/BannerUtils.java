/*
 * Helpers for banner data: picking the card a banner should show first, and resolving a card's
 * vintage to the locally stored Vintage entity. firstCard sorts the banner's own list in place, so
 * later readers of getCards see the sorted order.
 */
package app.auth;

import androidx.annotation.Nullable;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.Card;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Collections;
import java.util.List;

import database.DaoProvider;
import app.perf.VintageDaoLookup;
import app.ui.CardComparator;

public class BannerUtils {

  /* Given a Banner, return its first Card after sorting */
  @Nullable
  public static Card firstCard(Banner banner) {
    List<Card> cards = banner.getCards();
    if (cards == null || cards.isEmpty()) {
      return null;
    } else {
      // Ensure first card in the list is the correct one to show.
      Collections.sort(cards, CardComparator.INSTANCE);
      return cards.get(0);
    }
  }

  @Nullable
  public static Vintage vintageOf(Card card) {
    UserVintageBackend userVintage = card.user_vintage;
    // A user vintage takes precedence over the card's own vintage; when neither exists, null is
    // returned without touching the DAO.
    VintageBackend vintageBackend = userVintage != null ? userVintage.vintage : card.vintage;
    return vintageBackend == null ? null : VintageDaoLookup.find(vintageBackend, DaoProvider.getVintageDao());
  }
}
