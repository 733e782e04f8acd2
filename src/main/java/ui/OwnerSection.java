/*
 * Supplies one band section for the profile list: it inflates the platform's single-line text row
 * and fills it with the pluralized count of the user's ratings.
 */
package ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.User;

import adapters.AdapterHost;
import sections.BandSection;
import soltator.web.app.R;

/** The signed-in user's own row on their profile: how many wines they rated. */
public class OwnerSection extends BandSection {
    public final User user;
    public final FragmentActivity activity;
    public final AdapterHost adapter;
    /**
     * This field is not final, so a caller may change it, and the new value shows only after the
     * row is bound again.
     */
    public int ratingsCount;

    public OwnerSection(User user, AdapterHost host, FragmentActivity activity, int ratingsCount) {
        super(host);
        this.user = user;
        this.adapter = host;
        this.activity = activity;
        this.ratingsCount = ratingsCount;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // The anonymous subclass is needed because RecyclerView.ViewHolder is abstract, and the
        // root of simple_list_item_1 is itself a TextView, which the cast in bindViewHolder relies
        // on.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    /**
     * The count is passed twice, once to pick the plural form and once as the format argument, so
     * 1 takes the singular string and 5 the plural.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(activity.getResources().getQuantityString(R.plurals.ratings_plural, ratingsCount, ratingsCount));
    }
}
