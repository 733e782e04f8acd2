package app.market.band;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import app.callbacks.ActionClickListener;
import soltator.web.app.R;

/**
 * A card of the market's wines similar to the one scanned last: the wine's name and year; a tap on
 * its picture adds the wine to a collection (ActionClickListener case 16).
 */
public class MarketSimilarWinesHolder extends RecyclerView.ViewHolder {
    public final FragmentActivity activity;
    public final ImageView image;
    public final TextView name;
    public final TextView year;
    /** The user's wine of the card. */
    public UserVintage vintage;

    public MarketSimilarWinesHolder(FragmentActivity activity, ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_carousel_item, parent, false));
        this.activity = activity;
        image = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        year = itemView.findViewById(R.id.year);
    }

    public void bind(UserVintage userVintage) {
        this.vintage = userVintage;
        Vintage vintage = userVintage.getLocal_vintage();
        name.setText(vintage != null && vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() : null);
        year.setText(vintage != null ? vintage.getYear() : null);
        image.setOnClickListener(new ActionClickListener(this, image, 16));
    }
}
