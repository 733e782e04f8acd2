/*
 * Inflates one share-target row and keeps its picture, its label and its post switch, so callers
 * can fill and read the row without repeating the lookups.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.views.R;

/** Holds the views of R.layout.item_social_media: a share target's row with its switch. */
public final class ItemSocialMediaBinding {
  private final View rootView;
  public final ImageView socialMediaImage;
  public final TextView sharOnSocialMedia;
  public final CompoundButton postSwitch;

  private ItemSocialMediaBinding(View rootView) {
    this.rootView = rootView;
    this.socialMediaImage = rootView.findViewById(R.id.social_media_image);
    // The field name sharOnSocialMedia follows the view id shar_on_social_media.
    this.sharOnSocialMedia = rootView.findViewById(R.id.shar_on_social_media);
    this.postSwitch = rootView.findViewById(R.id.post_switch);
  }

  public View getRoot() {
    return rootView;
  }

  public static ItemSocialMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the stored root is the parent, and the lookups search all of it.
    return new ItemSocialMediaBinding(inflater.inflate(R.layout.item_social_media, parent, attachToParent));
  }
}
