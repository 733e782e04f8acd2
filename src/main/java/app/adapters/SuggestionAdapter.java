/*
 * Shows a wine search suggestion as plain text rows. Row 0 is the title from getTitle, and row n
 * is vintages[n-1], so the count is one more than the list's size. Tapping a vintage row opens the
 * wine detail screen with that vintage's id. The title row has its listener cleared. The fragment
 * manager, merchant and grape deepdive are only stored here.
 */
package app.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import java.util.List;

/**
 * The wine search's suggestion for a grape, wine style or country the text named: a title row with
 * its name, then its wines; a tap on a wine opens its page.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AppCompatActivity activity;
    public final FragmentManager fragmentManager;
    public final List<Vintage> vintages;
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;
    public final Merchant merchant;
    public final GrapeDeepdive grapeDeepdive;

    public SuggestionAdapter(AppCompatActivity activity, FragmentManager fragmentManager, List<Vintage> vintages, Grape grape, WineStyle wineStyle,
                             Country country, Merchant merchant, GrapeDeepdive grapeDeepdive) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.vintages = vintages;
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
        this.merchant = merchant;
        this.grapeDeepdive = grapeDeepdive;
    }

    /** The suggestion's name: the grape's, else the style's, else the country's. */
    public String getTitle() {
        // With none of grape, style or country set, the title is the empty string; merchant is
        // never consulted.
        return grape != null ? grape.getName() : wineStyle != null ? wineStyle.getName() : country != null ? country.getName() : "";
    }

    @Override
    public int getItemCount() {
        // An empty vintages list still yields one row, the title.
        return vintages.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        if (position == 0) {
            row.setText(getTitle());
            // Without this, a recycled holder that last showed a wine would still open that wine
            // from the title row.
            row.setOnClickListener(null);
            return;
        }
        // Position 3, for example, shows vintages.get(2), since the title takes position 0.
        Vintage vintage = vintages.get(position - 1);
        // A wine named Reserva with year 2015 shows "Reserva 2015"; with a null year, just
        // "Reserva"; with no local wine, the year alone.
        row.setText(vintage.getLocal_wine() != null ? vintage.getLocal_wine().getName() + (vintage.getYear() != null ? " " + vintage.getYear() : "") : vintage.getYear());
        // The vintage is captured at bind time, so a recycled row opens the wine it now shows; its
        // id goes in the VINTAGE_ID extra.
        row.setOnClickListener(v -> activity.startActivity(new Intent().setClassName(activity, "com.soltator.activities.WineDetailActivity")
                .putExtra("VINTAGE_ID", vintage.getId())));
    }
}
