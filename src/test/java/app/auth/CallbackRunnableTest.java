/*
 * Runs CallbackRunnable once for a successful cart update and once for a failure, with the test
 * itself registered on the default EventBus to record CartChangedEvent. Each callback and event
 * appends to one list, so the list shows both which calls happened and their order. Success must
 * post the change event before calling onSuccess with the same cart; failure must call onError
 * with its message and detail and post no event.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.soltator.restmanager.vivinomodels.CartBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.models.CartChangedEvent;

@RunWith(RobolectricTestRunner.class)
public class CallbackRunnableTest {
    private final List<Object> heard = new ArrayList<>();

    /**
     * Registered below on the default EventBus, which delivers on the posting thread, so the event
     * is recorded during run.
     */
    @Subscribe
    public void onCartChanged(CartChangedEvent event) {
        heard.add("changed");
    }

    private final CartValidator.UpdateCartCallback cartCallback = new CartValidator.UpdateCartCallback() {
        public void onSuccess(CartBackend cart) { heard.add(cart); }
        public void onError(String message, String detail) { heard.add(message + "/" + detail); }
        public void onFailure(String code, String message) { heard.add(code); }
    };

    @Test
    public void aCartUpdateAnnouncesTheChangeBeforeItsCallbackAndAFailureOnlyReportsIt() {
        // Unregistering before the checks keeps this test instance off the shared default bus
        // afterwards.
        EventBus.getDefault().register(this);
        CartBackend cart = new CartBackend();
        new CallbackRunnable(true, cartCallback, cart, null, null, 1).run();
        new CallbackRunnable(false, cartCallback, null, "No internet connection", "offline", 1).run();
        EventBus.getDefault().unregister(this);
        // Three entries mean the failure posted no change event and did not go through onFailure.
        assertEquals(3, heard.size());
        assertEquals("changed", heard.get(0));
        assertSame(cart, heard.get(1));
        assertEquals("No internet connection/offline", heard.get(2));
    }
}
