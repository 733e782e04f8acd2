package com.soltator.marketsection;

import androidx.fragment.app.Fragment;

import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.List;

import upselling.UpsellingSection;

/** The wines offered with an order, and the order. */
public class UpsellingFragment extends Fragment implements UpsellingSection.CartBindings {
    public List<VintageBackend> vintages;
    public PurchaseOrder order;
}
