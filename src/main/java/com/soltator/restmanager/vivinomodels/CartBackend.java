/*
 * A cart as the cart calls return it: one merchant's items and totals, plus the shipping, pickup,
 * ice pack and coupon choices that updateCart sets through PutCartBody.
 */
package com.soltator.restmanager.vivinomodels;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;

/** Backend JSON model (Gson). */
public class CartBackend {
    public Long id;
    public long merchant_id;
    public MerchantBackend merchant;
    public List<CartItemBackend> items;
    public Currency currency;
    public BigDecimal total_amount;
    public int total_bottle_count;
    public boolean valid;
    public String shipping_country;
    public String shipping_state;
    public String shipping_zip;
    public Long carrier_service_system_id;
    public Long pickup_location_id;
    public Boolean ice_pack;
    public BigDecimal ice_pack_option_amount;
    public IcePacksBackend.Support ice_pack_support;
    public com.soltator.databasemanager.othermodels.Coupon coupon_discount;

    public IcePacksBackend.Support getIcePackSupportValue() {
        return ice_pack_support;
    }

    /**
     * True whenever the backend sent any support value, FREE or PAID; a missing value means no ice
     * pack option.
     */
    public boolean supportsIcePack() {
        return ice_pack_support != null;
    }
}
