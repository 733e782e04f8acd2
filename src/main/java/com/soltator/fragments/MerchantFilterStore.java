package com.soltator.fragments;

import androidx.lifecycle.MutableLiveData;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The merchants of a merchant filter: the ids already asked of the backend, the stored merchants and their keys. */
public class MerchantFilterStore {
    public final Set<Long> requestedIds = new HashSet<>();
    public final Set<Merchant> merchants = new HashSet<>();
    public final Set<Object> merchantKeys = new HashSet<>();
    public final MutableLiveData<Map<Object, Merchant>> merchantsLiveData = new MutableLiveData<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static List<Long> merchantIds(List<MerchantBackend> merchants) {
        List<Long> ids = new ArrayList<>();
        for (MerchantBackend merchant : merchants) {
            ids.add(merchant.getId());
        }
        return ids;
    }

    /** Hears that the filter's merchants are loaded. */
    public interface MerchantFilterCallback {
    }
}
