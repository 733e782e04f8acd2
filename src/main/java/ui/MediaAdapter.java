/*
 * Shows a list of Img items as image tiles. The owner fills the images list, and each tile is
 * inflated from media_item. Binding asks Picasso to load the item's content URL into the tile's
 * ImageView, fitted to the view and center-cropped.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activityfeed.R;
import com.soltator.models.Img;

import java.util.ArrayList;
import java.util.List;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class MediaAdapter extends RecyclerView.Adapter {

  /**
   * Backing data, read by position in both binding and the click handler. Callers change this list
   * directly, so they must notify the adapter themselves.
   */
  public final List<Img> images = new ArrayList<>(100);

  public final FragmentActivity activity;

  public MediaAdapter(FragmentActivity activity) {
    this.activity = activity;
  }

  @Override public int getItemCount() {
    return images.size();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    MediaViewHolder vh = new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false));

    vh.image.setOnClickListener(button -> {
      // The position is read at click time, not at creation, because the same holder is rebound to
      // other items as rows recycle.
      int position =  vh.getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
        return;
      }
      Img img = images.get(position);
    });
    return vh;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    MediaViewHolder vh = (MediaViewHolder) holder;
    Img img = images.get(position);
    // Any exception while building the request clears the view, so it does not keep the image
    // of a previously bound item.
    try {
      // Load the image from its url
      RequestCreator imageRequest = Picasso.get().load(img.getContentUrl());

      imageRequest.fit();

      imageRequest.centerCrop();

      imageRequest.into(vh.image, null);
    } catch (Exception e) {
      // Cancelling first stops a request already started for this view from filling it later.
      Picasso.get().cancelRequest(vh.image);
      vh.image.setImageDrawable(null);
    }
  }

  /**
   * Caches the tile's ImageView so binding does not search the view tree each time.
   */
  public static class MediaViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public MediaViewHolder(View v) {
      super(v);
      image = (ImageView) v.findViewById(R.id.image);
    }
  }
}
