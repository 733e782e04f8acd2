package com.soltator.checkout.activities;

import android.view.View;

import com.soltator.activities.BaseActivity;

import com.soltator.databasemanager.othermodels.Address;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import adapters.OptionListAdapter;
import orders.OrderItem;

/** The base of the order summary screens: the order's options and the one the user picked. */
public abstract class OrderSummaryBaseActivity extends BaseActivity {
    public final OptionListAdapter optionsAdapter = new OptionListAdapter();
    public OrderItem selectedItem;
    /** The cart that this order pays for. */
    public CartBackend cartBackend;
    /** The requests still running; the progress view hides when none is left. */
    public final AtomicInteger pendingRequests = new AtomicInteger();
    public View progressView;
    /** The order's addresses, handed on to the delivery screen. */
    public final AddressIntentData addressIntentData = new AddressIntentData();
    /** The user's addresses, one of them picked for the order. */
    public final AddressPicker addressPicker = new AddressPicker();

    public CartBackend getCartBackend() {
        return cartBackend;
    }

    /** The addresses an order screen hands on (extra "ARG_ADDRESS_INTENT_DATA"). */
    public static class AddressIntentData implements java.io.Serializable {
        public Address selectedAddress;
    }

    /** The user's addresses and the one picked; none is picked while the list is empty. */
    public static class AddressPicker {
        public final List<Address> addresses = new ArrayList<>();
        public int selected;

        public Address getSelectedAddress() {
            return selected < addresses.size() ? addresses.get(selected) : null;
        }
    }
}
