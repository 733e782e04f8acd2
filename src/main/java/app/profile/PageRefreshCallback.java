/*
 * Price-availability callback that, once prices arrive, asks the search results adapter to rebind
 * the rows of one page.
 */
package app.profile;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.List;

import app.auth.PriceAvailabilityHelper;

public final class PageRefreshCallback implements PriceAvailabilityHelper.PriceAvailabilityCallback {

    public final SearchAllSoltatorFragment2 fragment;

    public final long page;

    public final List items;

    @Override
    public final void onResult(PriceAvailabilityResponse response) {
        SearchAllSoltatorFragment2 fragment = this.fragment;
        long page = this.page;
        List items = this.items;
        // Rows of page p start at p times the page size. The check makes sure the whole range
        // still exists and skips a null adapter: page 2 with size 20 and 20 items needs at least
        // 60 rows, then rows 40 to 59 are rebound.
        if (fragment.wineAdapter != null && fragment.wineAdapter.getItemCount() >= fragment.pagingHelper.getPageSize() * page + items.size()) {
            fragment.wineAdapter.notifyItemRangeChanged((int) (page * fragment.pagingHelper.getPageSize()), items.size());
        }
    }

    public PageRefreshCallback(SearchAllSoltatorFragment2 fragment, long page, List items) {
        this.fragment = fragment;
        this.page = page;
        this.items = items;
    }
}
