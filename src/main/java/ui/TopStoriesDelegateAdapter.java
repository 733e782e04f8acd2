/*
 * Feeds a list of top stories to a ListDelegationAdapter whose only delegate is a TopStoryDelegate
 * built from the activity and callback, so every story row goes through it.
 */
package ui;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.TopStory;

import java.util.List;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;

public class TopStoriesDelegateAdapter extends ListDelegationAdapter<List<TopStory>> {
	public TopStoriesDelegateAdapter(FragmentActivity fragmentActivity, List<TopStory> list, TopStoryDelegate.Callback callback) {
		this.delegatesManager.addDelegate(new TopStoryDelegate(fragmentActivity, callback));
		// The list is set only after the delegate is registered.
		this.items = list;
	}
}
