/*
 * Checks DeviceHelper.isOnline against the active network reported by Robolectric's
 * ConnectivityManager shadow; the test expects true only while that network is CONNECTED, and
 * false both for a disconnected one and for no active network at all.
 */
package com.google.android.play.core.assetpacks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class OnlineCheckTest {
    @Test
    public void onlineOnlyWithAConnectedActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each setActiveNetworkInfo call replaces the previous one on the same manager, so the
        // three checks run in sequence against a single shadow.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(DeviceHelper.isOnline());
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(DeviceHelper.isOnline());
        // A null active network is the no-network case that the comment screen's offline test also
        // relies on.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(DeviceHelper.isOnline());
    }
}
