package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

import com.soltator.CoreApplication;

import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.GrapeToWine;
import com.soltator.databasemanager.vivinomodels.GrapeToWineDao;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ContentWidget;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.EditorialShowCaseView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapters.AdapterHost;
import app.auth.ScreenName;
import app.auth.VintageStore;
import app.callbacks.ExplainPriceClickListener;
import app.callbacks.ToolbarOffsetListener;
import app.callbacks.VintageDetailsHandler;
import app.vintage.cards.BaseBinder;
import app.vintage.cards.GrapeListAdapter;
import app.vintage.cards.NoWinerySection;
import app.vintage.cards.ReviewTabsFragment;
import app.vintage.cards.VintageLogSection;
import app.vintage.cards.WineStyleAdapter;
import app.auth.MerchantPricesTask;
import app.callbacks.PriceAvailabilityConsumer;
import app.vintage.cards.WineDetailFragment;
import app.network.ApiClient;
import database.DaoProvider;
import merchants.MerchantLists;
import sections.EditorialTakeUnderState;
import sections.VintageCardsItem;
import soltator.web.app.R;

/**
 * The wine page. The vintage (VINTAGE_ID) and the user's copy of it (LOCAL_USER_VINTAGE_ID) come
 * from the local database; the wine and its year head the page over the label picture, the price
 * that the user gave (when there is one) opens what it is, the titles fade in as the
 * header collapses, and the page's cards are sections of
 * one list: the wine's grapes, and the no-winery card for a wine
 * whose winery is unknown.
 */
public class WineDetailActivity extends BaseWineActivity implements actions.WineActions, up.TabCallback, core.VintageScreen.Host,
        com.soltator.dialogfragments.DrinkingWindowDialogFragment.Listener, com.soltator.dialogfragments.QuestionDialogFragmentSupport.Listener {

    /** The page's views. */
    public static final class Binding {
        public final Toolbar toolbar;
        public final ImageView headerImage;
        public final ImageView wineImage;
        public final RecyclerView recyclerView;
        public final TextView userPrice;
        public final TextView ratingLabel;
        public final ContentLoadingProgressBar progressBar;
        public final TextView rateLabel;
        public final View ratingStars;
        public final View reviewButton;
        public final View userRatingContainer;
        public final TextView userRatingText;
        public final TextView userRatingValue;
        public final ImageView userAvatar;
        public final ImageView ratingIcon;

        Binding(WineDetailActivity activity) {
            rateLabel = activity.findViewById(R.id.rate_label);
            ratingStars = activity.findViewById(R.id.rating_stars);
            reviewButton = activity.findViewById(R.id.review_button);
            userRatingContainer = activity.findViewById(R.id.user_rating_container);
            userRatingText = activity.findViewById(R.id.user_rating_text);
            userRatingValue = activity.findViewById(R.id.user_rating_value);
            userAvatar = activity.findViewById(R.id.user_avatar);
            ratingIcon = activity.findViewById(R.id.rating_icon);
            ratingLabel = activity.findViewById(R.id.rating_label);
            progressBar = activity.findViewById(R.id.progress_bar);
            userPrice = activity.findViewById(R.id.user_price);
            toolbar = activity.findViewById(R.id.toolbar);
            headerImage = activity.findViewById(R.id.header_image);
            wineImage = activity.findViewById(R.id.wine_image);
            recyclerView = activity.findViewById(R.id.recycler_view);
        }
    }

    public static final int REQUEST_ID = 1;

    // The page's prices and cards (PriceAvailabilityConsumer, AvailabilityObserver, EditorialObserver).
    public SoltatorGoRestInterface apiService;
    public com.soltator.viewModels.VintageDetailsViewModel viewModel;
    public WineDetailFragment wineDetailFragment;
    /** The screen that opened the page ("FROM_SCREEN"). */
    public ScreenName sourceScreen;
    public long userId;
    public long selectedVintageId;
    /** The prices that came last, split by merchant, with the merchant and price that the page offers. */
    public MerchantCheckoutPricesAndAvailability priceAvailability;
    public final MerchantLists merchantLists = new MerchantLists();
    public ArrayList<MerchantWithCheckoutPrices> priceOptions;
    public MarketBackend priceContext;
    public MerchantWithCheckoutPrices priceSelection;
    public Pair<MerchantBackend, ArrayList<CheckoutPriceBackend>> merchantPrices;
    public Pair<MerchantBackend, CheckoutPriceBackend> merchantPrice;
    public CheckoutPriceBackend checkoutPrice;
    public Long lastPriceId;
    public boolean pricesLoaded;
    public JsonObject temperatureControlDeparture;
    public List<MixedCase> mixedCases;
    /** The wine's other vintages with their prices, by vintage id, and how many came. */
    public HashMap<Long, MerchantCheckoutPricesAndAvailability> vintageMap;
    public int vintageCount;
    public boolean hasAvailableVintage;
    public BaseBinder headerItem;
    public BaseBinder footerItem;
    public BaseBinder tasteItem;
    public VintageCardsItem cardsItem;
    public EditorialTakeUnderState takeUnderState;
    public ContentWidget contentWidget;

    public Binding binding;
    public final AdapterHost adapter = new AdapterHost();
    public UserVintage userVintage;
    public Vintage vintage;
    /** True while a review panel shows the rating, so the view model's rating state is not shown. */
    public boolean ratingOverridden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((VintageDetailsHandler) generatedComponent()).show(this);
        setContentView(R.layout.wine_detail_activity);
        binding = new Binding(this);
        binding.recyclerView.setAdapter(adapter);
        // The toolbar's actions: the edit entry, and the wine actions sheet (rate, price, place, note, cellar, wishlist, My Wines).
        binding.toolbar.inflateMenu(R.menu.wine_detail);
        binding.toolbar.setOnMenuItemClickListener(item -> {
            // The edit entry: the user's wine's edit screen (ItemClickListener kind 10).
            if (item.getItemId() == R.id.edit_wine_item) {
                new app.ui.ItemClickListener(wineDetailFragment, userVintage, 10).onClick(binding.toolbar);
                return true;
            }
            app.wine.ui.WineActionsDialog.newInstance(userVintage != null ? userVintage.getLocal_id() : null, vintage != null ? vintage.getId() : null,
                    null, true, false).show(getSupportFragmentManager(), "wine_actions");
            return true;
        });
        ((AppBarLayout) findViewById(R.id.app_bar)).addOnOffsetChangedListener(new ToolbarOffsetListener(this, 1));
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            userVintage = DaoProvider.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        }
        binding.toolbar.getMenu().findItem(R.id.edit_wine_item).setVisible(userVintage != null);
        long vintageId = getIntent().getLongExtra("VINTAGE_ID", userVintage != null && userVintage.getVintage_id() != null ? userVintage.getVintage_id() : 0);
        vintage = DaoProvider.getVintageDao().load(vintageId);
        selectedVintageId = vintageId;
        apiService = ApiClient.getInstance().getService();
        // The view model reads its ids from the page's extras: the user's vintage (its rating) and the wine's prices and taste.
        viewModel = new androidx.lifecycle.ViewModelProvider(this, new androidx.lifecycle.AbstractSavedStateViewModelFactory(this, getIntent().getExtras()) {
            @Override
            @SuppressWarnings("unchecked")
            protected <T extends androidx.lifecycle.ViewModel> T create(String key, Class<T> modelClass, androidx.lifecycle.SavedStateHandle handle) {
                return (T) new com.soltator.viewModels.VintageDetailsViewModel(handle, apiService, preferences,
                        dagger.hilt.EntryPoints.get(CoreApplication.instance, app.di.AppComponent.class).analyticsTracker());
            }
        }).get(com.soltator.viewModels.VintageDetailsViewModel.class);
        viewModel.ratingState.observe(this, this::bindRatingState);
        // The taste section comes with the wine's taste characteristics (EditorialObserver kind 0).
        tasteItem = new app.vintage.cards.TasteSectionAdapter(adapter, this, viewModel.sectionsState);
        viewModel.tasteData.observe(this, new app.callbacks.EditorialObserver(this, 0));
        // The vintage's highlights, the recommended vintages, a card each (AvailabilityObserver's other kind).
        cardsItem = new app.vintage.cards.RecommendedVintagesCard(adapter, this);
        viewModel.highlightsData.observe(this, new app.callbacks.AvailabilityObserver(this, 1));
        wineDetailFragment = new WineDetailFragment(this, null);
        // The page's close: the toolbar's navigation button (ClickHandler kind 15, the content's controller).
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);
        binding.toolbar.setNavigationOnClickListener(new app.listeners.ClickHandler(wineDetailFragment, 15));
        sourceScreen = (ScreenName) getIntent().getSerializableExtra("FROM_SCREEN");
        userId = CoreApplication.getCurrentUserId();
        takeUnderState = new EditorialTakeUnderState(findViewById(R.id.editorial_take_under));
        // A wine the user named (AddWineActivity) stands for the matched one, as in My Wines.
        com.soltator.databasemanager.vivinomodels.Corrections own = userVintage != null ? userVintage.getLocal_corrections() : null;
        if (own != null) {
            binding.toolbar.setTitle(own.getWine_name());
            binding.toolbar.setSubtitle(own.getVintage_year() != null ? own.getVintage_year() : vintage != null ? vintage.getYear() : null);
        }
        if (vintage == null) {
            // The user's wine of a scan that matched no wine: its row offers to identify the wine, send the scan to be
            // matched by hand, or take the label again (the holder's host, "NonVintageWineActivity"). A scan that is not yet
            // the user's wine ("local_label_id" alone) gets the row too: sending it to be matched makes it the user's wine.
            final com.soltator.databasemanager.vivinomodels.LabelScan scan = userVintage != null ? userVintage.getLabelScan()
                    : DaoProvider.getLabelScanDao().load(getIntent().getLongExtra("local_label_id", 0));
            if (scan != null) {
                addItem(new BaseBinder(adapter) {
                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent) {
                        return new app.wine.ui.UnusableWineViewHolder(parent, WineDetailActivity.this);
                    }

                    @Override
                    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        ((app.wine.ui.UnusableWineViewHolder) holder).bind(scan, userVintage);
                    }
                });
            }
            return;
        }
        wine = vintage.getLocal_wine();
        if (wine != null) {
            if (own == null) {
                binding.toolbar.setTitle(wine.getName());
            }
            // The summary card: the wine's value for money (its highlights) and its stored facts; the local
            // store ties no critic review or award to a vintage.
            app.vintage.cards.SummaryTabsAdapter summary = new app.vintage.cards.SummaryTabsAdapter(adapter, this,
                    new app.vintage.cards.SummaryTabsAdapter.SummaryTabsData(vintage, userVintage,
                            app.auth.ValueForMoneyHelper.calculate(getResources(), vintage, null), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
            if (summary.hasHighlights() || summary.hasFacts()) {
                addItem(summary);
            }
            GrapeListAdapter grapes = new GrapeListAdapter(adapter, this, wine.getRegion_id(), null);
            grapes.grapes = new ArrayList<>();
            for (GrapeToWine grape : DaoProvider.getDaoSession().getGrapeToWineDao().queryBuilder()
                    .where(GrapeToWineDao.Properties.WineId.eq(wine.getId())).list()) {
                grapes.grapes.add(DaoProvider.getDaoSession().getGrapeDao().load(grape.getGrapeId()));
            }
            // The prices of the wine's vintages: the header tells which other vintages are for sale, the vintage
            // comparison comes as the footer (AvailabilityObserver kind 0).
            headerItem = new app.vintage.cards.VintagesHeader(adapter, this);
            footerItem = new cards.VintageComparisonAdapter(adapter, this, wine.getId());
            addItem(headerItem);
            viewModel.pricesData.observe(this, new app.callbacks.AvailabilityObserver(this, 0));
            addItem(grapes);
            if (wine.getWinery_id() == null) {
                addItem(new NoWinerySection(adapter, this, wine.getId(), null));
            }
            if (wine.getStyle_id() != null) {
                addItem(new WineStyleAdapter(adapter, this, vintage));
                // Similar wines: the wines of its style, named by the style on the card.
                app.vintage.cards.SimilarWinesFragment similar = new app.vintage.cards.SimilarWinesFragment(adapter, this, userVintage, vintage);
                addItem(similar);
                loadSimilarWines(similar, wine.getStyle_id());
            }
            // The review tabs: the wine's most helpful, latest and friends' reviews (the tabs load them by the vintage's id).
            ReviewTabsFragment.TabIds ids = new ReviewTabsFragment.TabIds();
            ids.wineId = wine.getId();
            ids.userId = vintage.getId();
            addItem(new ReviewTabsFragment(adapter, this, ids, userVintage, this));
        }
        if (userVintage != null) {
            addItem(logSection(userVintage));
        }
        // The header's average rating explainer (TaskRunnable kind 6), from the vintage's stored ratings.
        com.soltator.databasemanager.othermodels.Statistics statistics = VintageStore.getStatistics(vintageId);
        if (statistics.ratingsAverage != null) {
            new app.dispatch.TaskRunnable(this, statistics, 6).run();
        }
        new Thread(new MerchantPricesTask(null, null, vintageId, getResources(), new PriceAvailabilityConsumer(this, System.currentTimeMillis(), vintageId))).start();
        if (own == null) {
            binding.toolbar.setSubtitle(vintage.getYear());
        }
        Price price = userVintage != null ? userVintage.getLocal_price() : null;
        if (price != null && price.getAmount() != null) {
            NumberFormat format = NumberFormat.getCurrencyInstance();
            if (price.getCurrency() != null) {
                format.setCurrency(price.getCurrency());
            }
            binding.userPrice.setText(format.format(price.getAmount()));
            binding.userPrice.setVisibility(View.VISIBLE);
            binding.userPrice.setOnClickListener(new ExplainPriceClickListener(this));
        }
        Uri label = VintageStore.getWineLabelUri(vintage);
        if (label != null) {
            new l3.l_2(this, label, 4).run();
        }
    }

    /**
     * The unusable scan's row had its wine picked from the wine list (request 5), or a row of the wine actions sheet or
     * of the log changed the user's wine (price 7000 and 2010, place 14634 and 2013, cellar 6000, the user's own wine 2005): the page opens again
     * on the user's wine. The unusable scan's retaken photo (request 3333, CaptureCameraActivityForRetake) becomes the scan's image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3333 && resultCode == RESULT_OK) {
            com.soltator.databasemanager.vivinomodels.LabelScan scan = DaoProvider.getLabelScanDao().load(data.getLongExtra("local_label_id", 0));
            scan.setImage_id(DaoProvider.getDaoSession().getWineImageDao().insert(new com.soltator.databasemanager.vivinomodels.WineImage(null, data.getData().toString(), null, null)));
            scan.update();
        }
        if (resultCode == RESULT_OK && java.util.Arrays.asList(5, 7000, 2010, 14634, 2013, 6000, AddWineActivity.REQUEST_CODE).contains(requestCode)) {
            UserVintage mine = userVintage != null ? userVintage : app.auth.PreferenceStore.getCollectionState(selectedVintageId);
            startActivity(mine != null ? getIntent().putExtra("LOCAL_USER_VINTAGE_ID", mine.getLocal_id()) : getIntent());
            finish();
        }
    }

    /** The years picked in the drinking window dialog are stored as the user's wine's drinking window; the page opens again to show them. */
    @Override
    public void onDrinkingWindowSet(int startYear, int endYear) {
        DrinkingWindow window = userVintage.getDrinkingWindow() != null ? userVintage.getDrinkingWindow() : new DrinkingWindow();
        window.setStart_year(startYear);
        window.setEnd_year(endYear);
        userVintage.setDrinking_window_id(DaoProvider.getDaoSession().getDrinkingWindowDao().insertOrReplace(window));
        userVintage.update();
        startActivity(getIntent());
        finish();
    }

    /**
     * The actions sheet's "Remove from My Wines" asked first (OnClickDispatcher kind 13, code 3): on yes the user's wine
     * goes, as the My Wines row menu's removal takes it (RemoveWineAction), and the page opens again on the vintage alone.
     */
    @Override
    public void onQuestionAnswered(int callingCode, boolean yes) {
        if (callingCode == 3 && yes && userVintage != null) {
            DaoProvider.getUserVintageDao().delete(userVintage);
            getIntent().removeExtra("LOCAL_USER_VINTAGE_ID");
            startActivity(getIntent().putExtra("VINTAGE_ID", selectedVintageId));
            finish();
        }
    }

    /** The user's log of the wine: cellar, wishlist, drinking window, note, place, the date and price, and the user's review. */
    public VintageLogSection logSection(UserVintage mine) {
        VintageLogSection log = new VintageLogSection(adapter, this, vintage);
        log.addCellarHistory(mine, vintage);
        log.addNoneLeftItem(mine);
        log.addWishlistItem(mine, vintage);
        // The user's other entries of the vintage
        log.addOtherUsersItem(vintage, VintageLogSection.userEntries(vintage).size() - 1);
        log.addDrinkingWindowItem(mine);
        if (!android.text.TextUtils.isEmpty(mine.getPersonal_note())) {
            log.addPersonalNoteItem(mine);
        }
        log.addLocationItem(mine);
        log.addPriceItem(mine);
        log.setReviews(mine.getLocal_review() != null ? java.util.Collections.singletonList(mine.getLocal_review()) : new ArrayList<>());
        return log;
    }

    /** Finds the wines of the style but the page's own (the explore search) and hands them to the similar wines card. */
    public void loadSimilarWines(app.vintage.cards.SimilarWinesFragment card, long styleId) {
        long wineId = wine.getId();
        new Thread(() -> {
            try {
                retrofit2.Response<com.soltator.restmanager.vivinomodels.ExploreResult> response = apiService.explore(0, 10,
                        java.util.Collections.singletonList(styleId), null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, CoreApplication.getCountryCode(), null, null, null,
                        null, null, null, null, null, false, null, null, null, false, null).execute();
                if (!response.isSuccessful() || response.body() == null || response.body().matches == null) {
                    return;
                }
                List<Vintage> wines = new ArrayList<>();
                for (com.soltator.restmanager.vivinomodels.MatchBackend match : response.body().matches) {
                    Vintage found = VintageStore.saveVintage(match.vintage, false);
                    if (found.getWine_id() == null || found.getWine_id() != wineId) {
                        wines.add(DaoProvider.getVintageDao().load(found.getId()));
                    }
                }
                runOnUiThread(() -> {
                    card.similarWines = wines;
                    refreshLayout();
                });
            } catch (java.io.IOException e) {
                android.util.Log.w("WineDetailActivity", "Similar wines not loaded", e);
            }
        }).start();
    }

    /** Adds a card at the end of the page, once. */
    public void addItem(BaseBinder section) {
        if (!adapter.sections.contains(section)) {
            adapter.addSection(section);
        }
    }

    /** Shows the page's cards through the given adapter. */
    public void bindAdapter(AdapterHost host) {
        binding.recyclerView.setAdapter(host);
    }

    /** The view model's rating state, unless overridden: the prompt to rate with no rating, else the user's rating. */
    public void bindRatingState(Float rating) {
        if (ratingOverridden) {
            return;
        }
        int prompt = rating == null ? View.VISIBLE : View.GONE;
        binding.rateLabel.setVisibility(prompt);
        binding.ratingStars.setVisibility(prompt);
        binding.reviewButton.setVisibility(prompt);
        binding.userRatingContainer.setVisibility(rating == null ? View.GONE : View.VISIBLE);
        if (rating != null) {
            binding.userRatingValue.setText(com.soltator.views.TextUtils.getRatingString(rating));
        }
    }

    public void hideProgress() {
        binding.progressBar.hide();
    }

    /** The label's placeholder while the picture loads (l3.l_2 kind 4). */
    public final int placeholder = R.drawable.bottle_placeholder;
    /** The vintage's wine, once the page has read it. */
    public Wine wine;
    public final app.wine.SectionsAdapter sectionsAdapter = new app.wine.SectionsAdapter();

    /** Shows the page for the vintage again: its cards are drawn anew. */
    public void bindVintage(Vintage vintage) {
        this.vintage = vintage;
        adapter.notifyDataSetChanged();
    }
    @Override
    public long getCurrentVintageId() {
        return selectedVintageId;
    }

    /** The page's wine, once it has read it. */
    @Override
    public long getWineId() {
        return wine != null ? wine.getId() : super.getWineId();
    }

    /** Has the page bind a card's rows again. */
    public void updateSection(BaseBinder section) {
        section.bind();
    }

    /** The page's prices came: the loading indicator goes. */
    public void onPricesAvailable() {
        hideProgress();
    }

    /**
     * Keeps the prices that came: the merchants are split into the primary ones (the app's checkout
     * in the user's country, status 3) and the others, and the page offers the first merchant with a
     * price, primary first, at the price that the availability names, else at its first price.
     */
    public void onAvailabilityLoaded(MerchantCheckoutPricesAndAvailability availability) {
        priceAvailability = availability;
        merchantLists.primary.clear();
        merchantLists.other.clear();
        priceOptions = null;
        priceContext = null;
        priceSelection = null;
        merchantPrices = null;
        merchantPrice = null;
        checkoutPrice = null;
        if (availability == null || availability.merchants_with_prices == null) {
            return;
        }
        String country = preferences.getString("pref_key_country", "us");
        for (MerchantWithCheckoutPrices merchant : availability.merchants_with_prices) {
            boolean primary = merchant.merchant != null && merchant.merchant.getStatus() == 3 && country.equals(merchant.merchant.getCountry());
            (primary ? merchantLists.primary : merchantLists.other).add(merchant);
        }
        priceOptions = new ArrayList<>(availability.merchants_with_prices);
        priceContext = availability.market;
        List<MerchantWithCheckoutPrices> ordered = new ArrayList<>(merchantLists.primary);
        ordered.addAll(merchantLists.other);
        for (MerchantWithCheckoutPrices merchant : ordered) {
            if (merchant.prices != null && !merchant.prices.isEmpty()) {
                priceSelection = merchant;
                checkoutPrice = merchant.prices.get(0);
                for (CheckoutPriceBackend price : merchant.prices) {
                    if (availability.availability != null && availability.availability.price != null && price.id == availability.availability.price.id) {
                        checkoutPrice = price;
                    }
                }
                merchantPrices = new Pair<>(merchant.merchant, new ArrayList<>(merchant.prices));
                merchantPrice = new Pair<>(merchant.merchant, checkoutPrice);
                return;
            }
        }
    }

    /** Hands the page's current prices to its content, which shows the offer. */
    public void refreshFragment(WineDetailFragment fragment) {
        fragment.setPriceAvailability(priceAvailability, priceOptions, priceContext, priceSelection, lastPriceId);
        fragment.showOffer(vintage);
    }

    /** Binds the page's cards again. */
    public void refreshLayout() {
        adapter.notifyDataSetChanged();
    }

    /** Shows a content widget's campaign in the page's campaign view. */
    public void showContentWidget(ContentWidget widget) {
        contentWidget = widget;
        ((EditorialShowCaseView) findViewById(R.id.editorial_take_under)).applyContent(widget.items);
    }
}
