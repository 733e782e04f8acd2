/*
 * Checks isReachable against a port the test opens itself: it must be true while a socket listens
 * there and false once that socket is closed.
 */
package net.calnovan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.net.URI;

import org.junit.Test;

public class NetworkUtilsTest {
    @Test
    public void aLocalPortIsReachableWhileItListens() throws Exception {
        int port;
        // Port 0 lets the system pick a free port. After the try block closes the socket, nothing
        // listens on that port.
        try (ServerSocket listening = new ServerSocket(0)) {
            port = listening.getLocalPort();
            assertTrue(new NetworkUtils().isReachable(new URI("http://127.0.0.1:" + port + "/")));
        }
        assertFalse(new NetworkUtils().isReachable(new URI("http://127.0.0.1:" + port + "/")));
    }
}
