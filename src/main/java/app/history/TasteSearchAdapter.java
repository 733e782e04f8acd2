/*
 * Lists wine styles, regions and grapes from the local database as one mixed cursor and lets the
 * user filter them by typed text. Each query is a SQL union with one SELECT per table, each giving
 * the same columns: a row key of table name plus rowid, the table name, the id as tableid, the
 * name, an ordering rank and an _id. The filter swaps in a full-text match cursor for typed text,
 * or a default cursor for empty text. bindItem styles each row from preferencesById and then from
 * selectionByName, which wins.
 */
package app.history;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.marketsection.R;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.auth.ListJoiner;
import app.auth.WineStyleProvider;
import database.DaoProvider;
import search.SearchType;
import ui.BaseCursorAdapter;

public class TasteSearchAdapter extends BaseCursorAdapter implements Filterable {
    public final TasteSelectionListener listener;
    public final boolean groupByCountry;
    public final List<SearchType> types;
    /**
     * Static, so the default SQL is shared by every adapter instance; buildQueryFor replaces it,
     * and buildDefaultCursor then runs whatever was stored last.
     */
    public static String cachedSql = null;

    public TasteSearchAdapter(Cursor c, TasteSelectionListener listener) {
        // Defaults to no country grouping and all three types, so empty filter text falls back to
        // buildDefaultCursor.
        this(c, listener, false, Arrays.asList(SearchType.WINE_STYLE, SearchType.REGION, SearchType.GRAPE));
    }

    public static Cursor buildDefaultCursor() {
        if (cachedSql == null) {
            String sql = "";
            // Takes the first three style ids; subList throws if fewer than three are returned.
            List<Long> wineStyles = WineStyleProvider.getWineStyleIds().subList(0, 3);
            sql += buildUnionPart("WINE_STYLE", 1, wineStyles);
            List<Long> regionIds = Arrays.asList(383l, 394l, 25l);
            sql += buildUnionPart("REGION", 2, regionIds);
            List<Long> grapeIds = Arrays.asList(2l, 5l, 14l);
            sql += buildUnionPart("GRAPE", 3, grapeIds);
            // ordering is 1, 2 and 3 for styles, regions and grapes, so styles come first and rows
            // sort by name within each group.
            sql += "ORDER BY ordering, name";
            cachedSql = sql;
        }
        return DaoProvider.rawQuery(cachedSql);
    }

    public static String buildUnionPart(String tableName, int ordering, List<Long> ids) {
        StringBuilder builder = new StringBuilder();
        // Only the part with ordering 1 is written without a UNION prefix, so it must be built
        // first; each part ends with a space so the next one can be appended directly.
        if (ordering != 1) {
            builder.append("UNION ");
        }
        builder.append("Select '").append(tableName).append("'").append(" || T.rowid, ").append("'");
        builder.append(tableName).append("', T.id AS tableid").append(", T.name as name, ");
        builder.append(ordering).append(" AS ordering,");
        // Example: buildUnionPart("REGION", 2, ids) selects 'REGION' || T.rowid, 'REGION', T.id AS
        // tableid, T.name, 2 AS ordering and T.rowid + 1000000 AS _id from REGION, limited to the
        // given ids.
        builder.append(" T.rowid + ").append(idOffset(tableName)).append(" AS _id");
        builder.append(" FROM ").append(tableName).append(" T");
        builder.append(" WHERE tableid IN (");
        // The ids are written into the SQL text itself, not bound as arguments.
        builder.append(ListJoiner.joinWithoutNulls(ids));
        builder.append(") ");
        return builder.toString();
    }

    public static Cursor queryForTypes(List<SearchType> types) {
        // buildQuery is called with groupByCountryName true, so with GRAPE present rows sort by
        // ordering and name, and without GRAPE they sort by country name and then name.
        String orderBy = types.contains(SearchType.GRAPE) ? "ORDER BY ordering, name" : "ORDER BY countrycount desc, ordering, name";
        return DaoProvider.rawQuery(buildQuery(types, orderBy, true, false, true));
    }

    public static String buildQuery(List<SearchType> types, String orderby, boolean groupByCountry, boolean hasFilter, boolean groupByCountryName) {
        StringBuilder query = new StringBuilder();
        // Parts are appended in the fixed order styles, regions, grapes; REGION and GRAPE take a
        // UNION prefix unless they are at index 0 of types, and the WINE_STYLE part never does.
        query.append(types.contains(SearchType.WINE_STYLE) ? buildTablePart("WINE_STYLE", 1, groupByCountry, hasFilter, false) : "");
        query.append(types.contains(SearchType.REGION) ? buildTablePart("REGION", 2, groupByCountry, hasFilter, types.indexOf(SearchType.REGION) != 0) : "");
        // Grapes are never grouped by country, and their part does not join the COUNTRY table.
        query.append(types.contains(SearchType.GRAPE) ? buildTablePart("GRAPE", 3, false, hasFilter, types.indexOf(SearchType.GRAPE) != 0) : "");
        // Ordering by C.NAME needs the COUNTRY join, which only the style and region parts make,
        // so it is used only when grapes are absent.
        query.append(groupByCountryName && !types.contains(SearchType.GRAPE) ? " ORDER BY C.NAME, NAME" : orderby);
        return query.toString();
    }

    // Keeps the _id values of rows from different tables apart
    public static int idOffset(String tableName) {
        // Example: rowid 7 gives _id 7 in WINE_STYLE, 1000007 in REGION and 2000007 in GRAPE; the
        // values stay apart as long as each table's rowids stay below 1000000. An unknown name
        // gets no offset.
        switch (tableName) {
            case "WINE_STYLE":
                return 0;
            case "REGION":
                return 1000000;
            case "GRAPE":
                return 2000000;
        }
        return 0;
    }


    public static String buildTablePart(String tableName, int ordering, boolean groupByCountry, boolean hasFilter, boolean prependUnion) {
        StringBuilder builder = new StringBuilder();
        if (prependUnion) {
            builder.append("UNION ");
        }
        // Each table has a companion virt_ table sharing its rowids, and joining on rowid lets the
        // full-text MATCH below filter the real table's rows.
        String virtualTableName = "virt_" + tableName;
        builder.append("Select '").append(tableName).append("'").append(" || T.rowid, ").append("'");
        builder.append(tableName).append("', T.id AS tableid").append(", T.name as name, ");
        builder.append(ordering).append(" AS ordering,");
        builder.append(" T.rowid + ").append(idOffset(tableName)).append(" AS _id");
        if (groupByCountry) {
            builder.append(", T.country as country");
            // countrycount is how many rows of the same table share this row's country, taken from
            // the grouped subquery joined below, so results can list larger countries first.
            builder.append(", countries.count as countrycount");
        }
        builder.append(" FROM ").append(tableName).append(" T ");
        if (groupByCountry) {
            builder.append("JOIN (SELECT country, count(*) as count from ").append(tableName).append(" GROUP BY country) countries on T.country = countries.country ");
        }
        builder.append("JOIN ").append(virtualTableName).append(" ON ").append(virtualTableName).append(".rowid = T.rowid ");
        // GRAPE rows are not joined to COUNTRY; for the other tables this inner join also drops
        // rows whose country code has no COUNTRY row.
        if (!"GRAPE".equals(tableName)) {
            builder.append(" JOIN COUNTRY C ON C.CODE = T.COUNTRY ");
        }
        if (hasFilter) {
            // Each part adds one placeholder, which is why performFiltering binds one copy of the
            // pattern per type.
            builder.append("WHERE ").append(virtualTableName).append(" MATCH (?) ");
        }
        return builder.toString();
    }

    public static void buildQueryFor(List<Long> recommendedWineStyleServerIds, List<Long> recommendedRegionServerIds, List<Long> recommendedGrapeSearchDataLongId) {
        String sql = "";
        sql += buildUnionPart("WINE_STYLE", 1, recommendedWineStyleServerIds);
        sql += buildUnionPart("REGION", 2, recommendedRegionServerIds);
        sql += buildUnionPart("GRAPE", 3, recommendedGrapeSearchDataLongId);
        sql += "ORDER BY name";
        // Sorts by name only, without the group ordering; the stored SQL replaces any earlier
        // default and is used by later buildDefaultCursor calls.
        cachedSql = sql;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, Cursor c) {
        bindItem((TasteViewHolder) viewHolder, c);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public boolean hasFilterText;
    public String[] filterTokens;
    public final Filter filter = new Filter() {

        // Android's Filter runs this on a worker thread; it also sets hasFilterText and
        // filterTokens, which bindItem later reads to bold matches.
        @Override
        public synchronized FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            String str;
            Cursor newCursor;
            if (constraint != null) {
                str = constraint.toString();
            } else {
                str = "";
            }
            hasFilterText = !TextUtils.isEmpty(str);
            if (hasFilterText) {
                String input = Normalizer.normalize(str, Normalizer.Form.NFD);
                // NFD decomposition followed by removal of combining marks strips accents, for
                // example "Rosé" becomes "Rose".
                String doubleQuotesRemover = input.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                filterTokens = doubleQuotesRemover.split(" ");
                StringBuilder builder = new StringBuilder(100);
                builder.append("*");
                for (String token : filterTokens) {
                    builder.append(token);
                    // Tokens are wrapped in wildcards to form one pattern, for example "pinot
                    // noir" becomes "*pinot*noir*".
                    builder.append("*");
                }
                String fullQuery = builder.toString();
                // One copy of the pattern per type, matching the one placeholder each table part
                // contributes.
                String[] params = new String[types.size()];
                for (int i = 0; i < types.size(); i++) {
                    params[i] = fullQuery;
                }
                String orderBy = groupByCountry && !types.contains(SearchType.GRAPE) ? "ORDER BY countrycount desc, ordering, name" : "ORDER BY ordering, name";
                // hasFilter true adds the MATCH clause, and groupByCountryName false keeps the
                // orderBy chosen above.
                newCursor = DaoProvider.rawQueryWithArgs(buildQuery(types, orderBy, groupByCountry, true, false), params);

            } else {
                // Clearing the tokens turns off match bolding in bindItem for the unfiltered list.
                filterTokens = null;
                newCursor = groupByCountry ? queryForTypes(types) : buildDefaultCursor();
                newCursor.moveToFirst();
            }
            if (newCursor != null) {
                filterResults.count = newCursor.getCount();
                filterResults.values = newCursor;
            } else {
                filterResults.count = 0;
                filterResults.values = null;
            }
            return filterResults;
        }

        @Override
        public synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // A null result leaves the current cursor in place.
            if (results.values != null) {
                swapCursor((Cursor) results.values);
            }
        }
    };

    /**
     * Keyed by each preference's object id and looked up by a row's tableid column; it is filled
     * by setPreferences.
     */
    public final Map<Long, UserWinePreference> preferencesById = new HashMap<>();

    public static class TasteViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;

        public TasteViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public interface TasteSelectionListener {
        void onTasteSelected(SearchType type, long id, TypeOf typeOf, String name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflate = inflater.inflate(R.layout.item_taste_search, parent, false);
        final TasteViewHolder holder = new TasteViewHolder(inflate);
        // One listener per holder; it reads the holder's adapter position at click time, so it
        // still points at the right row after the holder is rebound.
        holder.itemView.setOnClickListener(new TasteItemClickListener(this, holder));
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
        TasteViewHolder holder = (TasteViewHolder) viewHolder;
        // A Boolean payload comes from updatePreference and only restyles the row; an empty
        // payload list means a full bind from the cursor.
        if (payloads.isEmpty()) {
            bindItem(holder, cursor);
        } else {
            for (Object payload : payloads) {
                if (payload instanceof Boolean) {
                    applyPreferenceStyle(holder, (Boolean) payload);
                }
            }
        }
    }

    public void bindItem(TasteViewHolder holder, Cursor cursor) {
        final long id = cursor.getLong(2);
        // The neutral icon, background and colour are applied first because holders are recycled;
        // a preference or selection below then overrides them.
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.super_card_neutral_response, 0, 0, 0);
        holder.nameView.setBackgroundResource(R.drawable.ripple_smoke_backdrop_shape);
        holder.nameView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.smoke));
        if (preferencesById.containsKey(id)) {
            final UserWinePreference userWinePreference = preferencesById.get(id);
            WinePreferenceGroup winePreferenceGroup = userWinePreference.getWinePreferenceGroup();
            if (winePreferenceGroup != null) {
                // Only INTERESTED and UNINTERESTED change the style; any other group keeps the
                // neutral look.
                switch (winePreferenceGroup) {
                    case INTERESTED:
                        applyPreferenceStyle(holder, true);
                        break;
                    case UNINTERESTED:
                        applyPreferenceStyle(holder, false);
                        break;
                }
            }
        }
        String nameStr = cursor.getString(3);
        if (filterTokens != null && filterTokens.length > 0) {
            holder.nameView.setText(com.soltator.views.TextUtils.addFilterBolding(holder.nameView.getContext(), nameStr, filterTokens, false, R.color.ruby));
        } else {
            holder.nameView.setText(nameStr);
        }
        // Applied after the stored preference, so a choice made here wins; keys are the row key
        // from column 0, the table name followed by the rowid.
        if (selectionByName.containsKey(cursor.getString(0))) {
            Boolean isSelected = selectionByName.get(cursor.getString(0));
            if (isSelected != null) {
                applyPreferenceStyle(holder, isSelected);
            }
        }
    }


    /**
     * Maps a row key from column 0 to the user's current like or dislike.
     */
    public final HashMap<String, Boolean> selectionByName = new HashMap<>();

    public void updatePreference(String name, boolean wouldLike) {
        selectionByName.put(name, wouldLike);
        int index = -1;
        // An empty cursor is skipped because the do-while would read the first row before
        // checking. The scan restores the cursor's position, so binding code that shares the
        // cursor is unaffected.
        if (cursor.getCount() != 0) {
            int currentIndex = cursor.getPosition();
            cursor.moveToFirst();
            do {
                if (name.equals(cursor.getString(0))) {
                    index = cursor.getPosition();
                    break;
                }
            } while (cursor.moveToNext());
            cursor.moveToPosition(currentIndex);
        }
        // If the row is not in the current cursor, the choice is still stored and is applied when
        // that row is next bound.
        if (index != -1) {
            notifyItemChanged(index, wouldLike);
        }
    }


    public final void applyPreferenceStyle(TasteViewHolder holder, boolean isPositive) {
        // Text colour is left unchanged; only the background and the leading icon switch between
        // positive and negative.
        holder.nameView.setBackgroundResource(isPositive ? R.drawable.cash_bright_background : R.drawable.cork_bright_background);
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(isPositive ? R.drawable.super_card_positive_response : R.drawable.super_card_negative_response, 0, 0, 0);
    }

    public void setPreferences(List<UserWinePreference> preferences) {
        // Only the map is replaced, so rows already on screen show the change on their next bind.
        preferencesById.clear();
        for (UserWinePreference preference : preferences) {
            preferencesById.put(preference.getObjectId(), preference);
        }
    }

    public TasteSearchAdapter(Cursor c, TasteSelectionListener listener, boolean groupByCountry, List<SearchType> types) {
        super(c);
        this.listener = listener;
        // Stable ids are enabled, and the per-table _id offsets keep ids from different tables
        // apart.
        setHasStableIds(true);
        this.groupByCountry = groupByCountry;
        this.types = types;
    }
}
