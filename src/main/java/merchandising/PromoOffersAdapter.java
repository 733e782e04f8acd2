/*
 * Shows a list of exactly one row: a button labelled with the read_more string, whose click is
 * handled by an ActionClickListener2 that is given this adapter and the row's holder. The
 * activity, country manager and country are public so that listener can reach them through the
 * adapter.
 */
package merchandising;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.jsonModels.CountryManager;

import soltator.web.app.R;
import ui.ActionClickListener2;

/** The market's promo offers band: one row whose "read more" opens the country manager's note on the offers. */
public class PromoOffersAdapter extends RecyclerView.Adapter<PromoOffersAdapter.PromoViewHolder> {
    public final FragmentActivity activity;
    public final CountryManager countryManager;
    public final String country;

    public PromoOffersAdapter(FragmentActivity activity, CountryManager countryManager, String country) {
        this.activity = activity;
        this.countryManager = countryManager;
        this.country = country;
    }

    @Override
    public int getItemCount() {
        // The band is always a single row, whatever the data.
        return 1;
    }

    @Override
    public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Button readMore = new Button(parent.getContext());
        readMore.setText(R.string.read_more);
        PromoViewHolder holder = new PromoViewHolder(readMore);
        readMore.setOnClickListener(new ActionClickListener2(this, holder, 20));
        return holder;
    }

    /**
     * Nothing to bind: the button's text and click listener are set once, when the holder is made.
     */
    @Override
    public void onBindViewHolder(PromoViewHolder holder, int position) {
    }

    public static class PromoViewHolder extends RecyclerView.ViewHolder {
        public PromoViewHolder(Button readMore) {
            super(readMore);
        }
    }
}
