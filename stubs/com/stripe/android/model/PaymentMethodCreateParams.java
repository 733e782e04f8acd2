package com.stripe.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Stripe's payment method parameters (payments are not rebuilt): a card and billing details. */
public final class PaymentMethodCreateParams {
    public final Card card;
    public final PaymentMethod.BillingDetails billingDetails;

    private PaymentMethodCreateParams(Card card, PaymentMethod.BillingDetails billingDetails) {
        this.card = card;
        this.billingDetails = billingDetails;
    }

    public static PaymentMethodCreateParams create(Card card, PaymentMethod.BillingDetails billingDetails) {
        return new PaymentMethodCreateParams(card, billingDetails);
    }

    /** A card as the card form hands it on. */
    public static final class Card implements Parcelable {
        /**
         * Stripe's Card also carries expiry month, expiry year and CVC; this stub keeps and
         * parcels only the number.
         */
        public String number;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(number);
        }

        public static final Creator<Card> CREATOR = new Creator<Card>() {
            public Card createFromParcel(Parcel in) {
                Card card = new Card();
                card.number = in.readString();
                return card;
            }

            public Card[] newArray(int size) {
                return new Card[size];
            }
        };
    }
}
