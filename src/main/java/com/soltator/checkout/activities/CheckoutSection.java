package com.soltator.checkout.activities;

/** A section of the checkout screens, which its listener follows. */
public class CheckoutSection {
    public interface Listener {
    }
}
