package com.soltator.jsonModels;

import com.soltator.restmanager.vivinomodels.MerchantBackend;
import java.math.BigDecimal;
import java.util.List;

/** Backend JSON model (Gson). */
public class PurchaseOrder {
    public long id;
    public String currency_code;
    public List<PurchaseItem> items;
    public BigDecimal items_total_sum;
    public MerchantBackend merchant;
    public OrderType order_type;
}
