/*
 * Fills rows of a wine search result list. Rows keep a SearchWineHolder as their tag so that
 * reused rows skip the view lookups. Each row shows the wine name, a winery name with a fallback,
 * a localized wine type and a label image through Picasso. The adapter's wineType and
 * wineryFallback fill in for results that lack their own values.
 */
package ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.wine.ui.WineTypeText;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.restmanager.jsonModels.SearchWines;

import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

public class SearchWineAdapter extends ArrayAdapter<SearchWines> {

    /**
     * getView reads items from this list by position rather than through getItem.
     */
    public List<SearchWines> wines;
    public LayoutInflater inflater;
    public WineType wineType;
    public String wineryFallback;

    public static class SearchWineHolder {
        public TextView winery;
        public TextView name;
        public TextView type;
        public ImageView image;
    }

    /**
     * Rows always use this layout; the resource passed to the constructor goes only to the
     * ArrayAdapter superclass.
     */
    public int layoutRes = R.layout.changewinelist_item;

    public SearchWineAdapter(Context context, int resource, List<SearchWines> wines, WineType wineType, String wineryFallback) {
        super(context, resource, wines);
        this.wines = wines;
        this.wineType = wineType;
        this.wineryFallback = wineryFallback;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        SearchWineHolder holder;
        // A reused view with no tag is treated like a missing one and inflated again, because it
        // cannot provide a holder.
        if (v == null || v.getTag() == null) {
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied.
            v = inflater.inflate(layoutRes, null);
            holder = new SearchWineHolder();
            holder.image = v.findViewById(R.id.wineimage);
            holder.name = v.findViewById(R.id.winename_textView);
            holder.winery = v.findViewById(R.id.wineryname_textView);
            holder.type = v.findViewById(R.id.txt_red);
            // The placeholder is set at inflation. A recycled row whose wine has no label
            // gets it again below.
            holder.image.setImageResource(R.drawable.thumbnail_placeholder);
            v.setTag(holder);
        } else {
            holder = (SearchWineHolder) v.getTag();
        }

        SearchWines wine = wines.get(position);

        holder.name.setText(wine.wine_name);

        if (!TextUtils.isEmpty(null)) {
        }

        // The result's own winery wins, then the fallback. If both are empty, the TextView is
        // cleared.
        if (!TextUtils.isEmpty(wine.winery_name)) {
            holder.winery.setText(wine.winery_name);
        } else if (!TextUtils.isEmpty(wineryFallback)) {
            holder.winery.setText(wineryFallback);
        } else {
            holder.winery.setText("");
        }

        // When the result has no type, the adapter's default wineType is shown and also stored as
        // the type view's tag. The branch for a result with its own type does not set or reset
        // that tag.
        WineType localWineType = wine.wine_type;
        if (localWineType == null) {
            holder.type.setText(WineTypeText.localizedName(wineType, CoreApplication.instance));
            holder.type.setTag(wineType);
        } else {
            holder.type.setText(WineTypeText.localizedName(wine.wine_type, CoreApplication.instance));
        }

        if (!TextUtils.isEmpty(null)){
        }

        holder.name.setText(wine.wine_name);

        Uri wineLabelUri = wine.wine_label;
        // While the label loads, and if it fails, the placeholder is shown.
        if (wineLabelUri != null) {
            RequestCreator request = Picasso.get().load(wineLabelUri);
            request.noFade();
            request.placeholder(R.drawable.thumbnail_placeholder);
            request.error(R.drawable.thumbnail_placeholder);
            request.into(holder.image, null);
        } else {
            // Cancelling stops an earlier load for this reused ImageView from replacing the
            // placeholder later.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.thumbnail_placeholder);
        }
        return v;
    }
}
