/*
 * Single-row band section for the taste-profile card, which keeps at most one liked and one
 * disliked preference per object type in two WinePreferenceAdapters keyed by type.
 * setTastePreferences writes all six slots through updateChip, sets each list's loaded flag from
 * the other list's size, and notifies both lists and the section. onCreateViewHolder wires the
 * chip group, the preference list, the stardust texture, the button icon from the stored logo key
 * and the click that opens onboarding. onBindViewHolder shows the set-preferences group while both
 * lists are empty and the preferences group otherwise. getLayoutId and getPageName throw
 * NullPointerException here, so a usable subclass overrides both.
 */
package market.cards;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.marketsection.R;
import com.soltator.views.StardustTextureView;
import com.soltator.views.ViewUtils;

import java.util.Iterator;
import java.util.Map;

import app.history.ObjectTabsAdapter;
import app.history.WinePreferenceAdapter;
import app.merchandising.FeatureFlags;
import app.startup.ImageLoadRunnable;
import app.soltator.events.ToggleListener;
import adapters.AdapterHost;
import androidx.core.content.ContextCompat;
import sections.BandSection;
import tasks.DelayedUpdate;
import tasks.TaskRunnable;

public class TasteProfileAdapter extends BandSection {
    public final Activity activity;
    public final long clubId;

    // My Taste cards
    public final WinePreferenceAdapter likeAdapter;
    public final WinePreferenceAdapter dislikeAdapter;

    /**
     * Centres the texture on the view horizontally in window coordinates at a fixed height of
     * 85dp; e.g. a view at x 100 that is 60 wide gives x 130, with 30 passed as its half-width.
     */
    public final void positionTextureAt(StardustTextureView textureView, View view) {
        int[] coords = {0, 0};
        view.getLocationInWindow(coords);
        int chipCenterX = coords[0] + view.getWidth() / 2;

        textureView.moveTo(new Point(chipCenterX, ViewUtils.dipToPixel(activity, 85f)), view.getWidth() / 2, view.getHeight() / 2);
    }

    public TasteProfileAdapter(@NonNull AdapterHost parent, @NonNull Activity mActivity, long id) {
        super(parent);
        activity = mActivity;
        clubId = id;

        // Both lists share the club id and FAQ label and differ only in the tab they represent.
        likeAdapter = new WinePreferenceAdapter(activity, clubId, ObjectTabsAdapter.Tab.LIKE, "FAQ - What\u2019s my taste profile");
        dislikeAdapter = new WinePreferenceAdapter(activity, clubId, ObjectTabsAdapter.Tab.DISLIKE, "FAQ - What\u2019s my taste profile");
    }

    public void setTastePreferences(
            WineStyle likedWineStyle, int likedWineStylesCount,
            WineStyle dislikedWineStyle, int dislikedWineStylesCount,
            Region likedRegion, int likedRegionsCount,
            Region dislikedRegion, int dislikedRegionsCount,
            Grape likedGrape, int likedGrapesCount,
            Grape dislikedGrape, int dislikedGrapesCount) {
        // The second argument is whether the count is positive, and the last argument picks the
        // list; a null object name removes that type's entry from the list.
        updateChip(likedWineStyle != null ? likedWineStyle.getName() : null, likedWineStylesCount > 0, getMoreLabel(likedWineStylesCount, ObjectTypeId.STYLE), ObjectTypeId.STYLE, true);
        updateChip(dislikedWineStyle != null ? dislikedWineStyle.getName() : null, dislikedWineStylesCount > 0, getMoreLabel(dislikedWineStylesCount, ObjectTypeId.STYLE), ObjectTypeId.STYLE, false);
        updateChip(likedRegion != null ? likedRegion.getName() : null, likedRegionsCount > 0, getMoreLabel(likedRegionsCount, ObjectTypeId.REGION), ObjectTypeId.REGION, true);
        updateChip(dislikedRegion != null ? dislikedRegion.getName() : null, dislikedRegionsCount > 0, getMoreLabel(dislikedRegionsCount, ObjectTypeId.REGION), ObjectTypeId.REGION, false);
        updateChip(likedGrape != null ? likedGrape.getName() : null, likedGrapesCount > 0, getMoreLabel(likedGrapesCount, ObjectTypeId.GRAPE), ObjectTypeId.GRAPE, true);
        updateChip(dislikedGrape != null ? dislikedGrape.getName() : null, dislikedGrapesCount > 0, getMoreLabel(dislikedGrapesCount, ObjectTypeId.GRAPE), ObjectTypeId.GRAPE, false);

        // Each list is marked loaded only when the other one has items.
        likeAdapter.loaded = false;
        dislikeAdapter.loaded = false;
        int count = likeAdapter.getItemCount();
        likeAdapter.loaded = dislikeAdapter.getItemCount() != 0;
        dislikeAdapter.loaded = count != 0;

        likeAdapter.notifyDataSetChanged();
        dislikeAdapter.notifyDataSetChanged();

        // Runs after both inner lists are notified, so the card rebinds with their new contents.
        notifySectionChanged();
    }

    /**
     * A non-null name replaces any entry for the same type, so each list holds at most one
     * preference per type.
     */
    public final void updateChip(String name, boolean like, String more, ObjectTypeId objId, boolean isLikeChip) {
        WinePreferenceAdapter adapter = isLikeChip ? likeAdapter : dislikeAdapter;
        WinePreferenceAdapter.WinePreference preference = name != null ?
                new WinePreferenceAdapter.WinePreference(name, like, more, objId) : null;

        if (preference == null) {
            // No name: drop the preference of this type
            Iterator<Map.Entry<ObjectTypeId, WinePreferenceAdapter.WinePreference>> it = adapter.itemsByType.entrySet().iterator();
            // Removes the first entry whose key is the same type and stops; a type with no entry
            // leaves the map as it was.
            while (it.hasNext()) {
                if (it.next().getKey() == objId) {
                    it.remove();
                    break;
                }
            }
        } else {
            adapter.itemsByType.put(objId, preference);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TasteProfileViewHolder viewHolder = (TasteProfileViewHolder) holder;
        // The default layout is used only when both lists are empty.
        boolean defaultProfile = likeAdapter.getItemCount() <= 0 &&
                dislikeAdapter.getItemCount() <= 0;
        if (defaultProfile) {
            // Override strings to show a default message.
            if (!FeatureFlags.isEnabled()) {
                viewHolder.tellUsText.setText(R.string.wine_club_you_unique_taste);
                viewHolder.tasteText.setText(R.string.wine_club_you_unique_taste_message);
            }

            viewHolder.preferencesGroup.setVisibility(View.GONE);
            viewHolder.setPreferencesGroup.setVisibility(View.VISIBLE);
        } else {
            viewHolder.preferencesGroup.setVisibility(View.VISIBLE);
            viewHolder.setPreferencesGroup.setVisibility(View.GONE);

            viewHolder.preferencesList.post(new DelayedUpdate(this, viewHolder, 10));
        }
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, the card itself.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        TasteProfileViewHolder tasteProfileViewHolder = new TasteProfileViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));

        // Styles and regions like/dislike chips.
        tasteProfileViewHolder.chipGroup.setOnCheckedChangeListener(new ToggleListener(this, tasteProfileViewHolder, parent));
        tasteProfileViewHolder.itemView.post(new androidx.core.widget.d_2(tasteProfileViewHolder, 16));

        // My Taste cards.
        tasteProfileViewHolder.preferencesList.setAdapter(likeAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.smoke_bright_backdrop_divider));
        tasteProfileViewHolder.preferencesList.addItemDecoration(dividerItemDecoration);

        tasteProfileViewHolder.chipGroupTexture.post(new TaskRunnable(this, tasteProfileViewHolder, 12));

        String pref_key_logo = CoreApplication.instance.getPreferences().getString("pref_key_logo", null);
        // The placeholder icon is set first, so the button has an icon when no logo is stored or
        // the load fails.
        tasteProfileViewHolder.setPreferencesButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_placeholder_round_32, 0, 0, 0);
        if (pref_key_logo != null) {
            ButtonIconLoader bitmapTarget = new ButtonIconLoader(this, tasteProfileViewHolder);
            int imageSize = ViewUtils.dipToPixel(activity, 32f);
            // The load is posted at 32dp square, and ButtonIconLoader swaps in the bitmap on
            // success.
            tasteProfileViewHolder.setPreferencesButton.post(new ImageLoadRunnable(pref_key_logo, imageSize, bitmapTarget, 2));
        }
        // Kind 0 opens the questionnaire or the search screen and tracks the signup action.
        tasteProfileViewHolder.setPreferencesButton.setOnClickListener(new ActionClickListener(this, 0));

        return tasteProfileViewHolder;
    }

    public final String getMoreLabel(int count, ObjectTypeId obj) {
        // Counts every item after the one shown, e.g. 3 gives 2 and a "+2 more" plural, while 0 or
        // 1 gives null; STYLE and any other type use the styles plural.
        int more = Math.max(0, count - 1);

        if (more == 0)
            return null;

        int pluralId;
        switch (obj) {
            case REGION:
                pluralId = R.plurals.plus_x_more_regions;
                break;
            case GRAPE:
                pluralId = R.plurals.plus_x_more_grapes;
                break;
            case STYLE:
            default:
                pluralId = R.plurals.plus_x_more_styles;
        }
        return activity.getResources().getQuantityString(pluralId, more, more);
    }

    public int getLayoutId() {
        throw null;
    }

    public String getPageName() {
        throw null;
    }

    /**
     * Looks up every view once per holder, so binds reuse these references.
     */
    public static class TasteProfileViewHolder extends RecyclerView.ViewHolder {
        public final ChipGroup chipGroup;
        public final StardustTextureView chipGroupTexture;
        public final Chip likeChip;
        public final Chip dislikeChip;
        public final RecyclerView preferencesList;
        public final Button setPreferencesButton;
        public final Group preferencesGroup;
        public final Group setPreferencesGroup;
        public final TextView tellUsText;
        public final TextView tasteText;

        public TasteProfileViewHolder(@NonNull View view) {
            super(view);

            chipGroup = (ChipGroup) view.findViewById(R.id.chip_group);
            chipGroupTexture = (StardustTextureView) view.findViewById(R.id.chip_group_stardust);
            likeChip = (Chip) view.findViewById(R.id.like);
            dislikeChip = (Chip) view.findViewById(R.id.dislike);

            preferencesList = (RecyclerView) view.findViewById(R.id.wine_preferences);
            setPreferencesButton = (Button) view.findViewById(R.id.set_preferences);
            preferencesGroup = (Group) view.findViewById(R.id.works_for_you_preferences_group);
            setPreferencesGroup = (Group) view.findViewById(R.id.works_for_you_set_preferences_group);
            tellUsText = (TextView) view.findViewById(R.id.tell_us);
            tasteText = (TextView) view.findViewById(R.id.your_taste);
        }
    }
}
