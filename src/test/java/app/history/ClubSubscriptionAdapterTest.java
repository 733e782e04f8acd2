/*
 * Checks which sections ClubSubscriptionAdapter builds from a subscription's status and its
 * previous and next boxes, comparing their simple class names in order. A payment issue leaves
 * only the payment card between the club info and the address form; an active subscription shows a
 * ready card for a box from its preview that has a purchase order, a pending card for one without
 * an order, and a next-box card when a next box exists.
 */
package app.history;

import static org.junit.Assert.assertEquals;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.marketsection.activities.BaseMarketActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClubSubscriptionAdapterTest {
    /**
     * One empty club shared by every adapter built in the test.
     */
    private final WineClub club = new WineClub();
    private BaseMarketActivity activity;

    private static WineClubBox box(BoxStatus status, String order, boolean fromPreview) {
        WineClubBox box = new WineClubBox();
        box.status = status;
        box.purchaseOrderId = order;
        box.fromPreview = fromPreview;
        return box;
    }

    /**
     * Builds the adapter with null for its other arguments and reads its sections list, returning
     * class names so the checks compare kinds of section, not their content.
     */
    private List<String> sections(SubscriptionStatus status, WineClubBox previous, WineClubBox next) {
        WineClubSubscriptionInfo info = new WineClubSubscriptionInfo();
        info.status = status;
        info.boxPrevious = previous;
        info.boxNext = next;
        List<String> names = new ArrayList<>();
        new ClubSubscriptionAdapter(activity, null, club, info, null).sections.forEach(s -> names.add(s.getClass().getSimpleName()));
        return names;
    }

    @Test
    public void anIssueReplacesTheBoxCardsAndABoxOrderedFromItsPreviewIsReady() throws Exception {
        // The market screens reach the backend through the client they make: point it at the stand-in first.
        BackendServer.start();
        // get() without setup() only constructs the activity; none of its lifecycle methods run.
        activity = Robolectric.buildActivity(BaseMarketActivity.class).get();
        WineClubBox next = box(BoxStatus.SCHEDULED, null, false);
        // With a payment issue the ready box and the scheduled next box are both left out in favor
        // of PaymentSection.
        assertEquals(List.of("ClubInfoSection", "PaymentSection", "AddressFormSection"),
                sections(SubscriptionStatus.ISSUE_PAYMENT, box(BoxStatus.READY, "PO-1", true), next));
        // The same boxes under an active status give ReadySection followed by NextBoxSection.
        assertEquals(List.of("ClubInfoSection", "ReadySection", "NextBoxSection", "AddressFormSection"),
                sections(SubscriptionStatus.ACTIVE, box(BoxStatus.READY, "PO-1", true), next));
        // A ready preview box with no purchase order gives PendingSection, and with no next box
        // there is no NextBoxSection.
        assertEquals(List.of("ClubInfoSection", "PendingSection", "AddressFormSection"),
                sections(SubscriptionStatus.ACTIVE, box(BoxStatus.READY, null, true), null));
        // A shipped box not from its preview adds no box card.
        assertEquals(List.of("ClubInfoSection", "AddressFormSection"),
                sections(SubscriptionStatus.ACTIVE, box(BoxStatus.SHIPPED, "PO-1", false), null));
    }
}
