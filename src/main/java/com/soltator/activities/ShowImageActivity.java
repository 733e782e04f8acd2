package com.soltator.activities;

import android.net.Uri;
import android.os.Bundle;

import com.soltator.views.databinding.ShowImageBinding;
import com.squareup.picasso.Picasso;

import java.io.Serializable;

/** A wine's picture ("image_uri") on its own. */
public class ShowImageActivity extends BaseActivity {
    /** The wine that the pictures show, as their pages receive it. */
    public static class ImageModel implements Serializable {
    }

    /** The wine on the picture that its buy button puts in the cart, with where the tap came from. */
    public static class ImageData {
        public com.soltator.restmanager.jsonModels.PriceAvailabilityBackend priceAvailability;
        public long requestedVintageId;
        public String userLabel;
        public com.soltator.restmanager.vivinomodels.CheckoutPriceBackend checkoutPrice;
        public Long merchantId;
        public app.auth.ScreenName screen;
        public String sourceString;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShowImageBinding binding = ShowImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Uri uri = getIntent().getParcelableExtra("image_uri");
        if (uri != null) Picasso.get().load(uri).into(binding.imageview);
    }
}
