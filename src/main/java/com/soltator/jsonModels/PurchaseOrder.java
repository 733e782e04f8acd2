package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.PickupLocation;
import java.math.BigDecimal;
import java.util.List;

/** Backend JSON model (Gson). */
public class PurchaseOrder {
    public String id;
    public String currency_code;
    public List<PurchaseItem> items;
    public BigDecimal items_total_sum;
    public MerchantBackend merchant;
    public OrderType order_type;
    /** "cancelled" once the order is cancelled. */
    public String status;
    public Shipping shipping;
    public Billing billing;
    public PickupLocation pickup_location;
    public Payment payment;
    /** The total the user saw when paying. */
    public BigDecimal seen_total;
    public String coupon_code;
    /** The page that confirms a card payment. */
    public String pay_confirm_url;

    /** How the order is paid: the card's Stripe token and the billing address. */
    public static class Payment {
        public String stripe_token;
        public com.soltator.databasemanager.othermodels.Address address;
    }
}
