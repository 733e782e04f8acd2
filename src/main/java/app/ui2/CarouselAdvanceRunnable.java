/*
 * Posted task that moves the preference screen's view pager one page past the given position with
 * a smooth scroll, wrapping to the first page after the last.
 */
package app.ui2;

import androidx.viewpager2.widget.ViewPager2;

import com.soltator.marketsection.activities.UserPreferenceActivity;

public final class CarouselAdvanceRunnable implements Runnable {
    public final CarouselHolder host;
    public final int position;

    public CarouselAdvanceRunnable(CarouselHolder host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void run() {
        CarouselHolder carouselHolder = this.host;
        int position = this.position;
        UserPreferenceActivity userPreferenceActivity = carouselHolder.activity;
        ViewPager2 viewPager2 = userPreferenceActivity.binding.viewPager;
        int next = position + 1;
        // For example, with 4 pages, position 3 gives next = 4, which is not below the count, so
        // page 0 is shown.
        viewPager2.setCurrentItem(next >= userPreferenceActivity.pagerAdapter.getItemCount() ? 0 : next, true);
    }
}
