/*
 * Fills list rows for vintages, caching a VintageHolder in each row's tag. From the vintage's
 * local wine it derives a region line, the wine name and a localized type. The winery name is read
 * in a guarded block. The label is loaded through Picasso, with a placeholder when the vintage has
 * no label URI. The country name uses CoreApplication.locale, and a flag drawable is shown
 * whenever a country code exists.
 */
package ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.auth.VintageStore;
import app.wine.ui.WineTypeText;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.views.ViewUtils;

import java.util.List;
import java.util.Locale;

import soltator.web.app.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class VintageListAdapter2 extends ArrayAdapter<Vintage> {
    public static class VintageHolder {
        public TextView winery;
        public TextView name;
        public TextView type;
        public ImageView image;
        public TextView region;
    }

    public final String logTag = VintageListAdapter2.class.getSimpleName();

    public LayoutInflater inflater;

    public int layoutRes;

    public VintageListAdapter2(Context context, int resource, List<Vintage> objects) {
        super(context, resource, objects);
        // The constructor's resource is kept here and used for every row that getView inflates.
        this.layoutRes = resource;
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        VintageHolder holder;

        // A missing view, or one without a holder tag, is inflated again with a null parent, so
        // the root's XML layout params are not applied.
        if (v == null || v.getTag() == null) {
            v = inflater.inflate(layoutRes, null);
            holder = new VintageHolder();
            holder.image = v.findViewById(R.id.wineimage);
            holder.name = v.findViewById(R.id.winename_textView);
            holder.winery = v.findViewById(R.id.wineryname_textView);
            holder.type = v.findViewById(R.id.txt_red);
            holder.region = v.findViewById(R.id.region_country);

            v.setTag(holder);
        } else {
            holder = (VintageHolder) v.getTag();
        }

        Vintage vintage = getItem(position);

        Wine wine = vintage.getLocal_wine();

        vintage.getWineImage();

        // Region and country code are read null-safely, so a vintage without a local wine simply
        // gets no region line.
        Region region = wine != null ? wine.getLocal_region() : null;
        String countryCode = region != null ? region.getCountry() : null;

        // With region "Rioja" and country code "es", the text is "Rioja, " plus the display name
        // of that country in CoreApplication.locale. With only the code, it is that country name
        // alone. With neither, it is null.
        String regionString;
        if (region != null && !TextUtils.isEmpty(region.getName())) {
            regionString = region.getName();

            if (!TextUtils.isEmpty(countryCode))
                regionString = new StringBuilder().append(regionString).append(", ").append(new Locale("", countryCode).getDisplayCountry(CoreApplication.locale)).toString();

        } else if (!TextUtils.isEmpty(countryCode)) {
            regionString = new Locale("", countryCode).getDisplayCountry(CoreApplication.locale);
        } else
            regionString = null;

        // The region line shows a flag when a country code exists, the region name alone without
        // one, and is hidden when there is nothing to show.
        if (holder.region != null) {
            if (!TextUtils.isEmpty(countryCode)) {
                // The flag comes from the country code alone, so a row can show a flag with the
                // country name even when the region has no name.
                final Drawable countryFlagDrawable = ViewUtils.getCountryFlagDrawable(getContext(), countryCode);

                holder.region.setCompoundDrawablesWithIntrinsicBounds(countryFlagDrawable, null, null, null);
                holder.region.setVisibility(View.VISIBLE);
                holder.region.setText(regionString);

            } else if (!TextUtils.isEmpty(regionString)) {
                holder.region.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.region.setVisibility(View.VISIBLE);
                holder.region.setText(regionString);
            } else {
                holder.region.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                holder.region.setText("");
                // The text is cleared before the view is hidden, so a reused row cannot show an
                // earlier region if it is later made visible.
                holder.region.setVisibility(View.GONE);
            }
        }


        // Without a wine, the type is cleared here; the name is set again further down, with an
        // empty fallback.
        if (wine != null) {
            holder.name.setText(wine.getName());

            holder.type.setText(WineTypeText.localizedName(wine.getType_id(), CoreApplication.instance));
        } else {
            holder.type.setText("");
        }


        if (!TextUtils.isEmpty(null)){
        }

        String winery = "";
        // getLocal_wine() is called again without a null check. An exception from these lookups is
        // logged and leaves winery as the empty string, so the row shows no winery.
        try {
            if (vintage.getLocal_wine().getLocal_winery() != null)
                winery = vintage.getLocal_wine().getLocal_winery().getName();
        } catch (Exception e) {
            Log.e(logTag, "Exception: ", e);
        }

        if (!TextUtils.isEmpty(winery)) {
            holder.winery.setText(winery);
        } else {
            holder.winery.setText(null);
        }

        if (!TextUtils.isEmpty(null)){
        }
        if (wine != null)
            holder.name.setText(wine.getName());
        else
            holder.name.setText("");

        // The label URI is resolved by VintageStore from the vintage, not from the wine object
        // used above.
        Uri wineLabelUri = VintageStore.getWineLabelUri(vintage);

        if(wineLabelUri!=null) {
            RequestCreator request = Picasso.get().load(wineLabelUri);
            // Only an error drawable is set, so the placeholder appears when loading fails and not
            // while it is in progress.
            request.error(R.drawable.thumbnail_placeholder);
            request.noFade();
            // fit() sizes the decoded label to the ImageView bounds. A null label URI skips
            // loading and shows the placeholder.
            request.fit();
            request.into(holder.image, null);
        } else {
            // Cancelling stops a pending load for this reused ImageView from replacing the
            // placeholder.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.thumbnail_placeholder);
        }
        return v;
    }
}
