package com.soltator.viewModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.JsonParser;
import com.soltator.jsonModels.Ranks;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.retrofit.SoltatorGoRestInterface;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.network.ApiClient;
import backend.BackendServer;
import status.RankingState;

@RunWith(RobolectricTestRunner.class)
public class RankViewModelTest {
    private static SoltatorGoRestInterface api;

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendServer.start();
    }

    private static String user(String alias, int ratings) throws Exception {
        api = ApiClient.getInstance().getService();
        Map<String, Object> body = new HashMap<>();
        body.put("alias", alias);
        UserBackend user = api.createUnregisteredUser(body).execute().body();
        ApiClient.signIn(user.email, "");
        api.updateUserSettings(user.getId(), new JsonParser().parse("{\"alias\":\"" + alias
                + "\",\"address\":{\"country\":\"zq\"},\"statistics\":{\"ratings_count\":" + ratings + "}}").getAsJsonObject()).execute();
        return alias;
    }

    private static RankViewModel model(Long userId) {
        Map<String, Object> args = new HashMap<>();
        args.put("countryCode", "zq");
        args.put("arg_user_id", userId);
        return new RankViewModel(new SavedStateHandle(args), api);
    }

    @Test
    public void topUsersOfTheCountryComeMostRatingsFirstThreeAtATime() throws Exception {
        user("few", 2);
        user("most", 40);
        user("none", 0);
        user("many", 12);
        RankViewModel model = model(null);
        model.loadTopUsers();
        for (int i = 0; i < 100 && model.topUsersState.getValue() != RankingState.SUCCESSFUL; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Ranks ranks = model.topUsers.getValue();
        assertEquals(3, ranks.getRankings().size());
        assertEquals("most", ranks.getRankings().get(0).user.alias);
        assertEquals("many", ranks.getRankings().get(1).user.alias);
        assertEquals("few", ranks.getRankings().get(2).user.alias);
        assertEquals(3, ranks.getRankings().get(2).rank);
    }

    @Test
    public void friendsRankingsNeedAUser() {
        RankViewModel model = model(null);
        model.loadFriendsRankings();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(model.friendsState.getValue());
    }
}
