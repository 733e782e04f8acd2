/*
 * Shows one card holding a nested list of the user's log for a vintage: a LogEntryAdapter of icon
 * rows and a CurrentUserReviewAdapter of reviews, both registered in one inner AdapterHost. The
 * add methods build LogEntryItem rows from local greenDAO queries and UserVintage fields, each
 * tagged with an integer type code that the remove methods pass back. Most rows go in at index 0,
 * so later calls appear above earlier ones, while location and price rows are appended. The add
 * methods and setReviews only edit lists; refreshAdapters tells both list adapters to redraw.
 */
package app.vintage.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import com.soltator.databasemanager.vivinomodels.UserCellarDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.views.TextUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import adapters.AdapterHost;
import callbacks.CellarHistoryClickListener;
import app.callbacks.DispatchingClickListener;
import app.callbacks.ActionClickListener;
import org.greenrobot.greendao.Property;
import database.DaoProvider;
import app.ui.ItemClickListener;
import pricing.PriceFormatter;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import ui.ActionClickListener2;
import util.DateFormats;
import util.VintageUtils;
import soltator.web.app.R;

public class VintageLogSection extends BaseBinder {
    /**
     * Inner adapter shared by the nested RecyclerView; its item count also decides whether the
     * header is shown.
     */
    public final AdapterHost adapter = new AdapterHost();
    public final CurrentUserReviewAdapter reviewSection;
    public final LogEntryAdapter summarySection;

    public static class LogListHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;
        public final RecyclerView logEntries;

        public LogListHolder(View view) {
            super(view);
            this.headerText = (TextView) view.findViewById(R.id.header_text);
            this.logEntries = (RecyclerView) view.findViewById(R.id.log_entries);
        }
    }

    public VintageLogSection(AdapterHost host, AppCompatActivity activity, Vintage vintage) {
        super(host);
        // The log-entry section is added to the inner section list before the review section.
        this.summarySection = new LogEntryAdapter(this.adapter, activity);
        this.adapter.sections.add(this.summarySection);
        this.reviewSection = new CurrentUserReviewAdapter(this.adapter, activity, vintage);
        this.adapter.sections.add(this.reviewSection);
    }

    /**
     * The header is VISIBLE (0) only while the inner adapter has at least one row, otherwise GONE
     * (8), so an empty log shows no title.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LogListHolder) holder).headerText.setVisibility(this.adapter.getItemCount() > 0 ? 0 : 8);
    }

    @Override
    public int getItemCount() {
        // Always one row: the card that contains the whole nested list.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LogListHolder holder = new LogListHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.log_entry_v2, viewGroup, false));
        // Each created holder's nested list is attached to the same inner adapter; fixed size is
        // off because rows are added and removed.
        holder.logEntries.setAdapter(this.adapter);
        holder.logEntries.setHasFixedSize(false);
        return holder;
    }

    /**
     * Adds a cellar-history row only when the current user has this vintage with cellar_count
     * above 0 and its newest cellar change is an add or a consume; a null vintage, no cellared
     * entry, no change row or any other change type adds nothing. Example: cellar_count 3 and a
     * newest add of 2 bottles give cellar_history_added with quantity 2, the bottle_plural text
     * for 3, the number 2 and the change date.
     */
    public void addCellarHistory(UserVintage userVintage, Vintage vintage) {
        LogEntryAdapter section = this.summarySection;
        CellarHistoryClickListener clickListener = new CellarHistoryClickListener(section, userVintage, vintage, 3);
        if (vintage != null) {
            long vintageId = vintage.getId();
            QueryBuilder userVintageQuery = DaoProvider.getUserVintageDao().queryBuilder();
            WhereCondition inCellar = UserVintageDao.Properties.Cellar_count.gt(0);
            WhereCondition[] moreConditions = {android.support.v4.media.CurrentUserCondition.of(UserVintageDao.Properties.User_id),
                    UserVintageDao.Properties.Vintage_id.eq(vintageId)};
            userVintageQuery.where(inCellar, moreConditions);
            // limit(1) caps the result at one row before unique() reads it.
            userVintageQuery.limit(1);
            UserVintage cellaredVintage = (UserVintage) userVintageQuery.unique();
            String history;
            if (cellaredVintage != null) {
                int cellarCount = cellaredVintage.getCellar_count();
                String bottles = section.activity.getResources()
                        .getQuantityString(R.plurals.bottle_plural, cellarCount, Integer.valueOf(cellarCount));
                QueryBuilder cellarQuery = DaoProvider.getUserCellarDao().queryBuilder();
                // Cellar changes are matched by comparing Local_cellar_id with the vintage id.
                WhereCondition sameVintage = UserCellarDao.Properties.Local_cellar_id.eq(vintageId);
                cellarQuery.where(sameVintage, new WhereCondition[0]);
                // newest cellar change first
                UserCellar cellar = (UserCellar) android.support.v4.media.QueryTextHelper.firstOrdered(cellarQuery, " DESC",
                        new Property[]{UserCellarDao.Properties.Created_at}, 1);
                if (cellar != null) {
                    int count = cellar.getCount();
                    Date createdAt = cellar.getCreated_at();
                    if (CellarHistoryType.add.equals(cellar.getType())) {
                        history = section.activity.getResources()
                                .getQuantityString(R.plurals.cellar_history_added, count, bottles,
                                Integer.valueOf(count), DateFormats.date.format(createdAt));
                    } else if (CellarHistoryType.consume.equals(cellar.getType())) {
                        history = section.activity.getResources()
                                .getQuantityString(R.plurals.cellar_history_drank, count, bottles,
                                Integer.valueOf(count), DateFormats.date.format(createdAt));
                    } else {
                        history = null;
                    }
                } else {
                    history = null;
                }
            } else {
                history = null;
            }
            if (history != null) {
                // Index 0 places the row above everything already in the log.
                section.items.add(0, new LogEntryItem(5, R.drawable.ic_cellar_front_16dp, history, clickListener, null, null, null));
            }
        }
    }

    /**
     * Adds a none-left row only for an entry that was cellared before (cellared_at set) and now
     * has a cellar_count of 0; a null entry adds nothing.
     */
    public void addNoneLeftItem(UserVintage userVintage) {
        LogEntryAdapter section = this.summarySection;
        if (userVintage != null && userVintage.getCellared_at() != null && userVintage.getCellar_count() == 0) {
            DispatchingClickListener clickListener = new DispatchingClickListener(section, userVintage, 8);
            String noneLeft = section.activity.getString(R.string.none_left_in_you_cellar);
            // The row text carries HTML markup: a line break tag splits the two messages and the
            // second is wrapped in a font color tag.
            String hadBefore = "<font color=\"#a8a5a3\">" + section.activity.getString(R.string.you_had_this_before) + "</font>";
            String text = noneLeft + "<br/>" + hadBefore;
            section.items.add(0, new LogEntryItem(6, R.drawable.ic_cellar_front_16dp, text, clickListener, null, null, null));
        }
    }

    public void addWishlistItem(UserVintage userVintage, Vintage vintage) {
        LogEntryAdapter section = this.summarySection;
        // The wishlist row has no row click listener; its only action is the remove button, which
        // gets removeListener.
        if (VintageUtils.isWishlisted(userVintage, vintage)) {
            com.stripe.android.view.WishlistRemoveClickListener removeListener = new com.stripe.android.view.WishlistRemoveClickListener(userVintage, vintage, 7);
            section.items.add(0,
                    new LogEntryItem(1, R.drawable.ic_wishlist_16dp, section.activity.getString(R.string.wish_listed), null,
                    Integer.valueOf(2131231152), Integer.valueOf(R.string.remove), removeListener));
        }
    }

    /** The signed-in user's entries of the vintage, newest first. */
    public static List<UserVintage> userEntries(Vintage vintage) {
        // vintage must be non-null, since its id is read directly; an empty list means the user
        // has no entries for it.
        return DaoProvider.getUserVintageDao().queryBuilder().where(UserVintageDao.Properties.Vintage_id.eq(vintage.getId()),
                UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId())).orderDesc(UserVintageDao.Properties.Created_at).list();
    }

    public void addOtherUsersItem(Vintage vintage, int count) {
        LogEntryAdapter section = this.summarySection;
        // Only two or more entries give a row; a count of 0 or 1 adds nothing. Example: count 3
        // selects the x_other_user_vintage_in_my_wines plural for 3 with 3 as its argument.
        if (count >= 2) {
            String text = section.activity.getResources()
                    .getQuantityString(R.plurals.x_other_user_vintage_in_my_wines, count, Integer.valueOf(count));
            com.stripe.android.view.s_2 clickListener = new com.stripe.android.view.s_2(section, vintage, 6);
            section.items.add(0, new LogEntryItem(7, R.drawable.ic_bottles_16dp, text, clickListener, null, null, null));
        }
    }

    public void addPersonalNoteItem(UserVintage userVintage) {
        LogEntryAdapter section = this.summarySection;
        // userVintage must be non-null. The same listener serves both the row click and the edit
        // action.
        ActionClickListener clickListener = new ActionClickListener(section, userVintage, 7);
        section.items.add(0,
                new LogEntryItem(4, R.drawable.ic_paperclip_16dp, userVintage.getPersonal_note(), clickListener,
                Integer.valueOf(R.drawable.ic_edit), Integer.valueOf(R.string.edit), clickListener));
    }

    public void addLocationItem(UserVintage userVintage) {
        LogEntryAdapter section = this.summarySection;
        // userVintage must be non-null. Unlike most rows this one is appended, so it lands after
        // the rows already present.
        Place place = userVintage.getPlace();
        if (place != null) {
            com.stripe.android.stripe3ds2.views.OpenPageClickListener clickListener = new com.stripe.android.stripe3ds2.views.OpenPageClickListener(section, userVintage, 8);
            section.items.add(new LogEntryItem(3, R.drawable.ic_location_16dp, place.getName(), clickListener, null, null, null));
        }
    }

    public void addPriceItem(UserVintage userVintage) {
        LogEntryAdapter section = this.summarySection;
        // The date text is upper-cased with Locale.ENGLISH so the result does not follow the
        // device locale's case rules.
        String time = TextUtils.getTime(userVintage.getCreated_at(), CoreApplication.locale, CoreApplication.instance);
        ItemClickListener placeClickListener = new ItemClickListener(section, userVintage, 7);
        ActionClickListener2 priceClickListener = new ActionClickListener2(section, userVintage, 8);
        String text;
        View.OnClickListener listener;
        // This branch covers no price, a price without a location, or a location whose name is
        // empty; the final else handles a price with a named location.
        if (userVintage.getLocal_price() == null || userVintage.getLocal_price().getLocal_location() == null
                || android.text.TextUtils.isEmpty(userVintage.getLocal_price().getLocal_location().getName())) {
            if (userVintage.getLocal_price() != null && userVintage.getPlace() != null
                    && userVintage.getLocal_price().getLocal_location() != null) {
                // Here a price and location exist but the location name is empty, so the place
                // name is shown instead.
                text = section.activity.getString(R.string.date_location_price_placeholder_for_log_4,
                        time.toUpperCase(Locale.ENGLISH), userVintage.getPlace().getName(), PriceFormatter.formatPrice(userVintage));
                listener = placeClickListener;
            } else if (userVintage.getLocal_price() != null && userVintage.getLocal_price().getLocal_location() != null) {
                // The location's name is empty and there is no place, so the price is shown.
                text = section.activity.getString(R.string.date_location_price_placeholder_for_log_3,
                        time.toUpperCase(Locale.ENGLISH), PriceFormatter.formatPrice(userVintage));
                listener = placeClickListener;
            } else if (userVintage.getLocal_price() != null) {
                text = section.activity.getString(R.string.date_location_price_placeholder_for_log_3,
                        time.toUpperCase(Locale.ENGLISH), PriceFormatter.formatPrice(userVintage));
                listener = priceClickListener;
            } else {
                // No price at all: only the date is shown and a null listener is passed.
                text = section.activity.getString(R.string.date_location_price_placeholder_for_log_1,
                        time.toUpperCase(Locale.ENGLISH));
                listener = null;
            }
        } else {
            // Price and named location are both present: date, location name and price, with the
            // price listener.
            text = section.activity.getString(R.string.date_location_price_placeholder_for_log_4,
                    time.toUpperCase(Locale.ENGLISH), userVintage.getLocal_price().getLocal_location().getName(),
                    PriceFormatter.formatPrice(userVintage));
            listener = priceClickListener;
        }
        // Appended like the location row rather than inserted at index 0.
        section.items.add(new LogEntryItem(2, R.drawable.ic_price_16dp, text, listener, null, null, null));
    }

    public void addDrinkingWindowItem(UserVintage userVintage) {
        LogEntryAdapter section = this.summarySection;
        DrinkingWindow drinkingWindow;
        // A null entry or one without a drinking window adds nothing.
        if (userVintage != null) {
            drinkingWindow = userVintage.getDrinkingWindow();
        } else {
            drinkingWindow = null;
        }
        if (drinkingWindow != null) {
            // Example: start 2020 and end 2028 give the text 2020 - 2028; both years also go to
            // the click listener.
            int startYear = drinkingWindow.getStart_year();
            int endYear = drinkingWindow.getEnd_year();
            String years = startYear + " - " + endYear;
            AddDrinkingWindowClickListener clickListener = new AddDrinkingWindowClickListener(section, startYear, endYear);
            // Type 11, inserted at index 0 above existing rows.
            section.items.add(0, new LogEntryItem(11, R.drawable.ic_date_24, years, clickListener, null, null, null));
        }
    }

    public void setReviews(List<Review> reviews) {
        CurrentUserReviewAdapter section = this.reviewSection;
        // Clear and addAll run under the review section's lock, so code synchronizing on the same
        // object never sees a half-replaced list; nothing redraws until refreshAdapters.
        synchronized (section) {
            section.reviews.clear();
            section.reviews.addAll(reviews);
        }
    }

    public void refreshAdapters() {
        // Call after adds or setReviews so both nested sections redraw.
        this.summarySection.listAdapter.notifyDataSetChanged();
        this.reviewSection.listAdapter.notifyDataSetChanged();
    }

    public void removePersonalNoteItem() {
        // 4 is the type code addPersonalNoteItem uses; the other remove methods pass 3, 2 and 1,
        // the codes of the location, price and wishlist rows.
        this.summarySection.removeFirstOfType(4);
    }

    public void removeLocationItem() {
        this.summarySection.removeFirstOfType(3);
    }

    public void removePriceItem() {
        this.summarySection.removeFirstOfType(2);
    }

    public void removeWishlistItem() {
        this.summarySection.removeFirstOfType(1);
    }
}
