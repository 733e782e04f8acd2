/*
 * Lists a user's rated-wine summaries grouped under region section headers, on top of
 * BaseUPPFragment, which supplies the adapter, the recycler view and the object type. loadItems
 * picks a StyleRepository query by object type for the user id in the "arg_user_id" argument.
 * onCreateView sets the empty-state texts, gives that id to the adapter and builds the
 * SectionHeaderDecoration, whose callbacks read the adapter's items. updateDecoration attaches
 * that decoration when any loaded summary has level 6 or more, and sets the adapter's section type
 * for the current user's own style, region or grape lists.
 */
package com.soltator.marketsection.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.merchandising.StyleRepository;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.marketsection.R;
import com.soltator.models.ColorSet;

import java.util.List;

import decorations.SectionHeaderDecoration;

import stats.RegionSummary;

public class TriedFragment extends BaseUPPFragment {

 public static final int DEFAULT_INDEX = 0;

 /**
  * Created in onCreateView. updateDecoration attaches it to the recycler view.
  */
 public SectionHeaderDecoration sectionDecoration;

 @Override public void updateDecoration() {
  boolean threeColors = false;
  // Reads the items while holding the adapter's lock, so other code that locks on the same adapter
  // cannot change the list during the scan.
  synchronized(adapter) {
   for (RegionSummary summary : adapter.items) {
    if (summary.level >= 6) {
     threeColors = true;
     break;
    }
   }
  }
  if(threeColors) {
   // Removing first stops the decoration from being added twice when updateDecoration runs again.
   // A duplicate would draw each header twice.
   recyclerView.removeItemDecoration(sectionDecoration);
   recyclerView.addItemDecoration(sectionDecoration);
  }
  final long userId = getArguments().getLong("arg_user_id");
  // Only the signed-in user's own style, region or grape list gets the section type, and only once
  // items exist. For example, viewing another user's region list leaves sectionType unchanged.
  if((ObjectTypeId.STYLE.equals(objectType) ||
      ObjectTypeId.REGION.equals(objectType) ||
      ObjectTypeId.GRAPE.equals(objectType)) &&
      CoreApplication.getCurrentUserId() == userId) {
   if(adapter.getItems() != null && adapter.getItems().size() > 0) {
    adapter.sectionType = objectType;
    adapter.notifyDataSetChanged();
   }
  }

 }

 /**
  * GRAPE, and any type other than STYLE or REGION, falls through to getDefaultItems.
  */
 @Override public List<RegionSummary> loadItems(ObjectTypeId objectTypeId) {
  final long userId = getArguments().getLong("arg_user_id");
  switch (objectTypeId) {
   case STYLE: {
    return StyleRepository.getStyleItems(userId);
   }

   case REGION: {
    return StyleRepository.getRegionItems(userId);
   }

   default:
    return StyleRepository.getDefaultItems(userId);
  }
 }

 @Override public boolean isRefreshable() {
  return false;
 }

 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
  View v = super.onCreateView(inflater, container, savedInstanceState);
  TextView headline = (TextView) v.findViewById(R.id.empty_headline);
  TextView message = (TextView) v.findViewById(R.id.empty_message);
  headline.setText(R.string.you_havent_rated_any_wine_yet);
  message.setText(R.string.remember_to_rate_the_wines_you_drink);
  long userId = getArguments().getLong("arg_user_id");
  // The adapter gets the same argument user id that loadItems and updateDecoration read.
  adapter.userId = userId;
  sectionDecoration = new SectionHeaderDecoration(getResources().getDimensionPixelSize(R.dimen.section_header_top_height), true,
      new SectionHeaderDecoration.SectionHeaderCallbacks() {
   // A position starts a section when it is the first item or when its region differs from the
   // previous item's. For example, regions A, A, B give headers at 0 and 2. A region-less item
   // after a missing or region-less item is not a header, but an item with a region in that place
   // is.
   @Override public boolean isHeader(int position) {
    RegionSummary item = adapter.getItem(position);
    if (item == null || position == RecyclerView.NO_POSITION) {
     return false;
    }

    if (position == 0) {
     return true;
    }

    RegionSummary previousItem = adapter.getItem(position - 1);
    if (previousItem == null || previousItem.getRegion() == null) {
     if (item.getRegion() == null) {
      return false;
     } else if (item.getRegion() != null) {
      return true;
     }
    }
    return !previousItem.getRegion().equals(item.getRegion());
   }

   @Override public SpannableString getHeaderText(int position) {
    RegionSummary item = adapter.getItem(position);
    if (item == null || item.getRegion() == null) {
     // Items without a region get empty header text, which matches the transparent colour set
     // returned below.
     return new SpannableString("");
    }
    String title = item.getRegion().getName();
    int numberOfRatings = item.getRegion().getThresholds_ratings_count();
    int id = item.getRegion().getId();
    SpannableString string;
    // Ids 2, 3 and 4 get their own colour and icon, and id 4 passes no colour. Any other id uses
    // the barrel style. getHeaderColorSet must use the same ids.
    switch (id) {
     case 2: {
      string = createSectionTitle(getContext(), R.color.cork_light, R.drawable.ic_handpicked_16dp, title, numberOfRatings);
      break;
     }

     case 3: {
      string = createSectionTitle(getContext(), R.color.casetta_light, R.drawable.ic_honour_16, title, numberOfRatings);
      break;
     }

     case 4: {
      string = createSectionTitle(getContext(), null, R.drawable.ic_winner_16dp, title, numberOfRatings);
      break;
     }

     default: {
      string = createSectionTitle(getContext(), R.color.barrel_light, R.drawable.ic_corkscrew_16dp, title, numberOfRatings);
      break;
     }
    }

    return string;
   }

   // Headers get no extra padding at any position.
   @Override public int getHeaderPadding(int position) {
    return 0;
   }

   // Maps the same region ids as getHeaderText, so a header's colours match its title: 2 gives
   // cork, 3 casetta, 4 grapevine, and any other id barrel.
   @Override public ColorSet getHeaderColorSet(int position) {
    RegionSummary item = adapter.getItem(position);
    if (item == null || item.getRegion() == null) {
     return ColorSet.TRANSPARENT;
    }
    ColorSet sectionsColorSet;
    int id = item.getRegion().getId();
    switch (id) {
     case 2: {
      sectionsColorSet = ColorSet.CORK;
      break;
     }

     case 3: {
      sectionsColorSet = ColorSet.CASETTA;
      break;
     }

     case 4: {
      sectionsColorSet = ColorSet.GRAPEVINE;
      break;
     }

     default:
      sectionsColorSet = ColorSet.BARREL;
    }
    return sectionsColorSet;
   }
  }, R.layout.list_item_taste_profile_search_section_text);
  return v;
 }
}
