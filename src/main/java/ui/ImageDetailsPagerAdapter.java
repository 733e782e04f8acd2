/*
 * Shows one pager page per image source that is present: user scan label, bottle shot, region and
 * winery. getItemCount counts the non-null sources. typeAt maps a page index to a source in the
 * fixed order user scan, bottle shot, region, winery. createFragment builds the matching fragment
 * with its arguments in a Bundle. countOfType goes the other way and gives the page index at which
 * a type's page sits. For example, with only a user label and a region id, there are two pages: 0
 * is USER_SCAN and 1 is REGION.
 */
package ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.ShowImageActivity;
import com.soltator.fragments.PerfectBottleFragment;
import com.soltator.fragments.RegionImageDetailsFragment;
import com.soltator.fragments.UserScanFragment;
import com.soltator.fragments.WineryImageDetailsFragment;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;

public class ImageDetailsPagerAdapter extends FragmentStateAdapter {

    public final Uri bottleShotUri;
    public final Uri userLabelUri;
    public final ShowImageActivity.ImageModel imageModel;

    public final Long regionId;
    public final Long wineryId;
    public final WinerySponsorshipBackend sponsorship;

    public ImageDetailsPagerAdapter(FragmentActivity fragmentActivity,
                                    Uri bottleShotUri, Uri userLabelUri,
                                    ShowImageActivity.ImageModel imageModel,
                                    Long regionId, Long wineryId,
                                    WinerySponsorshipBackend sponsorship) {
        super(fragmentActivity);
        this.bottleShotUri = bottleShotUri;
        this.userLabelUri = userLabelUri;
        this.imageModel = imageModel;
        this.regionId = regionId;
        this.wineryId = wineryId;
        this.sponsorship = sponsorship;
    }

    @Override
    public int getItemCount() {
        // The sum runs from 0 to 4; it does not depend on imageModel or sponsorship.
        return
        // Perfect bottle
        ((bottleShotUri != null ) ? 1 : 0)
        // User scan
        + ((userLabelUri != null ) ? 1 : 0)
        // Region
        + ((regionId != null ) ? 1 : 0)
        // Winery
        + ((wineryId != null ) ? 1 : 0);
    }

    @Override
    public Fragment createFragment(int position) {
        // The page type comes from typeAt, so the order of pages follows typeAt and not the order
        // of the terms in getItemCount.
        switch (typeAt(position)) {
            case PERFECT_BOTTLE: {
                Bundle bundle = new Bundle();
                bundle.putParcelable("bottle_shot_image", bottleShotUri);
                bundle.putSerializable("model", imageModel);
                Fragment fragment = new PerfectBottleFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case USER_SCAN: {
                Bundle bundle = new Bundle();
                bundle.putParcelable("user_labeL_uri", this.userLabelUri);
                bundle.putSerializable("model", imageModel);
                Fragment fragment = new UserScanFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case WINERY_IMAGE: {
                Bundle bundle = new Bundle();
                // putLong unboxes wineryId, which is reached for every position that typeAt does
                // not match earlier.
                bundle.putLong("object_id", wineryId);
                bundle.putSerializable("ARG_WINERY_SPONSORSHIP_BACKEND", sponsorship);
                Fragment fragment = new WineryImageDetailsFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            // REGION is served by this default branch, and so is any type not listed above.
            default: {
                Bundle bundle = new Bundle();
                bundle.putLong("object_id", regionId);
                Fragment fragment = new RegionImageDetailsFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }
    }

    /**
     * Walks the sources in order, stepping index only past those that are present, so a position
     * matches the first present source whose running index equals it. Any position past user scan,
     * bottle shot and region falls through to WINERY_IMAGE.
     */
    public MoodImageDetailsActivity.ImageType typeAt(int position) {
        int index = 0;
        if (userLabelUri != null) {
            if (position == index)
                return MoodImageDetailsActivity.ImageType.USER_SCAN;
            index++;
        }

        if (bottleShotUri != null) {
            if (position == index)
                return MoodImageDetailsActivity.ImageType.PERFECT_BOTTLE;
            index++;
        }

        if (regionId != null) {
            if (position == index)
                return MoodImageDetailsActivity.ImageType.REGION;
            index++;
        }

        return MoodImageDetailsActivity.ImageType.WINERY_IMAGE;
    }

    public int countOfType(MoodImageDetailsActivity.ImageType type) {
        // Each case counts the present sources that typeAt places before the given type. For
        // example, with a user label and a bottle shot, REGION gives 2. Ordinals not listed return
        // 0.
        switch (type.ordinal()) {
            case 0: // PERFECT_BOTTLE
                return (userLabelUri != null ) ? 1 : 0;

            case 2: // REGION
                return ((bottleShotUri != null ) ? 1 : 0) + ((userLabelUri != null ) ? 1 : 0);

            case 3:
            case 4:
                // Ordinals 3 and 4 come after the region's page, when there is one.
                return countOfType(MoodImageDetailsActivity.ImageType.REGION) + (regionId != null ? 1 : 0);

            default:
                return 0;
        }
    }
}
