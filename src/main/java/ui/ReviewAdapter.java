/*
 * Builds the option list shown while posting a review. Row 0 chooses or removes a place and can
 * offer up to two suggested places, row 1 chooses or removes a price, an optional delete row sits
 * at position 2, and share rows for Facebook, Twitter and Instagram follow. The layout depends on
 * showPriceRow and showSocialRows, and positionOfTarget, socialTargetAt and setTargetChecked all
 * apply the same offset to stay in step. Whether a share row is on is read from the callbacks
 * fragment's view model. Switch changes arrive through SocialSwitchListener, and updatingSwitches
 * keeps bind-time setChecked calls from counting as user toggles.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.views.TextUtils;
import com.soltator.views.databinding.ItemDeleteReviewBinding;
import com.soltator.views.databinding.ItemPlacePriceBinding;
import com.soltator.views.databinding.ItemSocialMediaBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.Analytics;
import app.profile.ReviewActionsBaseFragment;
import database.DaoProvider;
import soltator.web.app.R;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * True while a share row is being bound, so SocialSwitchListener ignores the setChecked call
   * made during binding.
   */
  public boolean updatingSwitches;
  public final Callbacks callbacks;

  /**
   * Receives the place and price button actions and the id of a tapped suggested place.
   */
  public final ReviewActionsBaseFragment.ReviewActionsCallbacks placeSelector;

  /**
   * Records each share toggle passed through setTargetChecked. Row binding reads the view model,
   * not this map.
   */
  public final Map<ShareTarget, Boolean> checkedStates = new HashMap<>();

  /**
   * When true, this adds one row: position 2 becomes the delete row and every share row moves down
   * by one.
   */
  public boolean showPriceRow;
  public boolean postEnabled = true;
  public boolean showSocialRows = true;

  public Place place;
  public Price price;
  /**
   * Ids of suggested places. Only the first two are shown, and only while place is null.
   */
  public List<Long> recommendedPlaceIds = Collections.emptyList();

  public ReviewAdapter(ReviewActionsBaseFragment.ReviewActionsCallbacks placeSelector, Callbacks callbacks) {
    this.placeSelector = placeSelector;
    this.callbacks = callbacks;
  }

  /**
   * Passes the id to placeSelector and logs a rating-action event. It does not set the place field
   * itself.
   */
  public final void selectRecommendedPlace(Long place_id)  {
    placeSelector.onPlaceSelected(place_id);
    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Place suggestion selected");
  }

  public interface Callbacks { }

  /**
   * Compares the position with each target's computed position in turn, so place, price and delete
   * rows give null. Example: with showPriceRow false, position 3 is TWITTER.
   */
  public final ShareTarget socialTargetAt(int position) {
    if (positionOfTarget(ShareTarget.FACEBOOK) == position) {
      return ShareTarget.FACEBOOK;
    } else if (positionOfTarget(ShareTarget.TWITTER) == position) {
      return ShareTarget.TWITTER;
    } else if (positionOfTarget(ShareTarget.INSTAGRAM) == position) {
      return ShareTarget.INSTAGRAM;
    }
    return null;
  }

  @Override public int getItemCount() {
    int price, social;
    price = (showPriceRow) ? 1 : 0;
    // With share rows there are five rows (place, price and three targets), without them two. With
    // showPriceRow true the counts become 6 and 3.
    social = (showSocialRows) ? 5 : 2;
    return price + social;
  }

  @Override public int getItemViewType(int position) {
    // Positions 0 and 1 are always the place and price rows (type 0). Position 2 is the delete row
    // (type 1) only when showPriceRow is true, and every other position is a share row (type 2).
    if (position > 1) {
      // 0 PlacePriceViewHolder
      // 1 DeleteReviewViewHolder
      // 2 SocialViewHolder
      return (showPriceRow && position == 2) ? 1 : 2;
    }
    return 0;
  }

  /** Get the position for a share target */
  public final int positionOfTarget(ShareTarget target) {
    // The offset accounts for the optional delete row, so share rows start at 2 without it and at
    // 3 with it.
    int p = (showPriceRow) ? 1 : 0;
    switch (target) {
      case FACEBOOK:
        return p + 2;
      case TWITTER:
        return p + 3;
      case INSTAGRAM:
        return p + 4;
    }
    // Not reached for the three enum values, but Java needs a return after this switch statement.
    return -1;
  }

  /** Check whether given share target is checked: whether the review is to be shared there (the view model's state) */
  public boolean isTargetChecked(ShareTarget target) {
    // Requires callbacks to be a ReviewActionsBaseFragment; any other Callbacks implementation
    // makes this cast throw.
    return ((ReviewActionsBaseFragment) callbacks).viewModel.isRated(target);
  }

  /** Set share target checked state */
  public void setTargetChecked(ShareTarget target, boolean checked) {
    // Compares with the view model, not checkedStates, so a toggle that already matches the model
    // is neither recorded nor redrawn.
    if (isTargetChecked(target) == checked) return;
    checkedStates.put(target, checked);

    int position;
    switch (target) {
      case FACEBOOK:
        position = 2;
        break;
      case TWITTER:
        position = 3;
        break;
      case INSTAGRAM:
        position = 4;
        break;
      default:
        throw new RuntimeException("Unknown share target " + target);
    }

    // Adds the same offset as positionOfTarget. For example, TWITTER with showPriceRow true
    // redraws position 3 + 1 = 4.
    notifyItemChanged(position + ((showPriceRow) ? 1 : 0));
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
    // Only types 0 and 2 are filled in here; the delete row has nothing to bind.
    final int itemViewType = getItemViewType(position);
    if (itemViewType == 0) {
      PlacePriceViewHolder holder = (PlacePriceViewHolder) vh;
      if (position == 0) {
        // place section
        if (this.place == null) {
          holder.binding.icon.setImageResource(R.drawable.ic_location_24dp);
          holder.binding.information.setText(R.string.review_add_place);
          holder.binding.remove.setVisibility(View.GONE);

          // Suggestions appear only while no place is chosen, and names are loaded from the place
          // table by id.
          if (recommendedPlaceIds.isEmpty()) {
            holder.binding.recommendationsScrollview.setVisibility(View.GONE);
          }
          else {
            holder.binding.recommendationsScrollview.setVisibility(View.VISIBLE);
            holder.binding.recommendation1.setText(DaoProvider.getPlaceDao().load(recommendedPlaceIds.get(0)).getName());
            holder.binding.recommendation1.setVisibility(View.VISIBLE);
            if(recommendedPlaceIds.size() > 1) {
              holder.binding.recommendation2.setText(DaoProvider.getPlaceDao().load(recommendedPlaceIds.get(1)).getName());
              holder.binding.recommendation2.setVisibility(View.VISIBLE);
            }
            else {
              // INVISIBLE rather than GONE keeps the second slot's space when there is only one
              // suggestion.
              holder.binding.recommendation2.setVisibility(View.INVISIBLE);
            }
          }
        } else {
          holder.binding.icon.setImageResource(R.drawable.ic_location_fill_24);
          holder.binding.information.setText(place.getName());
          holder.binding.remove.setVisibility(View.VISIBLE);

          // Hides both suggestion buttons once a place is set.
          holder.binding.recommendation1.setVisibility(View.GONE);
          holder.binding.recommendation2.setVisibility(View.GONE);
        }
      } else if (position == 1) {
        // The price row uses the same layout as the place row, so its suggestion area is hidden
        // here in case this holder was last bound as the place row.
        holder.binding.recommendationsScrollview.setVisibility(View.GONE);
        if (this.price == null) {
          holder.binding.icon.setImageResource(R.drawable.ic_payment_24);
          holder.binding.information.setText(R.string.review_add_price);
          holder.binding.remove.setVisibility(View.GONE);
        } else {
          holder.binding.icon.setImageResource(R.drawable.ic_payment_fill_24);
          // Formats the amount with the price's currency code and the app locale. The bottle name
          // is loaded from the volume table by the price's bottle type id.
          String formattedPrice = TextUtils.avgPriceFormatter(this.price.getAmount(), this.price.getCurrency().getCurrencyCode(), CoreApplication.locale);
          String bottleType = DaoProvider.getVolumeDao().load(this.price.getBottle_type_id()).getName();
          // With a local location, the text gets that location's name as a fourth argument;
          // otherwise the three-argument string is used.
          if (this.price.getLocal_location() != null)
            holder.binding.information.setText(holder.binding.information.getContext().getString(R.string.decimal_review_place_with_location, formattedPrice, this.price.getBottle_quantity(), bottleType, this.price.getLocal_location().getName()));
          else
            holder.binding.information.setText(holder.binding.information.getContext().getString(R.string.decimal_review_place, formattedPrice, this.price.getBottle_quantity(), bottleType));
          holder.binding.remove.setVisibility(View.VISIBLE);
        }
      }
    } else if (itemViewType == 2) {
      // Set before the setChecked call below and cleared after it, so the switch listener treats
      // the bind-time change as not coming from the user.
      updatingSwitches = true;
      SocialViewHolder holder = (SocialViewHolder) vh;
      ShareTarget target = socialTargetAt(position);
      if (target == null) return;

      // Only the Facebook switch follows postEnabled; the other switches are always enabled.
      if (target == ShareTarget.FACEBOOK) {
        holder.binding.postSwitch.setEnabled(postEnabled);
      } else {
        holder.binding.postSwitch.setEnabled(true);
      }

      // Display type of sharing service
      holder.binding.socialMediaImage.setImageResource(target.iconRes);
      holder.binding.sharOnSocialMedia.setText(target.labelRes);

      // Toggle check
      holder.binding.postSwitch.setChecked(isTargetChecked(target));
      updatingSwitches = false;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
    // Type 0 holders serve both the place and price rows, so each listener reads the binding
    // position at click time to decide which row it acts on.
    if (itemViewType == 0) {
      PlacePriceViewHolder holder = new PlacePriceViewHolder(ItemPlacePriceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
      holder.itemView.setOnClickListener(view -> {
        int position = holder.getBindingAdapterPosition();
        if(position == 0) {
          placeSelector.onPlaceActionButtonClicked();
          // The analytics label depends on whether a value was already set before the tap.
          String action = null;
          if (place == null) action = "Added place";
          else action = "Changed place";
          Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", action );
        } else if(position == 1) {
          placeSelector.onPriceActionButtonClicked();
          String action = null;
          if (price == null) action = "Added price";
          else action = "Changed price";
          Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", action );
        }
      });
      holder.binding.remove.setOnClickListener(view -> {
        int position = holder.getBindingAdapterPosition();
        // Remove the place or price
        if(position == 0) {
          place = null;
          Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Removed place" );
        }
        else if(position == 1) {
          price = null;
          Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Removed price" );
        }
        // Redraws the row with its field now null, then tells placeSelector. The flag is true for
        // the price row and false for the place row.
        notifyItemChanged(position, null);
        placeSelector.removePriceOrPlace(position == 1);
      });

      // Both suggestion buttons read ids from recommendedPlaceIds at click time, and each is
      // visible only when the list has an entry for it.
      holder.binding.recommendation1.setOnClickListener(view -> {
        selectRecommendedPlace(recommendedPlaceIds.get(0));
        // Rebinds the place row so it shows the current place state after the selection.
        notifyItemChanged(0);
      });

      holder.binding.recommendation2.setOnClickListener(view -> {
        selectRecommendedPlace(recommendedPlaceIds.get(1));
        notifyItemChanged(0);
      });
      return holder;
    } else if (itemViewType == 1) {
      DeleteReviewViewHolder holder = new DeleteReviewViewHolder(ItemDeleteReviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
      // The delete row's click listener is empty here.
      holder.itemView.setOnClickListener(view -> {
      });
      return holder;
    } else { // if 2 or above.
      SocialViewHolder holder = new SocialViewHolder(ItemSocialMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
      holder.binding.getRoot().setOnClickListener(view -> {
      });
      // One listener per holder. It finds the target from the holder's current position, so it
      // still works after the holder is rebound to another share row.
      holder.binding.postSwitch.setOnCheckedChangeListener(new SocialSwitchListener(this, holder));
      return holder;
    }
  }

  public static class DeleteReviewViewHolder extends RecyclerView.ViewHolder {

    public DeleteReviewViewHolder(ItemDeleteReviewBinding binding) {
      super(binding.getRoot());
    }
  }

  public static class PlacePriceViewHolder extends RecyclerView.ViewHolder {
    public final ItemPlacePriceBinding binding;

    public PlacePriceViewHolder(ItemPlacePriceBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public static class SocialViewHolder extends RecyclerView.ViewHolder {

    public final ItemSocialMediaBinding binding;

    public SocialViewHolder(ItemSocialMediaBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  /** Enum of possible share targets */
  public enum ShareTarget {
    /**
     * Each constant carries a string resource for the row text, a drawable for the icon, and a
     * plain-text name kept in label.
     */
    FACEBOOK(R.string.share_on_facebook, R.drawable.ic_facebook_24, "Share on Facebook"),
    TWITTER(R.string.share_on_twitter, R.drawable.ic_twitter_selected_24dp, "Share on Twitter"),
    INSTAGRAM(R.string.share_on_instagram, com.soltator.views.R.drawable.ic_instagram_selected_24dp, "Share on Instagram");

    public final int labelRes;
    public final int iconRes;
    public String label;

    ShareTarget(int label, int icon, String eventName) {
      this.labelRes = label;
      this.iconRes = icon;
      this.label = eventName;
    }
  }
}
