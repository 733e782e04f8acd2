/*
 * Checks that a user search on the find friends screen shows an "Error" toast when its web socket
 * cannot connect. The test points the socket URL system property at a local port that nothing
 * listens on, then polls the main looper until a toast appears. It restores the property
 * afterwards.
 */
package app.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soltator.activities.FindFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class FindFriendsFragment2Test {
    @Test
    public void aUserSearchThatCannotReachItsSocketSaysSo() throws Exception {
        String socketUrl = System.getProperty("soltator.socket_url");
        int closedPort;
        // Binding port 0 lets the system pick a free port. Closing the socket at once leaves that
        // port with no listener, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("soltator.socket_url", "ws://127.0.0.1:" + closedPort + "/ws/search");
        try {
            Robolectric.buildActivity(FindFriendsActivity.class).setup();
            // Polls at most 100 times, 50 ms apart, which is about 5 seconds. The loop ends early
            // once any toast has been shown.
            for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                // The failure is reported off the main thread. Idling the main looper runs the
                // posted callback that shows the toast.
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("Error", ShadowToast.getTextOfLatestToast());
        } finally {
            // Clears the property when it was unset before, so later tests see the same
            // environment.
            if (socketUrl == null) {
                System.clearProperty("soltator.socket_url");
            } else {
                System.setProperty("soltator.socket_url", socketUrl);
            }
        }
    }
}
