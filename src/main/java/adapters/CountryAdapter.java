/*
 * Shows the countries handed in by the caller, one inflated TextView row each, and reports a tap
 * through CountryClickListener. The constructor keeps the caller's list object, so changes the
 * caller makes show up after the adapter is notified.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.wineexplorer.R;
import com.soltator.wineexplorer.fragments.CountryFragment.CountryListType;

import java.util.List;

/** Rows of country names; a tap hands the country to the listener. */
public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Country> countries;
    public final CountryClickListener listener;

    /** The host of a country list: it supplies the countries and takes the taps. */
    public interface CountryClickListener {
        /**
         * Lets the host supply a list for each CountryListType; this adapter itself only calls
         * onCountryClicked.
         */
        List<Country> getCountries(CountryListType type);

        void onCountryClicked(Country country);
    }

    public CountryAdapter(List<Country> countries, CountryClickListener listener) {
        this.countries = countries;
        this.listener = listener;
    }

    @Override public int getItemCount() {
        return countries.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Binding casts the inflated root to TextView, so the root of the followers_item layout
        // has to be a TextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.followers_item, parent, false)) {};
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Country country = countries.get(position);
        ((TextView) holder.itemView).setText(country.getName());
        // The lambda captures the country bound at this moment. Rebinding a recycled row replaces
        // the listener, so a tap always reports the row's current country.
        holder.itemView.setOnClickListener(v -> listener.onCountryClicked(country));
    }
}
