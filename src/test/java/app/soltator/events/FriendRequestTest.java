/*
 * Checks ActionDispatcher's success path for a friend row. Given a FriendHolder and action index
 * 0, onSuccess must run the holder's refresh callback once and store the UsersFbFriends row
 * locally. It must also lead the local BackendServer to record an allow relationship from the
 * signed-in user to the friend. The backend write is awaited by polling.
 */
package app.soltator.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.restmanager.vivinomodels.UserBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.network.ApiClient;
import app.network.TestUsers;
import backend.BackendServer;
import database.DaoProvider;
import friends.FriendHolder;

/** Allowing a friend's follow request: the backend is told, the row is saved, the list refreshes. */
@RunWith(RobolectricTestRunner.class)
public class FriendRequestTest {
    @Test
    public void allowingARequestTellsTheBackendAndSavesTheFriend() throws Exception {
        BackendServer backend = BackendServer.start();
        // The friend is created on the backend as an unregistered user before signing in, so the
        // friend has a real backend id.
        UserBackend friendUser = ApiClient.getInstance().getService().createUnregisteredUser(new HashMap<>()).execute().body();
        UserBackend me = TestUsers.signInNew();
        // Links the signed-in user to the friend's id.
        UsersFbFriends friend = new UsersFbFriends(null, me.id, friendUser.id, false, null, null, null, null);
        // Counts how many times the holder's refresh callback runs.
        AtomicInteger refreshes = new AtomicInteger();

        new ActionDispatcher(new FriendHolder(friend, refreshes::incrementAndGet), 0).onSuccess();

        assertEquals(1, refreshes.get());
        // The row loaded by the friend's id must carry the same friend id, showing the friend was
        // saved.
        assertEquals(friend.getFriend_soltatorId(), DaoProvider.getUsersFbFriendsDao().load(friend.getId()).getFriend_soltatorId());
        for (int i = 0; i < 100 && !backend.social.relationships.containsKey(me.id); i++) {
            Thread.sleep(50);
        }
        assertTrue(backend.social.relationships.containsKey(me.id));
        // The relationship map is keyed by the user and then by the friend, and it must hold the
        // value allow.
        assertEquals("allow", backend.social.relationships.get(me.id).get(friendUser.id));
    }
}
