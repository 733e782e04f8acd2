package com.soltator.checkout.activities;

import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.widget.SearchView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.AddressWSPayload;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import addressfinder.AddressFinderViewModel;
import app.callbacks2.ViewCallbackAdapter;
import app.shipping.ShippingViewModel;
import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import soltator.web.app.R;

/**
 * Finds an address as the user types, in the cart's shipping country (extra "shipping_country"
 * without a cart); with "return_address_only" it answers the chosen address's text, else the
 * address's fields.
 */
public class AddressFinderActivity extends BaseActivity {
    public CartBackend cart;
    public String shippingCountry;
    public boolean returnAddressOnly;
    /** The kind of partial address the user drilled into, if any. */
    public String selectedAddressType;
    public AddressFinderViewModel viewModel;
    /** Whether the cart's merchant ships to where the device is. */
    public ShippingViewModel shippingViewModel;
    public Binding binding;
    public final AddressLookup addressLookup = new AddressLookup();
    public final List<AddressWSPayload> addresses = new ArrayList<>();
    public final AddressFinderAdapter adapter = new AddressFinderAdapter(addresses, new ViewCallbackAdapter(this));

    public static class Binding {
        public final SearchView searchView;
        public final View progress;
        public final RecyclerView results;

        Binding(AddressFinderActivity activity) {
            searchView = activity.findViewById(R.id.search_view);
            progress = activity.findViewById(R.id.progress_bar);
            results = activity.findViewById(R.id.recycler_view);
        }
    }

    /** Asks the backend for the addresses that match a query (inside a drill-down group when given). */
    public class AddressLookup {
        private Call<List<AddressWSPayload>> pending;

        public void search(String query, String addressType, String drilldownId) {
            if (pending != null) pending.cancel();
            final Call<List<AddressWSPayload>> current = ApiClient.getInstance().getService().searchAddresses(shippingCountry, query, addressType, drilldownId);
            pending = current;
            current.enqueue(new Callback<List<AddressWSPayload>>() {
                @Override
                public void onResponse(Call<List<AddressWSPayload>> call, Response<List<AddressWSPayload>> response) {
                    if (current != pending) return;
                    addresses.clear();
                    if (response.isSuccessful() && response.body() != null) addresses.addAll(response.body());
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Call<List<AddressWSPayload>> call, Throwable error) {
                    if (current != pending) return;
                    addresses.clear();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_finder);
        binding = new Binding(this);
        binding.results.setLayoutManager(new LinearLayoutManager(this));
        binding.results.setAdapter(adapter);
        viewModel = new ViewModelProvider(this).get(AddressFinderViewModel.class);
        shippingViewModel = new ViewModelProvider(this).get(ShippingViewModel.class);
        shippingCountry = getIntent().getStringExtra("shipping_country");
        returnAddressOnly = getIntent().getBooleanExtra("return_address_only", false);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                addressLookup.search(query, selectedAddressType, null);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                addressLookup.search(newText, selectedAddressType, null);
                return true;
            }
        });
    }

    public void showProgress(boolean show) {
        binding.progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the progress while the device's location is looked up. */
    public void setLoading(boolean loading) {
        showProgress(loading);
    }

    /** Answers the chosen address's fields (RESULT_OK), or stays open when they could not be fetched. */
    public static void showAddress(AddressFinderActivity activity, HashMap<String, String> address) {
        if (address == null) return;
        activity.setResult(RESULT_OK, new Intent().putExtra("address", address));
        activity.supportFinishAfterTransition();
    }

    /** The cart took the picked address: the stored carts' screens are told. */
    public void onCartUpdated() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.models.CartChangedEvent());
    }

    public void setProgressVisible(boolean visible) {
        showProgress(visible);
    }

    /** Answers the address that the device's location found, as the chosen address's fields. */
    public static void selectAddress(AddressFinderActivity activity, Address address) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("street", address.getThoroughfare());
        fields.put("city", address.getLocality());
        fields.put("state", address.getAdminArea());
        fields.put("zip", address.getPostalCode());
        fields.put("country", address.getCountryCode());
        showAddress(activity, fields);
    }
}
