package ui;

import androidx.fragment.app.FragmentActivity;

import com.soltator.jsonModels.TopStory;

import java.util.List;

import delegates.DelegateManager;
import delegates.DelegationAdapter;

public class TopStoriesDelegateAdapter extends DelegationAdapter<List<TopStory>> {
	public TopStoriesDelegateAdapter(FragmentActivity fragmentActivity, List<TopStory> list, TopStoryDelegate.Callback callback) {
		DelegateManager<List<TopStory>> manager = this.delegatesManager;
		TopStoryDelegate delegate = new TopStoryDelegate(fragmentActivity, callback);
		// Registers the delegate under the first view type that is still free.
		int viewType = manager.delegates.m();
		while (manager.delegates.h(viewType) != null) {
			// The search stops before 2147483646, which is kept for the fallback delegate. Running
			// out of free types throws instead of taking that slot.
			if (++viewType == 2147483646) {
				throw new IllegalArgumentException("Oops, we are very close to Integer.MAX_VALUE. It seems that there are no more free and unused view type integers left to add another AdapterDelegate.");
			}
		}
		if (viewType == 2147483646) {
			throw new IllegalArgumentException("The view type = 2147483646 is reserved for fallback adapter delegate (see setFallbackDelegate() ). Please use another view type.");
		}
		// If the chosen slot is already taken, this throws and names the delegate registered
		// there.
		if (manager.delegates.i(viewType, null) != null) {
			throw new IllegalArgumentException(android.support.v4.media.a_2.d("An AdapterDelegate is already registered for the viewType = ",
					viewType, ". Already registered AdapterDelegate is ").append(manager.delegates.i(viewType, null)).toString());
		}
		manager.delegates.k(viewType, delegate);
		// The list is set only after registration succeeds, so a failed registration leaves items
		// unset.
		this.items = list;
	}
}
