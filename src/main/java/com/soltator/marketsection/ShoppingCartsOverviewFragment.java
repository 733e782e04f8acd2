/*
 * Lists the user's carts in a plain RecyclerView and acts as the adapter's host. The adapter
 * reports a chosen cart, a failed load or a finished load back through the three host methods. A
 * chosen cart is passed on to the hosting activity to show, and a finished load redraws every row.
 */
package com.soltator.marketsection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.activities.ShoppingCartActivity;
import com.soltator.restmanager.vivinomodels.CartBackend;

import app.auth.CartValidator;
import app.auth.RemoteConfigManager2;
import app.history.CartOverviewAdapter;

/** The user's carts, one row each, when there is more than one; a cart's row opens it in the cart screen. */
public class ShoppingCartsOverviewFragment extends Fragment implements CartOverviewAdapter.CartOverviewHost {
    public CartOverviewAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter is built over the static CartValidator.carts list and the remote config
        // instance.
        adapter = new CartOverviewAdapter(requireActivity(), CartValidator.carts, this, RemoteConfigManager2.getInstance());
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Casts the host activity, so attaching this fragment to any activity other than
     * ShoppingCartActivity fails here with a ClassCastException.
     */
    public void onCartSelected(CartBackend cart) {
        ((ShoppingCartActivity) requireActivity()).showCart(cart, true);
    }

    /**
     * Only shows a long toast; the list keeps whatever rows it had.
     */
    public void onLoadFailed() {
        Toast.makeText(requireContext(), R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_LONG).show();
    }

    public void onOverviewLoaded() {
        adapter.notifyDataSetChanged();
    }
}
