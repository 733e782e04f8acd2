/*
 * A list of countries for one CountryListType. The host activity supplies both the data and the
 * click handling, so it must implement CountryAdapter.CountryClickListener, and the fragment must
 * be created with a "BUNDLE_KEY_TYPE" argument. Between onStart and onStop the fragment is
 * registered on EventBus. A ListRefreshEvent rebuilds the adapter from a fresh list, and a
 * CountryUpdateEvent redraws only the row whose country code matches.
 */
package com.soltator.wineexplorer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.wineexplorer.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapters.CountryAdapter;

public class CountryFragment extends Fragment {

    public CountryAdapter adapter;
    public RecyclerView recyclerView;
    public CountryAdapter.CountryClickListener listener;
    public CountryListType listType;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast throws ClassCastException if the host activity does not implement
        // CountryClickListener, and getArguments() must be non-null on the next line.
        listener = (CountryAdapter.CountryClickListener) getActivity();
        listType = (CountryListType) getArguments().getSerializable("BUNDLE_KEY_TYPE");
        // The adapter is built once per fragment instance, so each onCreateView re-attaches the
        // same adapter to its new RecyclerView.
        adapter = new CountryAdapter(listener.getCountries(listType), listener);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_fragment, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Swaps in a new adapter built from a fresh list. The adapter field is updated to the new
     * instance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(ListRefreshEvent event) {
        if (recyclerView != null) {
            adapter = new CountryAdapter(listener.getCountries(listType), listener);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events are handled only while
        // the fragment is started. Events posted while it is stopped are not seen.
        EventBus.getDefault().register(this);
    }

    @Override public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(CountryUpdateEvent event) {
        if (recyclerView != null) {
            // The adapter is read back from the RecyclerView rather than from the field. Both are
            // set together in onCreateView and in the refresh handler, so they point at the same
            // instance.
            CountryAdapter adapter = (CountryAdapter) recyclerView.getAdapter();
            String countryCode = event.countryCode;
            // This is a linear scan in which only the first row with a matching code is redrawn. A
            // null countryCode matches no row, but a country whose getCode() returns null would
            // throw.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.countries.get(i).getCode().equals(countryCode)) {
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * ListRefreshEvent carries no data, because receivers fetch the fresh list from the listener
     * themselves.
     */
    public static class ListRefreshEvent {

    }

    public static class CountryUpdateEvent {
        public final String countryCode;

        public CountryUpdateEvent(String countryCode) {
            this.countryCode = countryCode;
        }
    }

    /**
     * The list type is passed through "BUNDLE_KEY_TYPE" and handed to getCountries to choose which
     * list to show.
     */
    public enum CountryListType { POPULAR, ALL }
}
