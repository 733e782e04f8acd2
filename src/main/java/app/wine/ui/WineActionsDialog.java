/*
 * Bottom sheet listing the actions for one wine: rate, price, place, note or cellar, wishlist or
 * drinking window, report info, and add to or remove from my wines. newInstance packs the ids, the
 * serialized label scan and two flags into the arguments. onAttach requires a host that implements
 * WineActions, and onCreate loads the user vintage and vintage through the DAOs. onCreateDialog
 * then builds each row from that loaded state plus local queries, handing most clicks to listener
 * objects that get this sheet and an integer. The nonLabelVintage flag swaps the note and wishlist
 * rows for cellar-note and drinking-window rows.
 */
package app.wine.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.stripe.android.view.s_2;
import com.soltator.CoreApplication;
import com.soltator.activities.MyCellarActivity;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.ReviewDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;

import actions.WineActions;
import analytics.Analytics;
import app.ui2.ActionClickListener;
import app.ui2.ActionClickListener2;
import app.ui2.ActivityClickListener;
import app.ui2.ClickActionListener;
import app.ui2.OnClickDispatcher;
import clicks.WishlistClickListener;
import app.auth.FeatureFlag;
import app.auth.RemoteConfigManager2;
import crash.CrashReporter;
import database.DaoProvider;
import notes.NoteClickListener;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import app.commands.CommandQueue;

import soltator.web.app.R;

/**
 * Bottom sheet with the actions available for a wine.
 */
public class WineActionsDialog extends BottomSheetDialogFragment
{
    /**
     * Compared against cellar_count, so only rows with a count above 0 count as owned.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Loaded in onCreate from the local id argument. It is null when the argument is absent or the
     * row is not found, which switches several rows to their add form.
     */
    public UserVintage userVintage;
    /**
     * Loaded from the vintage id argument. onCreate dismisses the sheet when this is null outside
     * non-label mode.
     */
    public Vintage vintage;
    public LabelScan labelScan;
    public WineActions actions;
    public CommandQueue presenter;
    /**
     * True for wines without a matched label vintage; it reroutes the note, cellar and wishlist
     * rows.
     */
    public boolean nonLabelVintage;
    // The bus the sheet announces new user vintages on, and who hears a changed one
    // (by default, the screens listening for user vintage lists).
    public final org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();
    /**
     * The default listener wraps the changed user vintage in a one-item UserVintageList and posts
     * it on the default EventBus. Callers may assign another listener.
     */
    public Listener listener = userVintage -> eventBus.post(new app.models.UserVintageList(java.util.Collections.singletonList(userVintage)));

    public interface Listener {
        void onUserVintageChanged(UserVintage userVintage);
    }

    public WineActionsDialog()
    {
    }

    /**
     * Builds the sheet. Ids are stored only when non-null, so onCreate checks each key
     * before reading it. The label scan travels serialized.
     */
    public static WineActionsDialog newInstance(Long userVintageId, Long vintageId, LabelScan labelScan, boolean showRateThisWine, boolean nonLabelVintage)
    {
        WineActionsDialog fragment = new WineActionsDialog();
        Bundle args = new Bundle();
        if (vintageId != null)
            args.putLong("VINTAGE_ID", vintageId);
        if (labelScan != null)
            args.putSerializable("label_scan", labelScan);
        if (userVintageId != null)
            args.putLong("LOCAL_USER_VINTAGE_ID", userVintageId);
        // Both flags are always stored, unlike the ids, which are stored only when non-null.
        args.putBoolean("ARG_SHOW_RATE_THIS_WINE", showRateThisWine);
        args.putBoolean("ARG_NON_LABEL_VINTAGE", nonLabelVintage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity)
    {
        super.onAttach(activity);

        // Attaching fails with a RuntimeException unless the host implements WineActions, so this
        // sheet can only be shown from such a host.
        if (!(activity instanceof WineActions))
        {
            throw new RuntimeException(activity.toString() + " must implement " +
                    "WineActionsFragment.Actions");
        }
        this.actions = (WineActions) activity;
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {

            // Each id is read only when its key exists, because newInstance omits null ids and
            // Bundle.getLong would return 0 for a missing key.
            if (getArguments().containsKey("LOCAL_USER_VINTAGE_ID"))
            {
                userVintage = DaoProvider.getUserVintageDao().load(getArguments().getLong("LOCAL_USER_VINTAGE_ID"));
                if (userVintage != null)
                {
                    userVintage.getLocal_label_id();
                }
            }
            if (getArguments().containsKey("VINTAGE_ID"))
            {
                vintage = DaoProvider.getVintageDao().load(getArguments().getLong("VINTAGE_ID"));
            }
            // A missing label scan reads as null.
            labelScan = (LabelScan) getArguments().getSerializable("label_scan");
            nonLabelVintage = getArguments().getBoolean("ARG_NON_LABEL_VINTAGE", false);
        }
        // Outside non-label mode the sheet needs the vintage. When it is missing, the gap is
        // reported and the sheet is dismissed; non-label mode continues without one.
        if (vintage == null && !nonLabelVintage)
        {
            CrashReporter.getInstance().report(new Throwable("we need a vintage"));
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Inflates the sheet layout without a parent; it becomes the dialog's content at the end
        // of this method.
        BottomSheetDialog dialog = new BottomSheetDialog(getContext(), getTheme());

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.fragment_wine_actions, null);

        View rateThisWine = view.findViewById(R.id.rate_this_wine);

        // The rate row is considered only when the argument asks for it, and is hidden otherwise.
        if (getArguments().getBoolean("ARG_SHOW_RATE_THIS_WINE", false))
        {
            rateThisWine.setVisibility(View.VISIBLE);
            Review review = null;
            // The review comes from the user vintage's local review first. Failing that, it comes
            // from a query for the current user's review on the vintage's server id. A user
            // vintage with no id gets no lookup.
            if (userVintage != null)
            {
                if (userVintage.getLocal_review() != null)
                {
                    review =  userVintage.getLocal_review();
                }
                else if (userVintage.getId() != null)
                {
                    QueryBuilder reviewQuery = DaoProvider.getReviewDao().queryBuilder();
                    WhereCondition userVintageCondition = ReviewDao.Properties.User_vintage_id.eq(userVintage.getId());
                    WhereCondition[] moreConditions = {android.support.v4.media.CurrentUserCondition.of(ReviewDao.Properties.UserId)};
                    reviewQuery.where(userVintageCondition, moreConditions);
                    review = (Review) reviewQuery.unique();
                }
            }

            // Rating stays available when no review exists yet, or in every case when the
            // decimal_rating flag equals 1. Otherwise an already-reviewed wine hides the row.
            if (review == null || RemoteConfigManager2.getInstance().getLong(FeatureFlag.decimal_rating) == 1)
            {
                rateThisWine.setOnClickListener(new s_2(this, review, 19));
            }
            else
            {
                rateThisWine.setVisibility(View.GONE);
            }
        }
        else
        {
            rateThisWine.setVisibility(View.GONE);
        }

        TextView addPrice = (TextView) view.findViewById(R.id.add_my_price);

        // The label switches to edit when a local price exists; the click listener is set in both
        // cases.
        if (userVintage != null && userVintage.getLocal_price() != null)
        {
            addPrice.setText(R.string.edit_price);
        }
        addPrice.setOnClickListener(new ActionClickListener2(this, 10));
        final TextView addPlace = (TextView) view.findViewById(R.id.add_place);
        // The layout may lack the place row, so it is configured only when found.
        if (addPlace != null)
        {
            if (userVintage != null && userVintage.getScan_location_id() != null)
            {
                addPlace.setText(R.string.edit_place);
            }
            addPlace.setOnClickListener(new market.cards.ActionClickListener(this, 8));
        }
        TextView reportIncorrectInfo = (TextView) view.findViewById(R.id.report_incorrect_info);
        View reportIncorrectInfoDivider = view.findViewById(R.id.report_incorrect_info_divider);
        // In non-label mode the add_to_cellar view is used as the note row, and the plain note row
        // is hidden below.
        TextView addPersonalNote = (TextView) view.findViewById(nonLabelVintage ? R.id.add_to_cellar : R.id.add_personal_note);
        final CheckedTextView addToWishList = (CheckedTextView) view.findViewById(R.id.add_to_wishlist);
        if (userVintage != null && !TextUtils.isEmpty(userVintage.getPersonal_note()))
            addPersonalNote.setText(R.string.edit_personal_note);
        else if (nonLabelVintage)
            addPersonalNote.setText(R.string.add_personal_note);

        addPersonalNote.setOnClickListener(new NoteClickListener(this, 5));

        // Non-label mode hides the plain note row and the report-info row and gives the reused
        // rows new icons. The wishlist row becomes a drinking-window row whose label depends on
        // whether a window already exists.
        if (nonLabelVintage)
        {
            view.findViewById(R.id.add_personal_note_divider).setVisibility(View.GONE);
            view.findViewById(R.id.add_personal_note).setVisibility(View.GONE);
            reportIncorrectInfoDivider.setVisibility(View.GONE);
            reportIncorrectInfo.setVisibility(View.GONE);
            addPersonalNote.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_paperclip_28, 0, 0);
            addToWishList.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_date_28, 0, 0);
            addToWishList.setText(userVintage != null && userVintage.getDrinkingWindow() != null ? R.string.edit_drinking_window : R.string.add_drinking_window_unmatched);
            addToWishList.setOnClickListener(new ActivityClickListener(this, 8));
        }
        else
        {
            final TextView addToCellar = (TextView) view.findViewById(R.id.add_to_cellar);
            // owned is the cellar count of the current user's first row for this vintage with a
            // count above 0. For example, a row holding 3 bottles gives 3 and the label reads edit
            // cellar; with no such row, owned stays 0.
            int owned = 0;
            if (vintage != null)
            {
                QueryBuilder cellarQuery = DaoProvider.getUserVintageDao().queryBuilder();
                WhereCondition userCondition = android.support.v4.media.CurrentUserCondition.of(UserVintageDao.Properties.User_id);
                WhereCondition[] moreConditions = new WhereCondition[2];
                moreConditions[0] = UserVintageDao.Properties.Cellar_count.gt(DEFAULT_FLAG);
                moreConditions[1] = android.support.v4.media.VintageQueryHelper.vintageIs(vintage, UserVintageDao.Properties.Vintage_id);
                cellarQuery.where(userCondition, moreConditions);
                cellarQuery.limit(1);
                UserVintage userVintage = (UserVintage) cellarQuery.unique();
                if (userVintage != null)
                    owned = userVintage.getCellar_count();
            }
            if (owned != 0)
            {
                addToCellar.setText(R.string.edit_cellar);
            }
            view.findViewById(R.id.add_to_cellar_wrapper).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Only a user with an id above 0 is tracked and sent to the cellar screen,
                    // under request code 6000. The sheet closes in either case.
                    if (CoreApplication.getCurrentUserId() > 0)
                    {
                        Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_ADD_TO_COLLECTION, 0);
                        Intent intent = new Intent(getActivity(), MyCellarActivity.class);
                        if (vintage != null)
                            intent.putExtra("VINTAGE_ID", vintage.getId());
                        if (userVintage != null)
                            intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                        if (labelScan != null)
                            intent.putExtra("local_label_id", labelScan.getLocal_id());
                        if (getActivity() != null)
                            getActivity().startActivityForResult(intent, 6000);
                    }
                    dismiss();
                }
            });
            // The wishlist row is checked when this user vintage is wishlisted. Failing that, it
            // is checked when any of the current user's rows for the same vintage has a
            // wishlisted_at date.
            if (userVintage != null && userVintage.getWishlisted_at() != null)
            {
                addToWishList.setText(R.string.remove_from_wishlist);
                addToWishList.setChecked(true);
            }
            else
            {
                boolean wishlisted = false;
                if (vintage != null)
                {
                    QueryBuilder wishlistQuery = DaoProvider.getUserVintageDao().queryBuilder();
                    WhereCondition userCondition = android.support.v4.media.CurrentUserCondition.of(UserVintageDao.Properties.User_id);
                    WhereCondition[] moreConditions = new WhereCondition[2];
                    moreConditions[0] = android.support.v4.media.VintageQueryHelper.vintageIs(vintage, UserVintageDao.Properties.Vintage_id);
                    moreConditions[1] = UserVintageDao.Properties.Wishlisted_at.isNotNull();
                    wishlistQuery.where(userCondition, moreConditions);
                    wishlisted = wishlistQuery.count() > 0;
                    if (wishlisted)
                    {
                        addToWishList.setText(R.string.remove_from_wishlist);
                        addToWishList.setChecked(true);
                    }
                }
            }
            addToWishList.setOnClickListener(new WishlistClickListener(this, 13));
            // This local label scan comes from the user vintage and hides the labelScan field for
            // the rest of the block.
            LabelScan labelScan = null;
            if (userVintage != null)
                labelScan = userVintage.getLabelScan();
            if (labelScan != null && labelScan.getId() != null)
            {
                reportIncorrectInfo.setText(R.string.report_incorrect_missing_info);
            }

            View.OnClickListener reportIncorrectInfoOnClick = new ActionClickListener(this, 14);
            // A user vintage with a scan time turns the report row into add-a-new-wine with its
            // own listener. Otherwise the row and its divider are hidden.
            if (userVintage != null && userVintage.getScanned_at() != null)
            {
                reportIncorrectInfo.setText(R.string.add_a_new_wine);
                reportIncorrectInfoOnClick = new ClickActionListener(this, 6);
            }
            else
            {
                reportIncorrectInfoDivider.setVisibility(View.GONE);
                reportIncorrectInfo.setVisibility(View.GONE);
            }
            reportIncorrectInfo.setOnClickListener(reportIncorrectInfoOnClick);
        }

        TextView addToMyWines = (TextView) view.findViewById(R.id.add_to_my_wines);
        // The my-wines row offers removal whenever a user vintage was loaded, and addition
        // otherwise.
        if (userVintage != null)
        {
            addToMyWines.setText(R.string.remove_from_my_wines);
        }
        else
        {
            addToMyWines.setText(R.string.add_to_my_wines);
        }
        addToMyWines.setOnClickListener(new OnClickDispatcher(this, 13));

        dialog.setContentView(view);

        return dialog;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }
}
