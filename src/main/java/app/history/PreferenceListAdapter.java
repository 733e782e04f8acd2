/*
 * Shows a list of a user's wine preference records as rows. Each row's title comes from a name map
 * keyed by the record's object id, and its subtitle is picked from the record's type, source and
 * object kind. Tapping a row passes that record and the adapter's stored input text to the router.
 * The row count follows the record list, and a null list gives zero rows.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;

import actions.ItemAction;

import java.util.List;
import java.util.Map;

public class PreferenceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<UserWinePreferenceBackend> backends;
    /**
     * Titles come from this map by objectId, and an id with no entry shows an empty title rather
     * than null.
     */
    public final Map<Long, String> namesById;
    public final String inputText;
    public final ItemAction router;

    public PreferenceListAdapter(final Context context, final List<UserWinePreferenceBackend> backends, final Map<Long, String> namesById, final String inputText, final ItemAction router) {
        super();
        this.context = context;
        this.backends = backends;
        this.namesById = namesById;
        this.inputText = inputText;
        this.router = router;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing on
        // size().
        return this.backends != null ? this.backends.size() : 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PreferenceViewHolder p = (PreferenceViewHolder) holder;

        final UserWinePreferenceBackend b = this.backends.get(position);

        p.title.setText(this.namesById.containsKey(b.objectId) ? this.namesById.get(b.objectId) : "");
        // The subtitle is cleared first because holders are reused. A record that matches no
        // branch below, such as a ratings record of another object kind, would otherwise keep the
        // previous row's text.
        p.subTitle.setText("");
        // Declared preferences take the input-based label whatever their source, and only
        // non-declared ones are split by source and object kind.
        if (TypeOf.DECLARED.equals(b.typeOf)) {
            p.subTitle.setText(R.string.based_on_your_input);
        } else {
            if (Source.RATINGS.equals(b.source)) {
                if (ObjectTypeId.STYLE.equals(b.objectTypeId)) {
                    p.subTitle.setText(R.string.you_usually_like_this_style);
                } else if (ObjectTypeId.GRAPE.equals(b.objectTypeId)) {
                    p.subTitle.setText(R.string.you_usually_like_this_grape);
                } else if (ObjectTypeId.REGION.equals(b.objectTypeId)) {
                    p.subTitle.setText(R.string.you_usually_like_this_region);
                }
            } else if (Source.SCANS.equals(b.source)) {
                p.subTitle.setText(R.string.from_your_scans);
            } else if (Source.LOOKUPS.equals(b.source)) {
                p.subTitle.setText(R.string.from_your_searches);
            }
        }

        // The listener is set again on every bind so that it captures this row's record and not
        // the one the holder last showed.
        p.itemView.setOnClickListener(v -> router.handle(b, this.inputText));
        // The divider is hidden only under the last row. With three records, positions 0 and 1
        // show it and position 2 hides it.
        p.divider.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preference_list_item, parent, false);
        return new PreferenceViewHolder(view);
    }

    public class PreferenceViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final TextView subTitle;
        public final View divider;

        public PreferenceViewHolder(final View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.item_title);
            this.subTitle = itemView.findViewById(R.id.item_sub_title);
            this.divider = itemView.findViewById(R.id.divider);
        }
    }
}
