/*
 * Builds the ordered list of sections for a wine club subscription screen from one subscription
 * record. The club info section is always added first and the address form section always last.
 * Between them, the subscription status may pick a payment or shipping issue section. Otherwise
 * the previous box's status picks at most one of the preview error, ready or pending sections,
 * followed by a next-box section when there is a next box. updateSubscription later pushes a newer
 * record into some sections without rebuilding the list.
 */
package app.history;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;

import market.cards.AddressFormSection;
import market.cards.ClubInfoSection;
import market.cards.NextBoxSection;
import market.cards.PaymentSection;
import market.cards.PendingSection;
import market.cards.PreviewErrorSection;
import market.cards.ReadySection;
import market.cards.ShippingSection;
import ui.BaseSubscriptionAdapter;

public class ClubSubscriptionAdapter extends BaseSubscriptionAdapter {


    public final ClubInfoSection clubSection;

    /**
     * Each of these stays null unless the constructor's branching created that section.
     */
    public ReadySection readySection;
    public PendingSection pendingSection;
    public NextBoxSection nextBoxSection;

    public final AddressFormSection formSection;

    public ClubSubscriptionAdapter(AppCompatActivity activity, AddressFormat addresForm, WineClub club, WineClubSubscriptionInfo subscriptionInfo, ClubSubscriptionListener listener){
        super();
        clubSection = new ClubInfoSection(this, activity, listener);
        clubSection.clubId = club.id;
        clubSection.subscription = subscriptionInfo;
        // The box last put together: its wines, and the order it ships as, whose shipments are tracked.
        if (subscriptionInfo.boxPrevious != null) {
            clubSection.mixedCase = subscriptionInfo.boxPrevious.mixedCase;
            clubSection.trackingLink = subscriptionInfo.boxPrevious.purchaseOrderId;
        }
        sections.add(clubSection);


        // A payment or shipping issue replaces all box sections, so neither the previous-box
        // section nor the next-box section is added.
        if (SubscriptionStatus.ISSUE_PAYMENT.equals(subscriptionInfo.status)) {

            PaymentSection paymentSection = new PaymentSection(this, activity, club, subscriptionInfo, listener);
            sections.add(paymentSection);

        } else if (SubscriptionStatus.ISSUE_SHIPPING.equals(subscriptionInfo.status)) {

            ShippingSection shippingSection = new ShippingSection(this, activity, club, subscriptionInfo, listener);
            sections.add(shippingSection);

        } else {

            if (subscriptionInfo.boxPrevious != null) {

                // Only one of these three sections is added. A READY box needs both a purchase
                // order id and fromPreview set; a READY box without them falls through to the
                // pending section. A delivered or shipped box adds no section here.
                if (BoxStatus.PREVIEW_ERROR.equals(subscriptionInfo.boxPrevious.status)) {

                    PreviewErrorSection previewError = new PreviewErrorSection(this, activity, club, subscriptionInfo, listener);
                    sections.add(previewError);

                } else if (BoxStatus.READY.equals(subscriptionInfo.boxPrevious.status) &&
                        subscriptionInfo.boxPrevious.purchaseOrderId != null &&
                        subscriptionInfo.boxPrevious.fromPreview) {

                    readySection = new ReadySection(this, listener);
                    sections.add(readySection);

                } else if (!BoxStatus.DELIVERED.equals(subscriptionInfo.boxPrevious.status) &&
                        !BoxStatus.SHIPPED.equals(subscriptionInfo.boxPrevious.status)){
                    pendingSection = new PendingSection(this, activity, club, subscriptionInfo, listener);
                    sections.add(pendingSection);
                }

            }

            // The next-box section depends only on boxNext, not on what the previous box produced.
            if (subscriptionInfo.boxNext != null) {
                nextBoxSection = new NextBoxSection(this, activity, club, subscriptionInfo, listener);
                sections.add(nextBoxSection);
            }

        }


        formSection = new AddressFormSection(this, activity, addresForm, club, subscriptionInfo, listener);
        sections.add(formSection);
    }

    /**
     * Only the next-box section, when it exists, and the form section are told to refresh here;
     * the club section just receives the new record. Other sections keep the record they were
     * built with. Since the section list is not rebuilt, a change of status neither adds nor
     * removes sections.
     */
    public void updateSubscription(WineClubSubscriptionInfo subscriptionInfo) {
        if(this.nextBoxSection != null){
            this.nextBoxSection.subscription = subscriptionInfo;
            this.nextBoxSection.adapter.notifyDataSetChanged();
        }
        this.clubSection.subscription = subscriptionInfo;

        this.formSection.subscription = subscriptionInfo;
        this.formSection.refresh();
    }

    /**
     * Has no methods; the constructor passes it to the sections it creates.
     */
    public interface ClubSubscriptionListener {

    }
}
