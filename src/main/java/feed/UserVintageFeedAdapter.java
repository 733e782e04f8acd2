package feed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

import ui.ActionClickListener2;

/**
 * The wines of a feed entry (in the news feed or the notification center), one row each; a tap on a
 * row opens the quantity picker to buy it.
 */
public class UserVintageFeedAdapter extends RecyclerView.Adapter<UserVintageFeedAdapter.VintageViewHolder> {
    public static final int VINTAGE_VIEW_TYPE = 0;

    public final Activity activity;
    public final List<UserVintage> userVintages;
    public final boolean fromNotificationCenter;

    public UserVintageFeedAdapter(Activity activity, List<UserVintage> userVintages, boolean fromNotificationCenter) {
        this.activity = activity;
        this.userVintages = userVintages;
        this.fromNotificationCenter = fromNotificationCenter;
    }

    public UserVintage getUserVintage(VintageViewHolder holder) {
        return userVintages.get(holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return userVintages.size();
    }

    @Override
    public int getItemViewType(int position) {
        return VINTAGE_VIEW_TYPE;
    }

    @Override
    public VintageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VintageViewHolder holder = new VintageViewHolder(new TextView(parent.getContext()));
        holder.itemView.setOnClickListener(new ActionClickListener2(this, holder, 15));
        return holder;
    }

    @Override
    public void onBindViewHolder(VintageViewHolder holder, int position) {
        Vintage vintage = userVintages.get(position).getLocal_vintage();
        ((TextView) holder.itemView).setText(vintage != null && vintage.getLocal_wine() != null
                ? vintage.getLocal_wine().getName() + " " + vintage.getYear() : "");
    }

    public static class VintageViewHolder extends RecyclerView.ViewHolder {
        public VintageViewHolder(TextView view) {
            super(view);
        }
    }
}
