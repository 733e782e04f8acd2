/*
 * Shows a wine club's taste profile in a RecyclerView that has one section adapter, filled from
 * the user's locally stored style, region and grape preferences. onViewCreated builds the adapter
 * from the wine_club_id argument and binds the local data at once. Each onResume then requests the
 * server profile, merges it into the local database and binds again. bindPreferences is the one
 * place that reads the preferences and passes them to the section adapter, and it does nothing
 * until the adapter exists.
 */
package app.soldanor;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.UserRatedGrapeDao;
import com.soltator.databasemanager.vivinomodels.UserRatedRegionDao;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import app.merchandising.StyleRepository;

import app.wine.WinePreferenceUtils;

import database.DaoProvider;

import tasteprofile.TasteProfileSectionAdapter;

import ui.BaseSubscriptionAdapter;

public class TasteProfileFragment extends Fragment {

    public static final int DEFAULT_ID = 0;

    public TasteProfileFragment() {
        // The Fragment constructor overload inflates this layout, which must contain the
        // recycler_view id that onViewCreated looks up.
        super(R.layout.fragment_wine_club_faq_taste_profile);
    }

    public TasteProfileAdapter adapter;
    public SoltatorGoRestInterface api;

    /**
     * A static entry point that the network callback in onResume uses to bind again after a sync.
     */
    public static void refresh(TasteProfileFragment fragment) {
        fragment.bindPreferences();
    }

    private void bindPreferences() {
        // The adapter is only created in onViewCreated when arguments exist, so a call before
        // that, or without arguments, does nothing.
        if (adapter == null) return;
        // For each of style, region and grape, this loads one liked and one disliked item for the
        // current user, plus counts from StyleRepository. The counts are given the entity table,
        // the user table and the foreign-key column names taken from the DAOs.
        WineStyle likedStyle =
                StyleRepository.findStyle(CoreApplication.getCurrentUserId(), WinePreferenceGroup.INTERESTED);
        int likedPrefWeight = StyleRepository.countLiked(DaoProvider.getWineStyleDao().getTablename(),
                DaoProvider.getUserWineStyleDao().getTablename(),
                UserWineStyleDao.Properties.Style_id.columnName,
                CoreApplication.getCurrentUserId(),
                ObjectTypeId.STYLE);

        WineStyle dislikedStyle =
                StyleRepository.findStyle(CoreApplication.getCurrentUserId(), WinePreferenceGroup.UNINTERESTED);
        int dislikedPrefWeight = StyleRepository.countDisliked(DaoProvider.getWineStyleDao().getTablename(),
                DaoProvider.getUserWineStyleDao().getTablename(),
                UserWineStyleDao.Properties.Style_id.columnName,
                CoreApplication.getCurrentUserId(), ObjectTypeId.STYLE);

        Region likedRegion =
                StyleRepository.findRegion(CoreApplication.getCurrentUserId(), WinePreferenceGroup.INTERESTED);
        int likedRegionWeight = StyleRepository.countLiked(DaoProvider.getRegionDao().getTablename(),
                DaoProvider.getUserRatedRegionDao().getTablename(),
                UserRatedRegionDao.Properties.RegionId.columnName,
                CoreApplication.getCurrentUserId(), ObjectTypeId.REGION);

        Region dislikedRegion =
                StyleRepository.findRegion(CoreApplication.getCurrentUserId(), WinePreferenceGroup.UNINTERESTED);
        int dislikedRegionWeight = StyleRepository.countDisliked(DaoProvider.getRegionDao().getTablename(),
                DaoProvider.getUserRatedRegionDao().getTablename(),
                UserRatedRegionDao.Properties.RegionId.columnName,
                CoreApplication.getCurrentUserId(), ObjectTypeId.REGION);

        Grape likedGrape =
                StyleRepository.findGrape(CoreApplication.getCurrentUserId(), WinePreferenceGroup.INTERESTED);
        int likedGrapeWeight = StyleRepository.countLiked(DaoProvider.getGrapeDao().getTablename(),
                DaoProvider.getUserRatedGrapeDao().getTablename(),
                UserRatedGrapeDao.Properties.GrapeId.columnName,
                CoreApplication.getCurrentUserId(), ObjectTypeId.GRAPE);

        Grape dislikedGrape =
                StyleRepository.findGrape(CoreApplication.getCurrentUserId(), WinePreferenceGroup.UNINTERESTED);
        int dislikedGrapeWeight = StyleRepository.countDisliked(DaoProvider.getGrapeDao().getTablename(),
                DaoProvider.getUserRatedGrapeDao().getTablename(),
                UserRatedGrapeDao.Properties.GrapeId.columnName,
                CoreApplication.getCurrentUserId(), ObjectTypeId.GRAPE);

        // Passes twelve values as item and count pairs, in the order style, region, grape, with
        // liked before disliked in each.
        adapter.profileAdapter.setTastePreferences(likedStyle, likedPrefWeight, dislikedStyle,
                dislikedPrefWeight, likedRegion, likedRegionWeight, dislikedRegion,
                dislikedRegionWeight, likedGrape, likedGrapeWeight, dislikedGrape,
                dislikedGrapeWeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // api must be set before the fragment resumes, because it is dereferenced here without a
        // check.
        api.getWinePreferenceProfile(CoreApplication.getCurrentUserId()).enqueue(new retrofit2.Callback<WinePreferenceProfileBackend>() {
            @Override
            public void onResponse(retrofit2.Call<WinePreferenceProfileBackend> call,
                          retrofit2.Response<WinePreferenceProfileBackend> response) {
                // A non-successful reply skips the sync but still binds again from local data
                // below.
                if (response.isSuccessful()) {
                    try {
                        // A sync exception is logged and the rebind still runs, so the screen
                        // keeps showing the preferences already stored.
                        WinePreferenceUtils.syncPreferences(CoreApplication.getCurrentUserId(), response.body());
                    } catch (Exception e) {
                        Log.e("WineClubFAQTasteProfileFragment", "Exception", e);
                    }
                }
                refresh(TasteProfileFragment.this);
            }

            @Override
            public void onFailure(retrofit2.Call<WinePreferenceProfileBackend> call, Throwable t) {
                Log.e("WineClubFAQTasteProfileFragment", "onFailure");

                // A network failure also binds again, so the screen reflects what is already
                // stored locally.
                refresh(TasteProfileFragment.this);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments no adapter is created, so bindPreferences does nothing for this view.
        if (getArguments()==null) return;

        // getLong returns 0 when the key is missing.
        long wineClubId = getArguments().getLong("wine_club_id");

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        adapter = new TasteProfileAdapter(getActivity(), wineClubId);

        recyclerView.setAdapter(adapter);

        bindPreferences();
    }

    /**
     * A subscription adapter that holds a single taste profile section, and the section gets a
     * reference back to this outer adapter.
     */
    public static class TasteProfileAdapter extends BaseSubscriptionAdapter {

        public final TasteProfileSectionAdapter profileAdapter;

        public TasteProfileAdapter(Activity activity, long wineClubId) {
            profileAdapter = new TasteProfileSectionAdapter(this, activity, wineClubId);

            // Adds the section to the sections list inherited from BaseSubscriptionAdapter.
            sections.add(profileAdapter);
        }
    }
}
