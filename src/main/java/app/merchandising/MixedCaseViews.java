/*
 * Binds a mixed-case card in a RecyclerView. bindMixedCase fills a MixedCaseViewHolder with a
 * rating or recommendation label, the user's rating chip, the rounded-up total price, the style
 * name, one bottle image per bottle from buildBottleImages, and a shipping note. getPreferenceName
 * and setOriginText turn preference or origin data into display text, using names loaded from the
 * DAOs and string resources. setTextOrClear lets the label logic use 0 to mean "no text".
 */
package app.merchandising;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.MixedCaseBottlesView;
import com.soltator.views.TextUtils;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.network.ApiClient;
import app.background.BackgroundTask;
import app.wine.ui.WineTypeText;
import database.DaoProvider;
import app.fonts.FontLoader;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import ui.PlaceholderDrawables;
import androidx.core.util.Pair;

public class MixedCaseViews {
    public static void bindMixedCase(
            final MixedCaseViewHolder holder,
            final Activity activity,
            MixedCase mixedCase,
            String styleName,
            final Float averageRating,
            final UserWinePreferenceBackend prefBackend,
            final boolean showRating,
            final ObjectTypeId objectTypeId,
            boolean isPreference
    ) {
        // The holder may be recycled, so every view a case might fill is cleared first; with a
        // null mixedCase the card stays in this empty state.
        holder.ratingChip.setText(null);
        holder.bottlesView.setBottles(null);
        holder.styleName.setText(null);
        holder.priceView.reset();
        holder.shippingGroup.setVisibility(View.GONE);
        if (mixedCase != null) {
            if (showRating) {
                holder.ratingLabel.setVisibility(View.VISIBLE);
                // With an average rating, the label names what was rated and the chip shows the
                // value; without one, the label explains why the case is recommended and the chip
                // is hidden.
                if (averageRating != null) {
                    int ratingLabelRes;
                    // With no preference there is no known object type, so the label is cleared
                    // through the 0 resource id.
                    if (prefBackend == null) {
                        ratingLabelRes = 0;
                    } else {
                        // Region and grape have their own strings; any other type falls back to
                        // the style wording.
                        switch (prefBackend.objectTypeId) {
                            case REGION:
                                ratingLabelRes = R.string.your_average_rating_region;
                                break;
                            case GRAPE:
                                ratingLabelRes = R.string.your_average_rating_grape;
                                break;
                            default:
                                ratingLabelRes = R.string.your_average_rating_style;
                                break;
                        }
                    }
                    setTextOrClear(holder.ratingLabel, ratingLabelRes);
                    holder.ratingChip.setTypeface(FontLoader.load(activity, R.font.graphik_medium));
                    holder.ratingChip.setText(TextUtils.getRatingString(averageRating));
                    holder.ratingChip.setVisibility(View.VISIBLE);
                    // When the current user has a wine image, it is loaded in the background into
                    // bitmapTarget, which sets the bitmap as the chip's icon at 30 dp with no
                    // start padding; onBitmapFailed does nothing.
                    User user = DaoProvider.getUserDao().load(CoreApplication.getCurrentUserId());
                    final Target bitmapTarget = new Target() {
                        @SuppressWarnings("deprecation")
                        @Override public void onBitmapLoaded(Bitmap bitmap,
                                                             Picasso.LoadedFrom from) {
                            holder.ratingChip.setChipIcon(new BitmapDrawable(activity.getResources(), bitmap));
                            holder.ratingChip.setChipStartPadding(0);
                            holder.ratingChip.setChipIconSize(ViewUtils.dipToPixelNew(activity, 30));
                        }
                        @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        }
                        @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };
                    if (user.getWineImage() != null) {
                        holder.ratingChip.post(new BackgroundTask(user, holder, bitmapTarget, 4));
                    }
                } else {
                    // No objectTypeId clears the label. Otherwise region, grape or the style
                    // fallback is chosen, with "you are interested in" wording when the preference
                    // is inferred or isPreference is set and "because you like" wording otherwise.
                    // Example: GRAPE with isPreference false and a non-inferred preference gives
                    // because_you_like_this_grape.
                    setTextOrClear(holder.ratingLabel,
                            objectTypeId == null ? 0 :
                            objectTypeId == ObjectTypeId.REGION ?
                                    (prefBackend != null && TypeOf.INFERRED.equals(prefBackend.typeOf)) || isPreference ? R.string.you_are_interested_in_this_region : R.string.because_you_like_this_region :
                            objectTypeId == ObjectTypeId.GRAPE ?
                                    (prefBackend != null && TypeOf.INFERRED.equals(prefBackend.typeOf)) || isPreference  ? R.string.you_are_interested_in_this_grape : R.string.because_you_like_this_grape :
                                    (prefBackend != null && TypeOf.INFERRED.equals(prefBackend.typeOf)) || isPreference  ? R.string.you_are_interested_in_this_style : R.string.because_you_like_this_style);
                    holder.ratingChip.setVisibility(View.GONE);
                }
            } else {
                holder.ratingLabel.setVisibility(View.GONE);
                holder.ratingChip.setVisibility(View.GONE);
            }
            // The total is rounded up, so 49.2 is shown as 50; the currency comes from the first
            // content's item, so contents must not be empty.
            holder.priceView.setPrice((float) Math.ceil(mixedCase.totalPrice), mixedCase.contents.get(0).item.price.currency);
            holder.styleName.setText(styleName);
            holder.bottlesView.setBottles(buildBottleImages(mixedCase));
            if (mixedCase.qualifyFreeShipping) {
                // The note appears only for cases flagged qualifyFreeShipping; US users see the
                // "shipping included" string and others see "free shipping".
                holder.shippingText.setText("us".equals(ApiClient.getCountryCode()) ? R.string.shipping_included : R.string.free_shipping);
                holder.shippingGroup.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Expands contents into one pair of image Uri and placeholder drawable per bottle, so an entry
     * with quantity 3 adds three identical pairs. Entries without an item or vintage are skipped,
     * and vintage.image must be non-null. The Uri is null unless bottle_large is a valid URL,
     * which leaves only the placeholder for that bottle; the placeholder is picked from the wine's
     * type id, or from null when there is no wine.
     */
    public static List<Pair<Uri, Integer>> buildBottleImages(MixedCase mixedCase) {
        List<Pair<Uri, Integer>> pairs = new ArrayList<>();
        for (MixedContent mixedContent : mixedCase.contents) {
            if (mixedContent != null && mixedContent.item != null && mixedContent.item.vintage != null) {
                VintageBackend vintage = mixedContent.item.vintage;
                for (int i = 0; i < mixedContent.quantity; i++) {
                    int defaultDrawable = PlaceholderDrawables.getPlaceholder(vintage.wine != null ? vintage.wine.getType_id() : null);
                    Uri imageUrl = vintage.image.variations.bottle_large != null && URLUtil.isValidUrl(vintage.image.variations.bottle_large.toString()) ?
                            vintage.image.variations.bottle_large : null;
                    pairs.add(new Pair<>(imageUrl, defaultDrawable));
                }
            }
        }
        return pairs;
    }
    /**
     * Loads the region, the grape or, for any other type, the wine style by the preference's
     * objectId and returns its name, or an empty string when no row is found.
     */
    public static String getPreferenceName(UserWinePreferenceBackend prefBackend) {
        String name = "";
        switch (prefBackend.objectTypeId) {
            case REGION:
                Region region = DaoProvider.getRegionDao().load(prefBackend.objectId);
                if (region != null) {
                    name = region.getName();
                }
                break;
            case GRAPE:
                Grape grape = DaoProvider.getGrapeDao().load(prefBackend.objectId);
                if (grape != null) {
                    name = grape.getName();
                }
                break;
            default:
                WineStyle wineStyle = DaoProvider.getWineStyleDao().load(prefBackend.objectId);
                if (wineStyle != null) {
                    name = wineStyle.getName();
                }
                break;
        }
        return name;
    }
    /**
     * Uses the fullest format the inputs allow. flagIcon also serves as the country code for
     * Locale, so with an English app locale "FR" is shown as "France". All of flag, type and
     * region known gives flag, type, region and country; no region gives flag, type and country;
     * an UNKNOWN type gives flag and country, or flag, region and country; no flag gives just the
     * type name. With no flag and an UNKNOWN type the view keeps its old text, and type must be
     * non-null.
     */
    public static void setOriginText(TextView labelView, String flagIcon, String region,
                                     WineType type) {
        final Context context = labelView.getContext();
        if (!android.text.TextUtils.isEmpty(flagIcon) && !android.text.TextUtils.isEmpty(region) && !type.equals(WineType.UNKNOWN)) {
            labelView.setText(context.getResources().getString(R.string.flag_type_region_country,
                    flagIcon, WineTypeText.localizedName(type, context), region, new Locale("", flagIcon).getDisplayCountry(CoreApplication.locale)));
        } else if (!android.text.TextUtils.isEmpty(flagIcon) && android.text.TextUtils.isEmpty(region) && !type.equals(WineType.UNKNOWN)) {
            labelView.setText(context.getResources().getString(R.string.flag_type_country,
                    flagIcon, WineTypeText.localizedName(type, context), new Locale("", flagIcon).getDisplayCountry(CoreApplication.locale)));
        } else if (!android.text.TextUtils.isEmpty(flagIcon) && android.text.TextUtils.isEmpty(region)) {
            labelView.setText(context.getResources().getString(R.string.flag_country,
                    flagIcon, new Locale("", flagIcon).getDisplayCountry(CoreApplication.locale)));
        } else if (!android.text.TextUtils.isEmpty(flagIcon) && !android.text.TextUtils.isEmpty(region)) {
            labelView.setText(context.getResources().getString(R.string.flag_region_country,
                    flagIcon, region, new Locale("", flagIcon).getDisplayCountry(CoreApplication.locale)));
        } else if (!type.equals(WineType.UNKNOWN)) {
            labelView.setText(WineTypeText.localizedName(type, context));
        }
    }
    /**
     * setText(int) with 0 would fail to resolve a resource, so 0 is treated as a request to clear
     * the view.
     */
    private static void setTextOrClear(TextView view, int resId) {
        if (resId == 0) {
            view.setText(null);
        } else {
            view.setText(resId);
        }
    }
    /**
     * Looks up the card's child views once, when the holder is created, so that each bind reuses
     * them instead of searching the layout again.
     */
    public static class MixedCaseViewHolder extends RecyclerView.ViewHolder {
        public final Button whatsInTheCase;
        public final TextView styleName;
        public final MixedCaseBottlesView bottlesView;
        public final TextView ratingLabel;
        public final Chip ratingChip;
        public final FancyPriceView priceView;
        public final TextView shippingText;
        public final Group shippingGroup;
        public final View clickableCard;
        public MixedCaseViewHolder(View view) {
            super(view);
            whatsInTheCase = view.findViewById(R.id.whats_in_the_case);
            styleName = view.findViewById(R.id.style_name);
            ImageView background = view.findViewById(R.id.background);
            bottlesView = view.findViewById(R.id.mixed_case_view);
            ratingLabel = view.findViewById(R.id.avg_rating_for_this);
            ratingChip = view.findViewById(R.id.avg_rating);
            priceView = view.findViewById(R.id.price);
            shippingText = (TextView) view.findViewById(R.id.shipping_included_text);
            shippingGroup = (Group) view.findViewById(R.id.shipping_included_group);
            clickableCard = view.findViewById(R.id.clickable_card_view);
        }
    }
}
