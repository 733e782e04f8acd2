/*
 * Lists wine styles, regions or grapes from the local database in a cursor-backed RecyclerView and
 * narrows them by typed text through a full-text MATCH. The adapter keeps one search type, a flag
 * for country data and a list of rating summaries. Its Filter builds SQL with buildQuery and
 * buildVirtualSelect, runs it, and swaps the resulting cursor in when it publishes. An empty query
 * falls back to a country-based query or to the fixed default list from queryDefaults. bindView
 * shows each row's name, with filter terms bolded, and then either a rating chip or a not-rated
 * line.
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
import java.util.Iterator;
import java.util.List;

import app.auth.ListJoiner;
import app.auth.WineStyleProvider;
import database.DaoProvider;
import search.SearchType;
import stats.RegionSummary;
import ui.BaseCursorAdapter;

public class GrapeBrowserAdapter extends BaseCursorAdapter implements Filterable {
    /**
     * The field is static, so the default select is built once and shared by every instance.
     */
    public static String cachedQuery;
    public boolean filtering;
    public final GrapeBrowserHost host;
    public Filter filter = new Filter() {
        @Override
        public synchronized Filter.FilterResults performFiltering(CharSequence charSequence) {
            Cursor cursor;
            Filter.FilterResults filterResults;
            String query = charSequence != null ? charSequence.toString() : "";
            GrapeBrowserAdapter.this.filtering = !TextUtils.isEmpty(query);
            if (GrapeBrowserAdapter.this.filtering) {
                // NFD decomposition followed by removal of combining marks strips accents, so
                // "Gewürztraminer" is searched as "Gewurztraminer". The text is split on single
                // spaces, so two spaces in a row give an empty term.
                String[] terms = Normalizer.normalize(query, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "").split(" ");
                GrapeBrowserAdapter.this.filterTerms = terms;
                // Full-text pattern: every term wrapped in wildcards
                StringBuilder sb = new StringBuilder(100);
                // The terms "pinot noir" give the pattern *pinot*noir*.
                sb.append("*");
                for (String term : terms) {
                    sb.append(term);
                    sb.append("*");
                }
                String pattern = sb.toString();
                // There is one identical argument per type, one for each MATCH placeholder. The
                // constructor stores exactly one type, so this is a single argument.
                String[] args = new String[GrapeBrowserAdapter.this.types.size()];
                for (int i = 0; i < GrapeBrowserAdapter.this.types.size(); i++) {
                    args[i] = pattern;
                }
                List<SearchType> list = GrapeBrowserAdapter.this.types;
                // Ordering by entries per country applies only when country data is requested and
                // the type is not GRAPE, because grape selects never include a countrycount
                // column.
                cursor = DaoProvider.rawQueryWithArgs(GrapeBrowserAdapter.buildQuery(list, (GrapeBrowserAdapter.this.withCountry && !list.contains(SearchType.GRAPE)) ? "ORDER BY countrycount desc, ordering, name" : "ORDER BY ordering, name", GrapeBrowserAdapter.this.withCountry, true, false), args);
            } else {
                GrapeBrowserAdapter.this.filterTerms = null;
                if (GrapeBrowserAdapter.this.withCountry) {
                    cursor = GrapeBrowserAdapter.queryWithCountry(GrapeBrowserAdapter.this.types);
                } else {
                    cursor = GrapeBrowserAdapter.queryDefaults();
                }
                cursor.moveToFirst();
            }
            // A null cursor still produces a result, with count 0, and publishResults then keeps
            // the current cursor.
            if (cursor != null) {
                filterResults = new Filter.FilterResults();
                filterResults.count = cursor.getCount();
                filterResults.values = cursor;
            } else {
                filterResults = new Filter.FilterResults();
                filterResults.count = 0;
                filterResults.values = null;
            }
            return filterResults;
        }

        @Override
        public synchronized void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            if (filterResults.values != null) {
                GrapeBrowserAdapter.this.swapCursor((Cursor) filterResults.values);
            }
        }
    };
    public final boolean withCountry;
    public final List<SearchType> types;
    /**
     * Null when not filtering; bindView bolds these terms inside names.
     */
    public String[] filterTerms;
    /**
     * bindView matches these against each row's tableid; when the list is null, every row shows as
     * not rated.
     */
    public List<RegionSummary> ratings;

    public static class ResultViewHolder extends RecyclerView.ViewHolder {
        public final Chip ratingChip;
        public final TextView ratingsView;
        public final TextView nameView;
        public final TextView notRatedView;

        public ResultViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.name);
            this.notRatedView = (TextView) view.findViewById(R.id.not_rated_yet);
            this.ratingChip = (Chip) view.findViewById(R.id.avg_rating);
            this.ratingsView = (TextView) view.findViewById(R.id.ratings);
        }
    }

    /**
     * Marker type; the click listeners cast it to GrapeBrowserActivity.
     */
    public interface GrapeBrowserHost {
    }

    public GrapeBrowserAdapter(Cursor cursor, GrapeBrowserHost grapeBrowserHost, boolean withCountry, SearchType type, List<RegionSummary> list) {
        super(cursor);
        this.host = grapeBrowserHost;
        // Every select gives rows an _id that idOffset keeps distinct per table.
        setHasStableIds(true);
        this.withCountry = withCountry;
        // With a single type, its index is 0, so buildQuery never emits a UNION prefix for this
        // adapter's queries.
        this.types = Collections.singletonList(type);
        this.ratings = list;
    }

    public static Cursor queryDefaults() {
        // This unions three fixed selects, ordered by section and then name: the first three wine
        // style ids from the provider, plus fixed region and grape ids. subList(0, 3) needs the
        // provider to return at least three ids.
        if (cachedQuery == null) {
            List<Long> ids = WineStyleProvider.getWineStyleIds();
            cachedQuery = buildDefaultSelect("WINE_STYLE", 1, ids.subList(0, 3)) + buildDefaultSelect("REGION", 2, Arrays.asList(383L, 394L, 25L)) + buildDefaultSelect("GRAPE", 3, Arrays.asList(2L, 5L, 14L)) + "ORDER BY ordering, name";
        }
        return DaoProvider.rawQuery(cachedQuery);
    }

    public static Cursor queryWithCountry(List<SearchType> list) {
        // sortByCountry is true here. For wine styles and regions, buildQuery therefore replaces
        // the given order with country name and then name, while grapes keep ordering and then
        // name.
        return DaoProvider.rawQuery(buildQuery(list, list.contains(SearchType.GRAPE) ? "ORDER BY ordering, name" : "ORDER BY countrycount desc, ordering, name", true, false, true));
    }

    // Offsets row ids per table so ids from different tables don't collide
    public static int idOffset(String str) {
        // With rowid 5, a region gets _id 1000005, a grape 2000005 and a wine style 5. Ids stay
        // distinct while wine style and region rowids stay under 1000000.
        switch (str) {
            case "REGION":
                return 1000000;
            case "GRAPE":
                return 2000000;
            default:
                return 0;
        }
    }

    /**
     * Column order is key, table name, tableid, name, ordering, _id. bindView reads tableid at
     * index 2 and name at index 3. Ordering 1 is the first select, so it takes no UNION prefix.
     */
    public static String buildDefaultSelect(String str, int ordering, List<Long> list) {
        StringBuilder sb = new StringBuilder();
        if (ordering != 1) {
            sb.append("UNION ");
        }
        sb.append("Select '");
        sb.append(str);
        // The first column joins the table name to the rowid, so 'REGION' || 12 gives REGION12.
        sb.append("' || T.rowid, '");
        sb.append(str);
        sb.append("', T.id AS tableid");
        sb.append(", T.name as name, ");
        sb.append(ordering);
        sb.append(" AS ordering,");
        sb.append(" T.rowid + ");
        sb.append(idOffset(str));
        sb.append(" AS _id");
        sb.append(" FROM ");
        sb.append(str);
        sb.append(" T");
        sb.append(" WHERE tableid IN (");
        sb.append(ListJoiner.joinWithoutNulls(list));
        sb.append(") ");
        return sb.toString();
    }

    /**
     * Concatenates one select per type in the fixed order wine style, region, grape, then adds the
     * order clause. A select gets a UNION prefix when its type is not first in list, so list must
     * name types in that same order, or the first select emitted would start with UNION.
     */
    public static String buildQuery(List<SearchType> list, String orderBy, boolean withCountry, boolean withMatch, boolean sortByCountry) {
        StringBuilder sb = new StringBuilder();
        sb.append(list.contains(SearchType.WINE_STYLE) ? buildVirtualSelect("WINE_STYLE", 1, withCountry, withMatch, false) : "");
        sb.append(list.contains(SearchType.REGION) ? buildVirtualSelect("REGION", 2, withCountry, withMatch, list.indexOf(SearchType.REGION) != 0) : "");
        // Grape selects never take country columns, whatever withCountry says.
        sb.append(list.contains(SearchType.GRAPE) ? buildVirtualSelect("GRAPE", 3, false, withMatch, list.indexOf(SearchType.GRAPE) != 0) : "");
        // sortByCountry swaps orderBy for country name and then name, unless grapes are in the
        // list, because the grape select has no C join.
        sb.append((!sortByCountry || list.contains(SearchType.GRAPE)) ? orderBy : " ORDER BY C.NAME, NAME");
        return sb.toString();
    }

    /**
     * The first six columns match buildDefaultSelect, so default and searched cursors bind the
     * same way. withCountry adds country and countrycount, taken from a per-country count
     * subquery.
     */
    public static String buildVirtualSelect(String str, int ordering, boolean withCountry, boolean withMatch, boolean union) {
        StringBuilder sb = new StringBuilder();
        if (union) {
            sb.append("UNION ");
        }
        String virtualTable = "virt_" + str;
        sb.append("Select '");
        sb.append(str);
        sb.append("' || T.rowid, '");
        sb.append(str);
        sb.append("', T.id AS tableid");
        sb.append(", T.name as name, ");
        sb.append(ordering);
        sb.append(" AS ordering,");
        sb.append(" T.rowid + ");
        sb.append(idOffset(str));
        sb.append(" AS _id");
        if (withCountry) {
            sb.append(", T.country as country");
            sb.append(", countries.count as countrycount");
        }
        sb.append(" FROM ");
        sb.append(str);
        sb.append(" T ");
        if (withCountry) {
            sb.append("JOIN (SELECT country, count(*) as count from ");
            sb.append(str);
            sb.append(" GROUP BY country) countries on T.country = countries.country ");
        }
        sb.append("JOIN ");
        sb.append(virtualTable);
        sb.append(" ON ");
        sb.append(virtualTable);
        sb.append(".rowid = T.rowid ");
        // Grapes get no COUNTRY join, so C columns are unavailable in grape selects.
        if (!"GRAPE".equals(str)) {
            sb.append(" JOIN COUNTRY C ON C.CODE = T.COUNTRY ");
        }
        if (withMatch) {
            sb.append("WHERE ");
            sb.append(virtualTable);
            sb.append(" MATCH (?) ");
        }
        return sb.toString();
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        ResultViewHolder resultViewHolder = (ResultViewHolder) viewHolder;
        // Column 2 is tableid, the table's own id. It is used both to match ratings and as the id
        // reported on click.
        long id = cursor.getLong(2);
        String name = cursor.getString(3);
        String[] terms = this.filterTerms;
        if (terms == null || terms.length <= 0) {
            resultViewHolder.nameView.setText(name);
        } else {
            TextView textView = resultViewHolder.nameView;
            textView.setText(com.soltator.views.TextUtils.addFilterBolding(textView.getContext(), name, this.filterTerms, false, R.color.ruby));
        }
        // Holders are recycled, so every bind first resets the row to not rated with no chip, then
        // checks the ratings.
        resultViewHolder.notRatedView.setVisibility(View.VISIBLE);
        if (this.types.contains(SearchType.WINE_STYLE)) {
            resultViewHolder.notRatedView.setText(R.string.you_have_not_rated_this_style);
        } else if (this.types.contains(SearchType.REGION)) {
            resultViewHolder.notRatedView.setText(R.string.you_have_not_rated_this_region);
        } else if (this.types.contains(SearchType.GRAPE)) {
            resultViewHolder.notRatedView.setText(R.string.you_have_not_rated_this_grape);
        }
        resultViewHolder.ratingsView.setVisibility(View.GONE);
        resultViewHolder.ratingChip.setVisibility(View.GONE);
        // This plain listener is replaced only when a matching summary has ratings.
        resultViewHolder.itemView.setOnClickListener(new GrapeItemClickListener(this, id));
        List<RegionSummary> list = this.ratings;
        if (list != null) {
            Iterator<RegionSummary> it = list.iterator();
            while (it.hasNext()) {
                RegionSummary next = it.next();
                // The first summary with this id decides the outcome. A match with zero ratings
                // ends the search and leaves the not-rated state.
                if (next.id == id) {
                    if (next.ratingsCount > 0) {
                        resultViewHolder.notRatedView.setVisibility(View.GONE);
                        resultViewHolder.ratingsView.setVisibility(View.VISIBLE);
                        resultViewHolder.ratingChip.setVisibility(View.VISIBLE);
                        resultViewHolder.ratingChip.setText(com.soltator.views.TextUtils.getRatingString(next.averageRating));
                        // getQuantityString picks the plural form from the count and also fills
                        // the count in as the format argument.
                        resultViewHolder.ratingsView.setText(resultViewHolder.ratingsView.getContext().getResources().getQuantityString(R.plurals.x_ratings, next.ratingsCount, Integer.valueOf(next.ratingsCount)));
                        resultViewHolder.itemView.setOnClickListener(new GrapeRatingClickListener(this, next, id));
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ResultViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grape_browser_search, viewGroup, false));
    }
}
