package viewholders;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;

/** A row or card that shows one wine, with its bottle image. */
public class WineViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public WineViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
    }
}
