package app.common;

import app.auth.WebLauncher;

/** A checkout screen: it opens the legal pages through its web launcher. */
public interface CheckoutHost {
    WebLauncher getWebLauncher();
}
