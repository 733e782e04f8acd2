package com.stripe.android.paymentsheet;

import android.view.View;

import app.activityfeed.OnboardingAdapter;

/** The app's click dispatcher (target, kind). */
public final class j_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 21:
                ((OnboardingAdapter) target).launchFindFriends("LAUNCH_FACEBOOK_FRIENDS");
                break;
            case 17:
                followAll((app.profile.FindFriendsFragment2) target);
                break;
            // The profile's picture opens the user's preferences on the signed-in user's own page, as the
            // profile header's picture does (DispatchingClickListener kind 6).
            case 18: {
                app.profile.ProfileAdapter adapter = ((app.profile.ProfileAdapter.ProfileViewHolder) target).profileAdapter();
                if (location.LocationProvider.isCurrentUser(adapter.user)) {
                    android.app.Activity activity = adapter.fragment.getActivity();
                    activity.startActivity(new android.content.Intent(activity, com.soltator.marketsection.activities.UserPreferenceActivity.class),
                            android.app.ActivityOptions.makeSceneTransitionAnimation(activity, view, "shared_profile_image").toBundle());
                }
                break;
            }
            // The wine search's "try a new search" empties the search field and opens it for typing.
            case 20: {
                com.lapism.searchview.SearchView searchView = ((app.profile.SearchAllSoltatorFragment2) target).host.getSearchView();
                searchView.setQuery("");
                searchView.h(true);
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    /**
     * Find friends' "follow all", the counterpart of ClickHandler kind 19: with a source shown, the
     * buttons flip and each listed user not yet followed or asked is followed, or asked where the user
     * authorizes followers. Offline nothing is sent; a guest is sent to register.
     */
    private static void followAll(app.profile.FindFriendsFragment2 fragment) {
        if (fragment.source == null) {
            return;
        }
        fragment.followAllButton.setVisibility(View.GONE);
        fragment.unfollowAllButton.setVisibility(View.VISIBLE);
        search.users.SearchUserAdapter list = fragment.friendsAdapter.listTab;
        if (!connectivity.ConnectivityHelper.isOnline()) {
            connectivity.ConnectivityHelper.showOfflineMessage();
        } else if (!location.LocationProvider.isRegistered()) {
            list.activity.startActivity(new android.content.Intent().setClassName(list.activity, "com.soltator.activities.CreateNewAccountActivity"));
        } else {
            for (search.users.SearchUserAdapter.UserItem user : list.items) {
                com.soltator.databasemanager.vivinomodels.UserRelationship relationship = user.getRelationship();
                if (relationship != null && (relationship.getIs_followed_by_me() || relationship.getFollow_requested())) {
                    continue;
                }
                boolean ask = usercards.UserCardHelper.resolveVisibility(user.getId(), user.getVisibility()) == com.soltator.databasemanager.othermodels.UserVisibility.authorized;
                com.soltator.workers.SendFriendActionWorker.enqueue(user.getId(), ask ? com.soltator.workers.SendFriendActionWorker.Action.REQUESTED : com.soltator.workers.SendFriendActionWorker.Action.FOLLOW);
                if (relationship != null && ask) {
                    relationship.setFollow_requested(true);
                } else if (relationship != null) {
                    relationship.setIs_followed_by_me(true);
                    if (user.getStatistics() != null) {
                        user.getStatistics().setFollowers_count(user.getStatistics().getFollowers_count() + 1);
                    }
                }
            }
        }
        list.listAdapter.notifyDataSetChanged();
    }
}
