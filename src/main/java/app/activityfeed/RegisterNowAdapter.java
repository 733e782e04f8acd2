/*
 * Shows a single "register now" card whose click listener is attached once when the holder is
 * created. Binding does nothing, since the card has no data that depends on the position.
 */
package app.activityfeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.activityfeed.R;

import adapters.AdapterHost;

public class RegisterNowAdapter extends FeedSectionAdapter<RegisterNowAdapter.RegisterNowViewHolder> {

    public static final int DEFAULT_TYPE = 0;

    public RegisterNowAdapter(AdapterHost adapterHost, FragmentActivity activity) {
        super(adapterHost, activity);
    }


    @Override
    public RegisterNowViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_register_now, viewGroup, false);
        final RegisterNowViewHolder holder = new RegisterNowViewHolder(view);

        // Attached at creation, so recycled holders keep this listener without needing it reset on
        // bind.
        holder.registerNowView.setOnClickListener(new com.stripe.android.paymentsheet.ui.a_2(this, 26));

        return holder;
    }

    @Override
    public void onBindViewHolder(RegisterNowViewHolder holder, int position) {

    }

    @Override
    public SectionViewHolder createViewHolderForView(ViewGroup parent, View inflatedView) {
        return null;
    }


    public static class RegisterNowViewHolder extends SectionViewHolder {

        public final TextView registerNowView;

        public RegisterNowViewHolder(final View itemView) {
            super(itemView);

            this.registerNowView = itemView.findViewById(R.id.register_now);
        }
    }
}
