/*
 * Provides the onboarding card, whose only content is a nested list of three social media entries
 * with icon, label and a click listener bound to this adapter. The list adapter is built in
 * onCreateItemViewHolder, so each holder owns its own list, and binding does nothing.
 * launchFindFriends starts FindFriendsActivity by class name, using its argument as the key of a
 * boolean extra set to true.
 */
package app.activityfeed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activityfeed.R;

import adapters.AdapterHost;

import ui.SocialMediaListAdapter;

public class OnboardingAdapter extends FeedSectionAdapter<OnboardingAdapter.OnboardingViewHolder> {

    public static final int DEFAULT_TYPE = 0;

    public OnboardingAdapter(AdapterHost adapterHost, FragmentActivity activity) {
        super(adapterHost, activity);
    }

    @Override
    public OnboardingViewHolder onCreateItemViewHolder(ViewGroup viewGroup) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.feed_item_onboarding, viewGroup, false);
        final OnboardingViewHolder holder = new OnboardingViewHolder(view);

        // Entries are shown in the order they are added: the Facebook, Twitter and Gmail
        // resources.
        SocialMediaListAdapter socialMediaListAdapter = new SocialMediaListAdapter(context);
        SocialMediaListAdapter.SocialMediaInfo facebookInfo =
                new SocialMediaListAdapter.SocialMediaInfo(R.drawable.ic_facebook_selected_24dp,
                        R.string.facebook,
                        new com.stripe.android.paymentsheet.j_2(this, 21));
        socialMediaListAdapter.items.add(facebookInfo);

        SocialMediaListAdapter.SocialMediaInfo twitterInfo =
                new SocialMediaListAdapter.SocialMediaInfo(R.drawable.ic_twitter_selected_24dp,
                        R.string.twitter,
                        new com.stripe.android.paymentsheet.p_2(this, 24));
        socialMediaListAdapter.items.add(twitterInfo);

        SocialMediaListAdapter.SocialMediaInfo googleInfo =
                new SocialMediaListAdapter.SocialMediaInfo(R.drawable.ic_gmail_selected_24pt,
                        R.string.gmail,
                        new com.stripe.android.paymentsheet.q_2(this, 25));
        socialMediaListAdapter.items.add(googleInfo);

        holder.socialMediaList.setAdapter(socialMediaListAdapter);


        return holder;
    }

    @Override
    public void onBindViewHolder(OnboardingViewHolder holder, int position) {
    }

    @Override
    public SectionViewHolder createViewHolderForView(ViewGroup parent, View inflatedView) {
        return null;
    }

    public final void launchFindFriends(String itemIndex) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.activities.FindFriendsActivity");
        // The argument is the extra's name, not its value, and the value is always true.
        intent.putExtra(itemIndex, true);
        context.startActivity(intent);
    }


    public static class OnboardingViewHolder extends SectionViewHolder {

        public RecyclerView socialMediaList;

        public OnboardingViewHolder(final View itemView) {
            super(itemView);

            this.socialMediaList = itemView.findViewById(R.id.social_media);
        }
    }
}
