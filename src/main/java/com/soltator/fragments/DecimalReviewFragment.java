/*
 * Runs the review editor for a decimal rating: a note field capped at 512 plain-text characters, a
 * MotionLayout that collapses or expands it, and three child fragments (actions, mentions,
 * flavours) stacked in one container. onCreateView builds the binding, and onViewCreated then
 * wires everything to the activity-scoped ReviewViewModel, which holds the rating, note, vintage
 * and user vintage. Each edit goes through ReviewTextWatcher, which restarts a 250 ms Timer; when
 * it fires, SaveDraftTask hands the text to FlavourUpdateRunnable on an executor, and that
 * runnable posts a UiTask back to the UI thread. Unsent text survives pause and resume through the
 * static DRAFT_CACHE, and typed mentions open a user search socket.
 */
package com.soltator.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.soltator.activities.DecimalReviewActivity;
import com.soltator.databasemanager.othermodels.FlavorGroup;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.FlavorKeyword;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.jsonModels.WebSocketSearchRequest;
import com.soltator.jsonModels.WebSocketSearchRequestPayload;
import com.soltator.restmanager.vivinomodels.FlavorKeywordAndGroup;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.AnimationUtils;

import app.callbacks2.ConfigsConsumer;
import app.callbacks2.UiEventAdapter;
import app.callbacks2.ViewCallbackAdapter;
import analytics.Analytics;
import app.network.ApiClient;
import callbacks.ReviewHost;
import database.DaoProvider;
import databinding.AddReviewContainerBinding;
import databinding.DecimalReviewButtonsBinding;
import databinding.FragmentDecimalReviewBinding;
import app.callbacks.EntryConsumer;
import functions.FlavorComparators;
import app.transport.CallbackAdapter;
import helpers.FlavorKeywordStore;
import helpers.MentionsController;
import app.auth.MentionPopupHelper;
import app.auth.MentionSearchResultHandler;
import app.auth.SearchSocket;
import app.auth.SharedInstance;
import app.auth.TextPatterns;
import holders.OverviewHost;
import observers.ActivityObserver;
import app.profile.DecimalReviewFragmentHolder;
import app.profile.DecimalReviewLayoutListener;
import review.GroupSortKey;
import review.KeywordSortKey;
import review.ReviewNoteTouchListener;
import review.StickyButtonsTouchListener;
import ui.ReviewAdapter.ShareTarget;
import tasks.UiTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import soltator.web.app.R;

public class DecimalReviewFragment extends Fragment implements TextPatterns.Listener, DecimalReviewActivity.ReviewActionListener {
    /**
     * Static, so it is shared by every instance of this fragment and outlives its views. It is
     * keyed by the user vintage's local id. onPause fills it only for a non-empty note, and
     * onResume takes the entry out and removes it. The 10 is only the initial capacity.
     */
    public static final LongSparseArray<String> DRAFT_CACHE = new LongSparseArray<>(10);
    /**
     * Added visible to fragment_container_view in onViewCreated, unlike the mentions and flavour
     * fragments, which are added hidden.
     */
    public ReviewActionsFragment actionsFragment;
    /**
     * Null until onCreateView has found every required view; nearly every other method
     * dereferences it, so they must run only while the view exists.
     */
    public FragmentDecimalReviewBinding binding;
    /**
     * Set in onAttach; attaching fails if the host activity is not a ReviewHost.
     */
    public ReviewHost callback;
    public MentionsFragment mentionsFragment;
    public MentionsController mentionsHelper;
    /** The user search behind the mention list, opened at the first mention typed. */
    public SearchSocket mentionSearch;
    /**
     * Replaced by a new Timer on every afterTextChanged, so onDestroyView can cancel only the most
     * recent one and its pending SaveDraftTask.
     */
    public Timer timer;
    /**
     * Kept as a field so setTextWatcherEnabled can remove and re-add this same instance around
     * programmatic edits.
     */
    public TextWatcher textWatcher;
    /**
     * Written only by the transition listener, when a transition completes at state_collapsed
     * (false) or state_expanded (true).
     */
    public boolean expanded;
    public ReviewViewModel viewModel;
    public FlavourFragment flavourFragment;
    /**
     * Guideline fraction that updateGuideline applies to the collapsed state while no chip in the
     * inline button group is checked.
     */
    public float guidelinePercent = 0.5F;

    @Override
    public void onDiscard() {
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Discard review activity");
    }

    /**
     * Edits the collapsed ConstraintSet and re-applies it with updateState, so the guideline moves
     * without a transition. Only the inline chip group is consulted, not the sticky copy: with no
     * chip checked (-1) the guideline sits at guidelinePercent, and with any chip checked it is
     * pinned at 0.3.
     */
    public final void updateGuideline() {
        androidx.constraintlayout.widget.ConstraintSet cs = this.binding.motionLayout.getConstraintSet(R.id.state_collapsed);
        if (-1 == ((DecimalReviewButtonsBinding) this.binding.reviewActions.buttons).chipGroup.getCheckedChipId()) {
            cs.setGuidelinePercent(this.binding.horizontalGuideline.getId(), this.guidelinePercent);
        } else {
            cs.setGuidelinePercent(this.binding.horizontalGuideline.getId(), 0.3F);
        }

        this.binding.motionLayout.updateState(R.id.state_collapsed, cs);
    }

    /**
     * TextPatterns turns the spanned editor text into plain text, and the 512 limit, the remaining
     * count and the truncation all measure this plain length, not the EditText's raw length.
     */
    public final String getReviewText() {
        return TextPatterns.getInstance().toPlainText(this.binding.addReviewContainer.reviewNote.getText().toString());
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    public final void showKeyboard() {
        if (this.getActivity() != null) {
            ((InputMethodManager) this.getActivity().getSystemService("input_method"))
                    .showSoftInput(this.binding.addReviewContainer.reviewNote, 0);
        }

    }

    /**
     * The watcher is removed first so this setText does not re-enter afterTextChanged. Spans are
     * re-applied because the plain substring has lost them, and the cursor moves to the end.
     * maxCharacters must not exceed the plain length or substring throws; for example, a
     * 530-character text cut at 512 keeps characters 0 to 511.
     */
    public final void truncateText(int maxCharacters) {
        this.setTextWatcherEnabled(false);
        this.binding.addReviewContainer.reviewNote.setText(this.getReviewText().substring(0, maxCharacters));
        TextPatterns.getInstance().applySpans(this.binding.addReviewContainer.reviewNote);
        this.setTextWatcherEnabled(true);
        this.binding.addReviewContainer.reviewNote.setSelection(this.binding.addReviewContainer.reviewNote.length());
    }

    /**
     * event coordinates are relative to parent, so adding parent's global visible left and top
     * turns them into screen coordinates. The result is then tested against the second view's
     * global visible rectangle; for example, with parent at (0, 100), a touch at (50, 20) is
     * tested as (50, 120).
     */
    public final boolean isTouchWithin(View parent, MotionEvent event, View motionLayout) {
        Rect layoutRect = new Rect();
        parent.getGlobalVisibleRect(layoutRect);
        Rect notesRect = new Rect();
        motionLayout.getGlobalVisibleRect(notesRect);
        return notesRect.contains((int) event.getX() + layoutRect.left, (int) event.getY() + layoutRect.top);
    }

    @Override
    public void clearText() {
        // The watcher stays attached, so clearing the text runs afterTextChanged, which posts an
        // empty note and resets the remaining count to 512.
        this.binding.addReviewContainer.reviewNote.setText(null);
    }

    @Override
    public void setTextWatcherEnabled(boolean enabled) {
        if (enabled) {
            this.binding.addReviewContainer.reviewNote.addTextChangedListener(this.textWatcher);
        } else {
            this.binding.addReviewContainer.reviewNote.removeTextChangedListener(this.textWatcher);
        }

    }

    @Override
    public void updateRemainingCount() {
        // Counts against the plain text; for example, 500 plain characters leave 12.
        int remaining = 512 - this.getReviewText().length();
        this.binding.addReviewContainer.remainingCharacters.setText(String.valueOf(remaining));
    }

    @Override
    public void trackSubmitReview() {
        int ratings_count = 0;
        String winestyle = "";
        if (this.viewModel.vintage.getValue() != null) {
            Long style_id = this.viewModel.vintage.getValue().getLocal_wine().getStyle_id();
            if (style_id != null) {
                WineStyle wineStyle = DaoProvider.getWineStyleDao().load(style_id);
                if (wineStyle != null) {
                    if (!TextUtils.isEmpty(wineStyle.getName())) {
                        winestyle = wineStyle.getName();
                    }

                    // Matches rows with this style id and the user condition; limit(1) keeps
                    // unique() to at most one row.
                    org.greenrobot.greendao.query.QueryBuilder queryBuilder = DaoProvider.getUserWineStyleDao().queryBuilder();
                    org.greenrobot.greendao.query.WhereCondition styleCondition = UserWineStyleDao.Properties.Style_id.eq(style_id);
                    org.greenrobot.greendao.query.WhereCondition[] userConditions = {android.support.v4.media.CurrentUserCondition.of(UserWineStyleDao.Properties.User_id)};
                    queryBuilder.where(styleCondition, userConditions);
                    queryBuilder.limit(1);
                    UserWineStyle userWineStyle = (UserWineStyle) queryBuilder.unique();
                    if (userWineStyle != null) {
                        ratings_count = userWineStyle.getRatings_count();
                    }
                }
            }
        }

        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Submit review activity");
        // Sends the rating, the note, the share targets, and whether a note, a place and a price
        // were set, together with the style name and count found above.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_SWITCH_RATE, "rating", this.viewModel.rating.getValue(),
                "rating_string", this.viewModel.note.getValue(), "share_fb",
                this.viewModel.isRated(ShareTarget.FACEBOOK), "share_tw",
                this.viewModel.isRated(ShareTarget.TWITTER), "share_instagram",
                this.viewModel.isRated(ShareTarget.INSTAGRAM), "tasting_note",
                !TextUtils.isEmpty(this.viewModel.note.getValue()), "winestyle",
                winestyle, "winestyle_ratings", ratings_count, "place_selected",
                this.viewModel.place.getValue() != null, "price_selected",
                this.viewModel.price.getValue() != null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ReviewHost) {
            this.callback = (ReviewHost) context;
        } else {
            throw new ClassCastException("activity must implement Callback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = inflater.inflate(R.layout.fragment_decimal_review, container, false);
        int id = R.id.add_review_container;
        View child = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (child != null) {
            NestedScrollView scrollView = (NestedScrollView) child;
            id = R.id.add_review_constraint_layout;
            ConstraintLayout addReviewConstraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
            if (addReviewConstraintLayout != null) {
                id = R.id.remaining_characters;
                TextView remainingCharacters = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                if (remainingCharacters != null) {
                    id = R.id.review_note;
                    EditText reviewNote = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(child, id);
                    if (reviewNote != null) {
                        // The scroll view is passed twice because it is both the root of this
                        // sub-binding and the add_review_container view itself.
                        AddReviewContainerBinding addReviewBinding = new AddReviewContainerBinding(scrollView, scrollView, addReviewConstraintLayout, remainingCharacters, reviewNote);
                        id = R.id.horizontal_guideline;
                        Guideline horizontalGuideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                        if (horizontalGuideline != null) {
                            id = R.id.motion_layout;
                            MotionLayout motionLayout = (MotionLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                            if (motionLayout != null) {
                                id = R.id.rating;
                                Chip rating = (Chip) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                if (rating != null) {
                                    id = R.id.review_actions;
                                    View reviewActions = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                    if (reviewActions != null) {
                                        id = R.id.decimal_review_buttons;
                                        View decimalReviewButtonsView = androidx.viewbinding.ViewBindings.findChildViewById(reviewActions, id);
                                        if (decimalReviewButtonsView != null) {
                                            // The inline chip row and the sticky chip row use the
                                            // same button layout, so
                                            // DecimalReviewButtonsBinding.bind is used for both.
                                            DecimalReviewButtonsBinding decimalReviewButtons = DecimalReviewButtonsBinding.bind(decimalReviewButtonsView);
                                            id = R.id.fragment_container_view;
                                            FragmentContainerView fragmentContainerView = (FragmentContainerView) androidx.viewbinding.ViewBindings.findChildViewById(reviewActions, id);
                                            if (fragmentContainerView != null) {
                                                id = R.id.review_action_card_view;
                                                MaterialCardView reviewActionCardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(reviewActions, id);
                                                if (reviewActionCardView != null) {
                                                    OverviewHost reviewActionsBinding = new OverviewHost((NestedScrollView) reviewActions, decimalReviewButtons, fragmentContainerView, reviewActionCardView);
                                                    id = R.id.sticky_buttons_background;
                                                    View stickyButtonsBackground = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                    if (stickyButtonsBackground != null) {
                                                        id = R.id.sticky_decimal_review_buttons;
                                                        View stickyDecimalReviewButtons = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                                                        if (stickyDecimalReviewButtons != null) {
                                                            DecimalReviewButtonsBinding stickyDecimalReviewButtonsBinding = DecimalReviewButtonsBinding.bind(stickyDecimalReviewButtons);
                                                            this.binding = new FragmentDecimalReviewBinding((CoordinatorLayout) root, addReviewBinding, horizontalGuideline, motionLayout, rating, reviewActionsBinding, stickyButtonsBackground, stickyDecimalReviewButtonsBinding);
                                                            // Runs on every view creation, so the show event is
                                                            // sent again each time the view is rebuilt.
                                                            Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_SHOW, "Type", "Review");
                                                            return this.binding.getRoot();
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        throw new NullPointerException("Missing required view with ID: " + reviewActions.getResources().getResourceName(id));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            throw new NullPointerException("Missing required view with ID: " + child.getResources().getResourceName(id));
        } else {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(this.binding.addReviewContainer.reviewNote.getText().toString()) && this.viewModel.userVintage.getValue() != null) {
            DRAFT_CACHE.put(this.viewModel.userVintage.getValue().getLocal_id(), this.binding.addReviewContainer.reviewNote.getText().toString());
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.viewModel.userVintage.getValue() != null) {
            long userVintageId = this.viewModel.userVintage.getValue().getLocal_id();
            LongSparseArray<String> cache = DRAFT_CACHE;
            if (cache.containsKey(userVintageId)) {
                String draft = cache.get(userVintageId);
                if (draft != null) {
                    this.binding.addReviewContainer.reviewNote.setText(draft);
                    this.binding.addReviewContainer.reviewNote.setSelection(draft.length());
                    this.setTextWatcherEnabled(false);
                    TextPatterns.getInstance().applySpans(this.binding.addReviewContainer.reviewNote);
                    this.setTextWatcherEnabled(true);
                }

                cache.remove(userVintageId);
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        SharedInstance sharedInstance = SharedInstance.getInstance();
        FragmentActivity activity = this.requireActivity();
        Objects.requireNonNull(sharedInstance);
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
        this.viewModel = viewModelProvider.get(ReviewViewModel.class);
        this.viewModel.rating.observe(this.getViewLifecycleOwner(), new com.stripe.android.payments.paymentlauncher.RatingChipObserver(this, 11));
        Vintage vintage = this.viewModel.vintage.getValue();
        // Taste data is requested only when a vintage is known and the shared keyword store
        // already holds keywords, since the grouping below is built from that store.
        if (vintage != null && FlavorKeywordStore.getInstance().keywordCount > 0) {
            retrofit2.Callback<TasteCharacteristics> callback = new retrofit2.Callback<TasteCharacteristics>() {
                @Override
                public void onResponse(retrofit2.Call<TasteCharacteristics> call, retrofit2.Response<TasteCharacteristics> response) {
                    // The response can arrive after the fragment is detached, and then it is
                    // dropped.
                    if (DecimalReviewFragment.this.isAdded()) {
                        if (response.isSuccessful() && response.body() != null) {
                            TasteCharacteristics tc = response.body();
                            // Collects the wine's own primary keywords, each paired with its
                            // flavour group, and sorts them by PRIMARY_KEYWORD_ORDER; with no
                            // flavor list the list stays empty.
                            List<FlavorKeywordAndGroup> primaryFlavorKeywordAndGroups = new ArrayList<>();
                            if (tc.flavor != null) {
                                for (Flavor flavor : tc.flavor) {
                                    if (flavor.primary_keywords != null) {
                                        for (FlavorKeyword flavorKeywords : flavor.primary_keywords) {
                                            FlavorKeywordAndGroup flavorKeywordAndGroup = new FlavorKeywordAndGroup(
                                                    flavorKeywords, flavor.group);
                                            primaryFlavorKeywordAndGroups.add(flavorKeywordAndGroup);
                                        }
                                    }
                                }

                                primaryFlavorKeywordAndGroups.sort(FlavorComparators.PRIMARY_KEYWORD_ORDER);
                            }

                            // Insertion order is the display order passed on: the null key, when
                            // there are primary keywords, comes first, followed by the groups in
                            // the order EntryConsumer appends them.
                            LinkedHashMap<FlavorGroup, List<FlavorKeywordAndGroup>> userFlavorKeywords = new LinkedHashMap<>();
                            if (!primaryFlavorKeywordAndGroups.isEmpty()) {
                                userFlavorKeywords.put(null, primaryFlavorKeywordAndGroups);
                            }

                            // Maps keyword name to the wine's count; if a name repeats, the later
                            // count wins.
                            HashMap primaryKeywordCounts = new HashMap<>(primaryFlavorKeywordAndGroups.size());
                            for (FlavorKeywordAndGroup keywordAndGroup : primaryFlavorKeywordAndGroups) {
                                FlavorKeyword flavorKeyword = keywordAndGroup.flavorKeyword;
                                primaryKeywordCounts.put(flavorKeyword.name, flavorKeyword.count);
                            }

                            // The keyword objects of the shared store are changed in place, so
                            // each response overwrites the counts left by the previous one. For
                            // example, if the wine lists "cherry" with count 12, the store's
                            // cherry keyword gets 12 and every other keyword gets 0.
                            Map keywordsByGroup = FlavorKeywordStore.getInstance().keywordsByGroup;
                            HashMap groupedKeywords = new HashMap<>();
                            for (Map.Entry entry : (Set<Map.Entry>) keywordsByGroup.entrySet()) {
                                FlavorGroup group = (FlavorGroup) entry.getKey();
                                ArrayList groupKeywords = new ArrayList<>();
                                for (FlavorKeyword keyword : (List<FlavorKeyword>) entry.getValue()) {
                                    // Carry over the counts of the wine's own primary keywords
                                    if (primaryKeywordCounts.containsKey(keyword.name)) {
                                        keyword.count = (Integer) primaryKeywordCounts.get(keyword.name);
                                    } else {
                                        keyword.count = 0;
                                    }

                                    groupKeywords.add(new FlavorKeywordAndGroup(keyword, group));
                                }

                                // Inside each group, keywords are ordered by descending
                                // KeywordSortKey.
                                groupKeywords.sort(Comparator.comparing(KeywordSortKey.INSTANCE).reversed());
                                groupedKeywords.put(group, groupKeywords);
                            }

                            // Groups are streamed in descending GroupSortKey order and appended
                            // after the primary entry in that order.
                            groupedKeywords.entrySet().stream().sorted(Comparator.comparing(GroupSortKey.INSTANCE).reversed())
                                    .forEachOrdered(new EntryConsumer(userFlavorKeywords, 1));
                            primaryKeywordCounts.clear();
                            if (DecimalReviewFragment.this.isAdded()) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("FLAVOUR_GROUPS", userFlavorKeywords);
                                // The flavour fragment is added hidden to the shared container,
                                // and the two flavour chips are shown only after that transaction
                                // has been committed.
                                DecimalReviewFragment.this.flavourFragment = new FlavourFragment();
                                DecimalReviewFragment.this.flavourFragment.setArguments(bundle);
                                DecimalReviewFragment.this.flavourFragment.listener = new DecimalReviewFragmentHolder(DecimalReviewFragment.this);
                                FragmentTransaction transaction = DecimalReviewFragment.this.getChildFragmentManager().beginTransaction();
                                transaction.setReorderingAllowed(true);
                                transaction.add(R.id.fragment_container_view, DecimalReviewFragment.this.flavourFragment);
                                transaction.hide(DecimalReviewFragment.this.flavourFragment);
                                transaction.commit();
                                FragmentDecimalReviewBinding binding = DecimalReviewFragment.this.binding;
                                AnimationUtils.showView(new View[]{
                                        ((DecimalReviewButtonsBinding) binding.reviewActions.buttons).flavoursChip,
                                        binding.stickyDecimalReviewButtons.flavoursChip});
                            }

                        }
                    }
                }

                // Failures are ignored: no flavour fragment is created and the flavour chips are
                // not shown.
                @Override
                public void onFailure(retrofit2.Call<TasteCharacteristics> call, Throwable t) {
                }
            };
            // Asynchronous Retrofit call for the vintage's wine id; the result comes back in
            // onResponse above.
            ApiClient.getInstance().getService().getTasteCharacteristics(vintage.getWine_id()).enqueue(callback);
        }

        // All three child fragments share fragment_container_view; only this one is left visible.
        this.actionsFragment = new ReviewActionsFragment();
        FragmentTransaction actionsTransaction = this.getChildFragmentManager().beginTransaction();
        actionsTransaction.setReorderingAllowed(true);
        actionsTransaction.add(R.id.fragment_container_view, this.actionsFragment);
        actionsTransaction.commit();
        // A one-element array, so that SaveDraftTask (which writes the time), ConfigsConsumer and
        // the UiTask share one mutable timestamp.
        final long[] lastTypedAt = new long[]{0L};
        // run() casts its source back to ConfigsConsumer and reads the fragment and lastTypedAt
        // from it, so the source must be built this way.
        final FlavourUpdateRunnable flavourUpdateRunnable = new FlavourUpdateRunnable(new ConfigsConsumer(this,
                lastTypedAt, 6));
        this.mentionsFragment = new MentionsFragment();
        this.mentionsFragment.listener = new ViewCallbackAdapter(this);
        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        transaction.setReorderingAllowed(true);
        transaction.add(R.id.fragment_container_view, this.mentionsFragment);
        transaction.hide(this.mentionsFragment);
        transaction.commit();
        // Watches reviewNote and forwards each typed mention to searchMentions; ReviewTextWatcher
        // calls refresh on it after every edit.
        this.mentionsHelper = new MentionsController(this.getActivity(), null,
                this.binding.addReviewContainer.reviewNote, this, null, new MentionsController.Listener() {
            @Override
            public void onMentionTyped(String mention) {
                searchMentions(mention);
            }
        });
        // Every SaveDraftTask submits the same FlavourUpdateRunnable instance to this pool.
        final ExecutorService executor = Executors.newCachedThreadPool();
        this.timer = new Timer();
        this.textWatcher = new ReviewTextWatcher(this, lastTypedAt, flavourUpdateRunnable, executor);
        this.binding.addReviewContainer.reviewNote.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int eventType) {
                super.sendAccessibilityEvent(host, eventType);
                // Keeps the line with the cursor in view when the selection changes
                if (eventType == 8192) {
                    int cursorPos = DecimalReviewFragment.this.binding.addReviewContainer.reviewNote.getSelectionStart();
                    Layout layout = DecimalReviewFragment.this.binding.addReviewContainer.reviewNote.getLayout();
                    if (cursorPos != -1 && layout != null) {
                        int lineForCursor = layout.getLineForOffset(cursorPos);
                        int lineHeight = DecimalReviewFragment.this.binding.addReviewContainer.reviewNote.getLineHeight();
                        int newY = lineHeight * lineForCursor;
                        int currentScroll = DecimalReviewFragment.this.binding.addReviewContainer.reviewNote.getScrollY();
                        int visibleTextHeight = DecimalReviewFragment.this.binding.addReviewContainer.reviewNote.getHeight() - lineHeight;
                        if (newY < currentScroll || newY > visibleTextHeight + currentScroll) {
                            DecimalReviewFragment.this.binding.addReviewContainer.reviewNote.scrollTo(0,
                                    newY - (newY <= currentScroll ? 0 : visibleTextHeight));
                        }
                    }
                }

            }
        });
        // The watcher is attached before the saved note is set, so that setText posts the note and
        // updates the count; spans are then applied with the watcher off.
        this.binding.addReviewContainer.reviewNote.addTextChangedListener(this.textWatcher);
        String note = this.viewModel.note.getValue();
        if (!TextUtils.isEmpty(note)) {
            this.binding.addReviewContainer.reviewNote.setText(note);
            this.setTextWatcherEnabled(false);
            TextPatterns.getInstance().applySpans(this.binding.addReviewContainer.reviewNote);
            this.setTextWatcherEnabled(true);
        }

        // Called here too, so the count shows 512 when there is no saved note.
        this.updateRemainingCount();
        this.binding.stickyDecimalReviewButtons.chipGroup.setOnCheckedChangeListener(new UiEventAdapter(this, 14));
        ((DecimalReviewButtonsBinding) this.binding.reviewActions.buttons).chipGroup.setOnCheckedChangeListener(new CallbackAdapter(this, 9));
        this.binding.rating.setOnClickListener(new com.stripe.android.paymentsheet.ui.a_2(this, 20));
        this.binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new DecimalReviewLayoutListener(this));
        if (this.getActivity() != null) {
            new ActivityObserver(this.getActivity(), new DecimalReviewFragmentHolder(this));
        }

        // One StickyButtonsTouchListener instance serves every sticky chip, their group and the
        // background behind them.
        this.binding.addReviewContainer.reviewNote.setOnTouchListener(ReviewNoteTouchListener.INSTANCE);
        StickyButtonsTouchListener touchListener = new StickyButtonsTouchListener(this);
        this.binding.stickyDecimalReviewButtons.flavoursChip.setOnTouchListener(touchListener);
        this.binding.stickyDecimalReviewButtons.mentionsChip.setOnTouchListener(touchListener);
        this.binding.stickyDecimalReviewButtons.placeChip.setOnTouchListener(touchListener);
        this.binding.stickyDecimalReviewButtons.chipGroup.setOnTouchListener(touchListener);
        this.binding.stickyDecimalReviewButtons.priceChip.setOnTouchListener(touchListener);
        this.binding.stickyButtonsBackground.setOnTouchListener(touchListener);
        MotionLayout motionLayout = this.binding.motionLayout;
        // The sticky buttons are hidden on every progress step of any transition and shown again
        // only on reaching state_expanded; completing at state_collapsed leaves them invisible.
        MotionLayout.TransitionListener transitionListener = new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionCompleted(MotionLayout layout, int id) {
                if (R.id.state_collapsed == id) {
                    DecimalReviewFragment.this.expanded = false;
                } else if (R.id.state_expanded == id) {
                    DecimalReviewFragment.this.binding.stickyDecimalReviewButtons.container.setVisibility(View.VISIBLE);
                    DecimalReviewFragment.this.binding.stickyButtonsBackground.setVisibility(View.VISIBLE);
                    DecimalReviewFragment.this.expanded = true;
                }

            }

            @Override
            public void onTransitionChange(MotionLayout layout, int startId, int endId, float progress) {
                DecimalReviewFragment.this.binding.stickyDecimalReviewButtons.container.setVisibility(View.INVISIBLE);
                DecimalReviewFragment.this.binding.stickyButtonsBackground.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTransitionStarted(MotionLayout layout, int startId, int endId) {
            }

            @Override
            public void onTransitionTrigger(MotionLayout layout, int startId, boolean fromUser, float progress) {
            }
        };
        // Added to the layout's listener list next to any already registered
        motionLayout.addTransitionListener(transitionListener);
        // A null showRatings counts as false, so the field gets focus and the keyboard only when
        // the value is exactly TRUE.
        if (Boolean.TRUE.equals(this.viewModel.showRatings.getValue())) {
            this.binding.addReviewContainer.reviewNote.requestFocus();
            this.showKeyboard();
        }

    }

    /**
     * Matches flavour keywords off the UI thread. editable must be set before each run
     * (SaveDraftTask does this) or toString throws. Parsing fills the shared store's matches list,
     * which is passed to a UiTask, and that task is posted to the UI thread only while the
     * activity is alive and not finishing and the fragment is still added.
     */
    public static class FlavourUpdateRunnable implements Runnable {
        public final FlavourSource source;
        public Editable editable;

        public FlavourUpdateRunnable(FlavourSource source) {
            this.source = source;
        }

        @Override
        public void run() {
            Editable editable = this.editable;
            FlavorKeywordStore.getInstance().parse(editable.toString());
            FlavourSource source = this.source;
            List<FlavorKeywordStore.Match> flavorGroups = FlavorKeywordStore.getInstance().matches;
            ConfigsConsumer configsConsumer = (ConfigsConsumer) source;
            DecimalReviewFragment decimalReviewFragment = (DecimalReviewFragment) configsConsumer.receiver;
            long[] lastTypedAt = (long[]) configsConsumer.argument;
            if (decimalReviewFragment.getActivity() != null && !decimalReviewFragment.getActivity().isFinishing() && decimalReviewFragment.isAdded()) {
                decimalReviewFragment.getActivity().runOnUiThread(new UiTask(decimalReviewFragment, editable, flavorGroups, lastTypedAt, 1));
            }

        }
    }

    /**
     * Has no methods; FlavourUpdateRunnable only stores the source and casts it to
     * ConfigsConsumer.
     */
    public interface FlavourSource {
    }

    /**
     * The mention being typed goes to the mention list, which gets the users whose alias starts with it from the user
     * search (MentionSearchResultHandler, DispatchRunnable kind 7); null (no mention typed) sends no search.
     */
    public void searchMentions(String mention) {
        // The query goes to the mention list even when it is null, before the null check returns.
        this.mentionsFragment.setQuery(mention);
        if (mention == null) {
            return;
        }
        // The socket is created once, at the first non-null mention, and tied to the view
        // lifecycle owner; later mentions reuse it.
        if (this.mentionSearch == null) {
            MentionPopupHelper helper = new MentionPopupHelper(getActivity(), this.binding.addReviewContainer.reviewNote, null);
            helper.listener = new MentionCallback(this);
            this.mentionSearch = new SearchSocket(new MentionSearchResultHandler(helper), getViewLifecycleOwner());
        }
        // Each search reuses request id "1" and asks for at most 20 users.
        WebSocketSearchRequest request = new WebSocketSearchRequest();
        request.id = "1";
        request.payload = new WebSocketSearchRequestPayload();
        request.payload.search = mention;
        request.payload.limit = 20;
        this.mentionSearch.connection.send(request);
    }

    /** The editor's side of the mention popup: the users found for the text after '@' go to its mention list. */
    public static class MentionCallback implements app.auth.MentionPopupHelper.MentionListener {
        public final DecimalReviewFragment fragment;

        public MentionCallback(DecimalReviewFragment fragment) {
            this.fragment = fragment;
        }
    }
}
