package l3;

import static org.junit.Assert.assertEquals;

import com.soltator.fragments.MerchantFilterStore;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MerchantLookupTest {
    private static MerchantBackend merchant(long id) {
        MerchantBackend merchant = new MerchantBackend();
        merchant.id = id;
        return merchant;
    }

    @Test
    public void aFailedLookupFreesOnlyTheIdsItAskedFor() throws Exception {
        // The stand-in serves no merchant list, so the lookup fails.
        BackendServer.start();
        MerchantFilterStore store = new MerchantFilterStore();
        store.requestedIds.add(4L);

        new l_2(store, List.of(merchant(4), merchant(5)), 7).run();
        // 4 was asked for before: it stays marked; 5 may be asked for again.
        assertEquals(Set.of(4L), store.requestedIds);
    }
}
