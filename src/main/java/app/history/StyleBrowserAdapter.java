/*
 * Shows wine styles, regions or grapes from the local database in a RecyclerView, with optional
 * full-text filtering and per-row ratings. Queries are assembled as strings: buildSelect and
 * buildSection each produce one SELECT for a table, and buildQuery joins the selects with UNION
 * and adds an ORDER BY. The Filter runs these queries and swaps in the resulting cursor together
 * with the typed words. bindView then bolds those words in each name and shows the row as not
 * rated unless the ratings list holds a summary with ratings for that row's id.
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.marketsection.R;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.auth.ListJoiner;
import app.auth.WineStyleProvider;
import database.DaoProvider;
import search.SearchType;
import stats.RegionSummary;
import ui.BaseCursorAdapter;

public class StyleBrowserAdapter extends BaseCursorAdapter implements Filterable {

    /**
     * Built once by allTypesCursor and reused afterwards; because the field is static, every
     * adapter shares it.
     */
    public static String cachedQuery;


    /**
     * The words of the last published filter, or null when there was no filter text; bindView
     * bolds them in names.
     */
    public String[] filterWords;

    public boolean hasFilterText;

    public final StyleSelectedListener listener;

    /**
     * When true, the unfiltered cursor comes from cursorFor and carries country counts; when
     * false, it comes from the fixed allTypesCursor list.
     */
    public final boolean withCountry;

    /**
     * Matched to rows by id in bindView; when null, no row shows a rating.
     */
    public List<RegionSummary> ratings;

    /**
     * Holds exactly the one type passed to the constructor, so the queries built from it contain a
     * single SELECT and no UNION.
     */
    public final List<SearchType> types;

    public StyleBrowserAdapter(Cursor c, StyleSelectedListener listener, boolean withCountry, SearchType type, List<RegionSummary> ratings) {
        super(c);
        this.listener = listener;
        setHasStableIds(true);
        this.withCountry = withCountry;
        this.types = Collections.singletonList(type);
        this.ratings = ratings;
    }

    /**
     * Builds three sections of three ids each: the first three style ids from the provider, plus
     * fixed region and grape ids, ordered by section and then by name. The provider must return at
     * least three style ids, or subList throws. The string is cached, but the database is queried
     * on every call.
     */
    public static Cursor allTypesCursor() {
        if (cachedQuery == null) {
            List<Long> styles = WineStyleProvider.getWineStyleIds().subList(0, 3);
            StringBuilder sb = new StringBuilder();
            sb.append(buildSection("WINE_STYLE", 1, styles));
            List<Long> regionIds = Arrays.asList(383L, 394L, 25L);
            sb.append(buildSection("REGION", 2, regionIds));
            List<Long> grapeIds = Arrays.asList(2L, 5L, 14L);
            sb.append(buildSection("GRAPE", 3, grapeIds));
            sb.append("ORDER BY ordering, name");
            cachedQuery = sb.toString();
        }
        return DaoProvider.rawQuery(cachedQuery);
    }

    /**
     * Every section except the one with ordering 1 starts with UNION, so that section must be
     * appended first. Each row carries a key made of the table name and rowid, the table name, the
     * id, the name, the ordering and an _id offset by idOffset.
     */
    public static String buildSection(String tableName, int ordering, List<Long> ids) {
        StringBuilder sb = new StringBuilder();
        if (ordering != 1) {
            sb.append("UNION ");
        }
        // Example: GRAPE with ordering 3 yields "UNION Select 'GRAPE' || T.rowid, 'GRAPE', T.id AS
        // tableid, T.name as name, 3 AS ordering, T.rowid + 2000000 AS _id FROM GRAPE T WHERE
        // tableid IN (...) ", with the ids joined by ListJoiner.
        sb.append("Select ").append("'").append(tableName).append("' || T.rowid, '").append(tableName)
                .append("', T.id AS tableid").append(", T.name as name, ").append(ordering).append(" AS ordering,")
                .append(" T.rowid + ").append(idOffset(tableName)).append(" AS _id").append(" FROM ").append(tableName)
                .append(" T").append(" WHERE ").append("tableid IN (").append(ListJoiner.joinWithoutNulls(ids)).append(") ");
        return sb.toString();
    }

    /**
     * Country columns are always requested, no MATCH filter is applied, and country-name ordering
     * is enabled. buildQuery therefore ignores the suffix unless GRAPE is present. Example:
     * [REGION] sorts by country name and then name, while [GRAPE] sorts by ordering and then name.
     */
    public static Cursor cursorFor(List<SearchType> searchType) {
        boolean prioritizeGlobalRegions = searchType.contains(SearchType.GRAPE);
        String orderingSuffix = prioritizeGlobalRegions
                ? "ORDER BY ordering, name"
                : "ORDER BY countrycount desc, ordering, name";
        String query = buildQuery(searchType, orderingSuffix, true, false, true);
        return DaoProvider.rawQuery(query);
    }

    /**
     * Selects are emitted in the fixed order style, region, grape. Each later select gets UNION
     * when its type is not at index 0 of the list, so the list must name its types in that same
     * order for the keywords to fall between selects. Sorting by C.NAME is skipped when GRAPE is
     * present, because only non-grape selects join COUNTRY C.
     */
    public static String buildQuery(List<SearchType> searchType, String orderingSuffix, boolean withCountry, boolean filterItemsWithMatch, boolean includeCountryNames) {
        StringBuilder sb = new StringBuilder();
        sb.append(searchType.contains(SearchType.WINE_STYLE)
                ? buildSelect("WINE_STYLE", 1, withCountry, filterItemsWithMatch, false)
                : "");
        sb.append(searchType.contains(SearchType.REGION)
                ? buildSelect("REGION", 2, withCountry, filterItemsWithMatch, searchType.indexOf(SearchType.REGION) != 0)
                : "");
        sb.append(searchType.contains(SearchType.GRAPE)
                ? buildSelect("GRAPE", 3, false, filterItemsWithMatch, searchType.indexOf(SearchType.GRAPE) != 0)
                : "");
        sb.append(includeCountryNames && !searchType.contains(SearchType.GRAPE)
                ? " ORDER BY C.NAME, NAME"
                : orderingSuffix);

        return sb.toString();
    }

    /**
     * Added to rowid to form _id so ids differ across tables. For example, region rowid 42 gives
     * 1000042, grape rowid 42 gives 2000042, and style rowid 42 stays 42.
     */
    public static int idOffset(String tableName) {
        switch (tableName) {
            case "REGION":
                return 1000000;
            case "GRAPE":
                return 2000000;
        }
        return 0;
    }

    /**
     * The virt_ table is joined on rowid so that MATCH can filter by full text; the (?)
     * placeholder is filled with one argument per select. The grouped subquery counts the rows per
     * country, giving countrycount for sorting. COUNTRY C is joined for every table except GRAPE.
     */
    public static String buildSelect(String tableName, int ordering, boolean withCountry, boolean filterItemsWithMatch, boolean forceUnionKeyword) {
        StringBuilder sb = new StringBuilder();
        if (forceUnionKeyword) {
            sb.append("UNION ");
        }
        String virtualTableName = "virt_" + tableName;
        sb.append("Select ").append("'").append(tableName).append("' || T.rowid, '").append(tableName)
                .append("', T.id AS tableid").append(", T.name as name, ").append(ordering).append(" AS ordering,")
                .append(" T.rowid + ").append(idOffset(tableName)).append(" AS _id");
        if (withCountry) {
            sb.append(", T.country as country");
            sb.append(", countries.count as countrycount");
        }
        sb.append(" FROM ").append(tableName).append(" T ");
        if (withCountry) {
            sb.append("JOIN (SELECT country, count(*) as count from ").append(tableName).append(" GROUP BY country) countries on T.country = countries.country ");
        }
        sb.append("JOIN ").append(virtualTableName).append(" ON ").append(virtualTableName).append(".rowid = T.rowid ");
        if (!"GRAPE".equals(tableName)) {
            sb.append(" JOIN COUNTRY C ON C.CODE = T.COUNTRY ");
        }
        if (filterItemsWithMatch) {
            sb.append("WHERE ").append(virtualTableName).append(" MATCH (?) ");
        }
        return sb.toString();
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, Cursor cursor) {
        StyleViewHolder styleViewHolder = (StyleViewHolder)holder;
        // Column 2 is the id and column 3 the name, the same in both SELECT builders.
        long styleId = cursor.getLong(2);
        String styleName = cursor.getString(3);
        if (filterWords != null && filterWords.length > 0) {
            styleViewHolder.nameView.setText(com.soltator.views.TextUtils.addFilterBolding(styleViewHolder.nameView.getContext(), styleName, filterWords, false, R.color.ruby));
        } else {
            styleViewHolder.nameView.setText(styleName);
        }
        // Visibility and the click listener are reset on every bind because row views are recycled
        // from other positions.
        styleViewHolder.notRatedView.setVisibility(View.VISIBLE);
        if(types.contains(SearchType.WINE_STYLE)){
            styleViewHolder.notRatedView.setText(R.string.you_have_not_rated_this_style);
        } else if(types.contains(SearchType.REGION)){
            styleViewHolder.notRatedView.setText(R.string.you_have_not_rated_this_region);
        } else if(types.contains(SearchType.GRAPE)){
            styleViewHolder.notRatedView.setText(R.string.you_have_not_rated_this_grape);
        }
        styleViewHolder.ratingsView.setVisibility(View.GONE);
        styleViewHolder.ratingChip.setVisibility(View.GONE);
        // This default listener passes no rating; it is replaced below when a summary with ratings
        // matches the row.
        StyleClickListener clickListener = new StyleClickListener(this, styleId);
        styleViewHolder.itemView.setOnClickListener(clickListener);
        if (ratings != null) {
            // Only the first entry with a matching id is considered.
            for (RegionSummary s : ratings) {
                if (s.id == styleId) {
                    // A matching summary with zero ratings leaves the row shown as not rated and
                    // still ends the search.
                    if (s.ratingsCount > 0) {
                        styleViewHolder.notRatedView.setVisibility(View.GONE);
                        styleViewHolder.ratingsView.setVisibility(View.VISIBLE);
                        styleViewHolder.ratingChip.setVisibility(View.VISIBLE);
                        styleViewHolder.ratingChip.setText(com.soltator.views.TextUtils.getRatingString(s.averageRating));
                        // The count serves both as the plural quantity and as the format argument,
                        // so 3 gives the "3 ratings" form of x_ratings.
                        styleViewHolder.ratingsView.setText(styleViewHolder.ratingsView.getContext().getResources().getQuantityString(R.plurals.x_ratings, s.ratingsCount, s.ratingsCount));
                        RatedStyleClickListener clickListener2 = new RatedStyleClickListener(this, s, styleId);
                        styleViewHolder.itemView.setOnClickListener(clickListener2);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StyleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_browser_search, parent, false));
    }

    /**
     * performFiltering runs off the main thread and publishResults runs on it. filterWords is
     * published there together with the cursor it belongs to, and read while binding.
     */
    public Filter filter = new Filter() {

        @Override
        public synchronized FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null constraint is treated as empty text and leads to the unfiltered cursor.
            String trimmedString = constraint != null ? constraint.toString() : "";
            hasFilterText = !TextUtils.isEmpty(trimmedString);
            String[] newFilterWords = null;
            Cursor cursor;
            if (hasFilterText) {
                String normalized = trimmedString;

                // NFD splits accented letters into a base letter plus combining marks, which the
                // next line removes, so "Rosé" is searched as "Rose".
                normalized = Normalizer.normalize(normalized, Normalizer.Form.NFD);

                normalized = normalized.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                // Example: "pinot noir" gives the words [pinot, noir] and the pattern
                // "*pinot*noir*".
                String[] currentFilterWords = normalized.split(" ");
                newFilterWords = currentFilterWords;
                StringBuilder sb = new StringBuilder(100);
                sb.append("*");
                for (String w : currentFilterWords) {
                    sb.append(w);
                    sb.append("*");
                }
                String bg = sb.toString();
                // One argument per type, matching the single MATCH (?) in each select; every
                // argument gets the same pattern.
                String[] types = new String[StyleBrowserAdapter.this.types.size()];
                for (int i = 0; i < StyleBrowserAdapter.this.types.size(); i++) {
                    types[i] = bg;
                }
                // Sorting by country count only applies when countries are requested and grapes
                // are not in the search.
                boolean prioritizeGlobalRegions = StyleBrowserAdapter.this.types.contains(SearchType.GRAPE);
                boolean includeCountryInOrder = StyleBrowserAdapter.this.withCountry && !prioritizeGlobalRegions;
                String orderingSuffix = includeCountryInOrder
                        ? "ORDER BY countrycount desc, ordering, name"
                        : "ORDER BY ordering, name";
                // includeCountryNames is false here, so the chosen orderingSuffix is used as is.
                String query = buildQuery(StyleBrowserAdapter.this.types, orderingSuffix, StyleBrowserAdapter.this.withCountry, true, false);
                cursor = DaoProvider.rawQueryWithArgs(query, types);
            } else {
                newFilterWords = null;

                // In this branch, types is the adapter's list field, since the String[] of the
                // same name exists only in the filtered branch.
                if (withCountry) {
                    cursor = cursorFor(types);
                } else {
                    cursor = allTypesCursor();
                }
                cursor.moveToFirst();
            }
            if (cursor != null) {
                results.count = cursor.getCount();
                // The cursor and its words travel together so that publishResults installs them at
                // the same time.
                results.values = new Object[]{cursor, newFilterWords};
            } else {
                results.count = 0;
                results.values = null;
            }
            return results;
        }

        @Override
        public synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // Null values leave the current cursor and filter words unchanged.
            if (results.values != null) {
                Object[] values = (Object[]) results.values;
                filterWords = (String[]) values[1];
                swapCursor((Cursor) values[0]);
            }
        }
    };

    /**
     * Looks up the four row views once per inflated row so that binding does not search for them
     * again.
     */
    public static class StyleViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public final TextView notRatedView;
        public final Chip ratingChip;
        public final TextView ratingsView;

        public StyleViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            notRatedView = itemView.findViewById(R.id.not_rated_yet);
            ratingChip = itemView.findViewById(R.id.avg_rating);
            ratingsView = itemView.findViewById(R.id.ratings);
        }
    }

    /**
     * rating is null when the clicked row had no summary with ratings.
     */
    public interface StyleSelectedListener {
        void onItemSelected(RegionSummary rating, long styleId);
    }

}
