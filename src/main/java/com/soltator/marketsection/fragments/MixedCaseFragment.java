/*
 * Shows one wine of a mixed case as a page. onCreateView reads the case, the position and the
 * tracking details from the fragment arguments, picks the content at that position, and fills the
 * bottle or label images, rating, names, price, origin and a bottom sheet from its vintage. Taps
 * are handed to listener objects that receive this fragment together with the vintage, content,
 * case and tracking details. Two background jobs finish the page after the view is returned: a
 * vintage load task for the highlight views, and a reviews request that fills the review group.
 * openWineFromCase sends an analytics event built from the case and then shows an
 * add-to-collection dialog.
 */
package com.soltator.marketsection.fragments;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.soltator.databasemanager.vivinomodels.Vintage;
import app.callbacks.ActionClickListener;
import app.callbacks.SwitchedRunnable;
import app.data.ReviewCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.chip.Chip;
import com.soltator.databasemanager.othermodels.Statistics;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineBackend;
import com.soltator.views.FancyPriceView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextUtils;

import soldanor.BottleClickListener;
import soldanor.BottomSheetClickListener;
import soldanor.LabelClickListener;
import soldanor.SecondBottleClickListener;
import soldanor.TopBackgroundClickListener;
import app.soldanor.VintageLoadTask;

import app.merchandising.MixedCaseViews;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.auth.AddToCollectionDialog;
import app.auth.VintageStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import queries.UserListUtils;

import reviews.ReviewClickListener;

import analytics.Analytics;

import app.network.ApiClient;

import database.DaoProvider;



public class MixedCaseFragment extends Fragment {

    /**
     * Prints review creation dates as two-digit month and day and four-digit year. The US locale
     * keeps the digits and their order the same whatever the device language is, and the one
     * static instance is shared by every fragment.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

    /**
     * Holds the sheet behaviour created in onCreateView and stays null until then. The callback
     * below reads it.
     */
    public BottomSheetBehavior bottomSheet;

    /**
     * Turns a hide into a collapse, so the sheet can't be swiped away completely. It relies on the
     * bottomSheet field being assigned before the callback is registered, which onCreateView does
     * in that order.
     */
    public final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                MixedCaseFragment.this.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
    };

    /**
     * Builds a flat analytics list in which each key is followed by its value, appends any extra
     * arguments after the fixed pairs, and tracks the given event. It then opens the collection
     * dialog for the passed vintage and wine ID. mixedCase.contents must not be empty, because
     * get(0) throws on an empty list.
     */
    public final void openWineFromCase(@NonNull VintageBackend vintage, @NonNull Long wineId, @NonNull MixedCase mixedCase, @NonNull ImageView bottleImage, String source, Analytics.AnalyticsEvent action, ArrayList<Serializable> arguments) {
        ArrayList<Serializable> values = new ArrayList<>();
        String band = "Band type";
        String bandSource = "Mixed case page";
        String trackAction = "Action";
        String trackActionSource = "Open wine";
        String vintageId = "Vintage ID";
        String styleId = "style_id";
        String merchantId = "merchant_id";
        String totalPrice = "total_price";
        String averageRating = "average_rating";
        String qualifyingFreeShipping = "qualify_free_shipping";

        values.add(band);
        values.add(bandSource);
        values.add(trackAction);
        values.add(trackActionSource);
        values.add(vintageId);
        // The vintage ID and style ID come from the case's first content, not from the vintage
        // parameter, so every wine in a case reports the same two values.
        values.add(mixedCase.contents.get(0).item.vintage.getId());
        values.add(styleId);
        values.add(mixedCase.contents.get(0).item.vintage.wine.getStyle_id());
        values.add(merchantId);
        values.add(mixedCase.merchantId);
        values.add(totalPrice);
        values.add(mixedCase.totalPrice);
        values.add(averageRating);
        values.add(mixedCase.averageRating);
        values.add(qualifyingFreeShipping);
        values.add(mixedCase.qualifyFreeShipping);

        // A null arguments list sends only the fixed pairs.
        if (arguments != null) {
            values.addAll(arguments);
        }

        // Passing a zero-length array lets toArray allocate an array of exactly the list's size.
        Analytics.getInstance().track(action, values.toArray(new Serializable[0]));

        // The dialog gets the vintage's own ID through setWineId and the separate wineId parameter
        // as its id.
        final AddToCollectionDialog dialog = new AddToCollectionDialog(getActivity());
        dialog.setWineId(vintage.getId());
        dialog.image = bottleImage;
        dialog.id = wineId;
        dialog.source = source;
        dialog.show();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_mixed_case_item, container, false);

        final ImageView bottle1 = view.findViewById(R.id.bottle_1);
        final ImageView bottle2 = view.findViewById(R.id.bottle_2);
        final ImageView label1 = view.findViewById(R.id.label_1);

        final FancyPriceView priceView = view.findViewById(R.id.fancy_price);
        final TextView label = view.findViewById(R.id.label_quantity);

        final View topBackground = view.findViewById(R.id.top_background);

        final TextView rating = view.findViewById(R.id.rating);
        final RatingBar ratingBar = view.findViewById(R.id.star_rating);
        final TextView ratingsCount = view.findViewById(R.id.rating_count);

        final TextView wineryName = view.findViewById(R.id.winery_name);
        final TextView wineName = view.findViewById(R.id.wine_name);

        final FrameLayout bottomSheet = view.findViewById(R.id.bottom_sheet);

        final Group reviewGroup = view.findViewById(R.id.group_review);
        final ImageView reviewProfileImage = view.findViewById(R.id.review_profile_image);
        final TextView reviewNote = view.findViewById(R.id.review_note);
        final TextView reviewAlias = view.findViewById(R.id.review_alias);
        final TextView reviewDate = view.findViewById(R.id.review_date);
        final Chip reviewRating = view.findViewById(R.id.review_rating);
        final View reviewBackground = view.findViewById(R.id.review_background);

        final Group highlightGroup = view.findViewById(R.id.group_highlight);
        final ImageView highlightBadge = view.findViewById(R.id.highlight_badge);
        final SpannableTextView highlightMessage = view.findViewById(R.id.highlight_message);
        final View highlightBackground = view.findViewById(R.id.highlight_background);

        final Group labelGroup = view.findViewById(R.id.label_group);

        final SpannableTextView location = view.findViewById(R.id.type_region_country);

        // The fragment must be created with arguments that hold the case under "mixed_case".
        // getInt returns 0 when "position" is missing, which shows the first wine. The tracking
        // event and the extra arguments may be absent and are then null.
        final MixedCase mixedCase = (MixedCase) getArguments().getSerializable("mixed_case");
        final int position =  getArguments().getInt("position");
        final String source = getArguments().getString("source");
        final Analytics.AnalyticsEvent action = (Analytics.AnalyticsEvent) getArguments().getSerializable("TRACKING_EVENT_ACTION");
        final ArrayList<Serializable> arguments = (ArrayList<Serializable>) getArguments().getSerializable("EXTRA_TRACKING_ARGS");

        // position must be a valid index into contents, or get throws.
        final MixedContent content = mixedCase.contents.get(position);
        final VintageBackend vintage = content.item.vintage;

        final boolean isBottleImage;

        final Uri imageUrl;
        // A non-null large bottle image with a valid URL is drawn as a bottle. Anything else falls
        // back to the image URI from VintageStore, which is drawn as a label with a quantity
        // caption.
        if (vintage.image.variations.bottle_large != null && URLUtil.isValidUrl(vintage.image.variations.bottle_large.toString())) {
            imageUrl = vintage.image.variations.bottle_large;
            isBottleImage = true;
        } else {
            imageUrl = VintageStore.getImageUri(vintage);
            isBottleImage = false;
        }

        if (isBottleImage) {
            // Both bottle views load the same image. View.post delays the work until the view's
            // message queue runs it.
            bottle1.post(new app.dispatch.TaskRunnable(imageUrl, bottle1, 14));
            bottle2.post(new app.dispatch.TaskRunnable(imageUrl, bottle2, 14));
        } else {
            label1.post(new tasks.TaskRunnable(imageUrl, label1, 13));
            final Resources resources = getResources();
            final int quantity = content.quantity;
            // The plural form follows the count, so a quantity of 1 and a quantity of 3 pick
            // different strings, each with the number inserted.
            label.setText(resources.getQuantityString(R.plurals.bottle_quantity, quantity, quantity));
            // Label mode hides both bottles and shows the label group instead.
            bottle1.setVisibility(View.GONE);
            bottle2.setVisibility(View.GONE);
            labelGroup.setVisibility(View.VISIBLE);
        }

        topBackground.setOnClickListener(
            new TopBackgroundClickListener(this, vintage, content, mixedCase, source, action, arguments)
        );

        Statistics statistics = VintageStore.getStatistics(vintage);
        // ratingsAverage is printed as its raw string without rounding, and the same value drives
        // the star bar.
        String ratingString = statistics.ratingsAverage.toString();
        rating.setText(ratingString);
        ratingBar.setRating(statistics.ratingsAverage);
        int count = statistics.ratingsCount;
        ratingsCount.setText(getResources().getQuantityString(R.plurals.ratings_plural, count, count));

        final WineBackend wine = vintage.wine;
        final Region region = wine.region;

        if (wine.winery != null) {
            wineryName.setText(wine.winery.getName());
        }

        // A single bottle needs only one image view. Hiding the second one and clearing the first
        // one's horizontal shift leaves a lone bottle. In label mode both bottles are already
        // gone, so the check also requires isBottleImage.
        if (content.quantity == 1 && isBottleImage) {
            bottle2.setVisibility(View.GONE);
            bottle1.setTranslationX(0);
        }

        bottle1.setOnClickListener(new BottleClickListener(this, vintage, content, mixedCase, bottle1, source, action, arguments));
        label1.setOnClickListener(new LabelClickListener(this, vintage, content, mixedCase, label1, source, action, arguments));
        bottle2.setOnClickListener(new SecondBottleClickListener(this, vintage, content, mixedCase, bottle2, source, action, arguments));
        wineName.setText(wine.getName());

        final com.soltator.restmanager.jsonModels.MixedCaseItem.Price price = content.item.price;
        // Without a price, the price view keeps whatever the layout gives it.
        if (price != null) {
            priceView.setPrice(price.amount, price.currency);
        }
        if (region != null) {
            MixedCaseViews.setOriginText(location, region.getCountry(), region.getName(), vintage.wine.getType_id());
        }

        // BottomSheetBehavior.from throws unless the view's layout params carry a bottom sheet
        // behaviour, as a child of a CoordinatorLayout does. The field is assigned here before the
        // callback that reads it is added.
        this.bottomSheet = BottomSheetBehavior.from(bottomSheet);
        this.bottomSheet.addBottomSheetCallback(bottomSheetCallback);

        bottomSheet.setOnClickListener(new BottomSheetClickListener(this, vintage, content, mixedCase, source, action, arguments));

        // Each view creation gets its own single-thread executor. shutdown lets the submitted task
        // run to the end and stops the thread afterwards; it does not cancel the task.
        final ExecutorService vintageExecutor = Executors.newSingleThreadExecutor();
        vintageExecutor.execute(new VintageLoadTask(this, vintage, highlightBadge, highlightGroup, highlightMessage, highlightBackground));
        vintageExecutor.shutdown();

        // The answer may arrive at any time after the view is returned. Only the first review in
        // the body is shown. A failure, an unsuccessful response or an empty list leaves the
        // review group as the layout set it.
        ApiClient.getInstance().getApi().getWineReviews(vintage.getWine_id(), 1).enqueue(new Callback<List<ReviewBackend>>() {
            @Override
            public void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> response) {
                if (response.isSuccessful()) {
                    List<ReviewBackend> reviews = response.body();

                    if (reviews != null && !reviews.isEmpty()) {
                        reviewGroup.setVisibility(View.VISIBLE);

                        final ReviewBackend reviewBackend = reviews.get(0);

                        reviewDate.setText(DATE_FORMAT.format(reviewBackend.getCreated_at()));
                        reviewNote.setText(reviewBackend.getNote());

                        UserListUtils.setReview(reviewBackend, reviewBackend.user.getId(), vintage.getWine_id(), false);

                        // The author is looked up in the local database by ID. When the author
                        // isn't stored there, the alias, rating chip, profile image and alias
                        // click are all skipped.
                        final User user = DaoProvider.getUserDao().load(reviewBackend.user.getId());
                        if (user != null) {
                            reviewAlias.setText(user.getAlias());
                            reviewRating.setText(TextUtils.getRatingString(reviewBackend));

                            if (user.getWineImage() != null) {
                                // fit makes Picasso wait until the image view has been measured.
                                // The crop and the profile transformation are then applied in the
                                // order they are added.
                                final RequestCreator request = Picasso.get().load(user.getWineImage().getVariation_large());
                                request.fit();
                                androidx.fragment.app.PictureCrop.centerCrop(request);
                                request.transform(PicassoHelper.profileImageTransformation);
                                request.into(reviewProfileImage, null);
                            }

                            // Inside this anonymous Callback, this is the callback object, not the
                            // fragment.
                            reviewAlias.setOnClickListener(new com.stripe.android.stripe3ds2.views.OpenPageClickListener(this, user, 20));
                        }

                        // The review becomes tappable only when it carries an activity.
                        if (reviewBackend.activity != null) {
                            reviewBackground.setOnClickListener(new ReviewClickListener(this, reviewBackend, 17));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<ReviewBackend>> call, Throwable throwable) {}
        });

        return view;
    }

    /**
     * The case's wines, each with the first review that the server gives for its wine (kept in
     * reviewCache through SwitchedRunnable); a tap on a review opens its comments
     * (ActionClickListener kind 17).
     */
    public static class ReviewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each row shows the vintage's cached review note, or the vintage year until that review
         * has arrived.
         */
        public final MixedCaseFragment fragment;
        public final List<Vintage> vintages;
        public final ReviewCache reviewCache = new ReviewCache();

        /**
         * Sends one reviews request per vintage as soon as the adapter is built, so n vintages
         * start n requests. A response is dropped when the fragment has no activity any more, when
         * it is unsuccessful, or when the list is empty. Otherwise it is handed to the UI thread.
         */
        public ReviewsAdapter(MixedCaseFragment fragment, List<Vintage> vintages) {
            this.fragment = fragment;
            // Keeps the caller's list as given, so later changes to that list change what the
            // adapter shows.
            this.vintages = vintages;
            for (Vintage vintage : vintages) {
                ApiClient.getInstance().getApi().getWineReviews(vintage.getWine_id(), 1).enqueue(new Callback<List<ReviewBackend>>() {
                    @Override
                    public void onResponse(Call<List<ReviewBackend>> call, Response<List<ReviewBackend>> response) {
                        Activity activity = fragment.getActivity();
                        if (activity != null && response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                            activity.runOnUiThread(new SwitchedRunnable(ReviewsAdapter.this, vintage, response.body(), 0));
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ReviewBackend>> call, Throwable t) {
                    }
                });
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a bare TextView created in code, with no layout file.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Vintage vintage = vintages.get(position);
            // Reviews are looked up by vintage ID, so a row shows the year until its vintage's
            // response has been handled.
            ReviewBackend review = reviewCache.getReview(vintage.getId());
            TextView row = (TextView) holder.itemView;
            row.setText(review != null ? review.getNote() : vintage.getYear());
            // The listener is set to null explicitly because a recycled holder may still carry the
            // click of the review it showed before.
            row.setOnClickListener(review != null ? new ActionClickListener(this, review, 17) : null);
        }

        @Override
        public int getItemCount() {
            return vintages.size();
        }
    }
}
