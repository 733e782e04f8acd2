/*
 * Handles the server's reply on user adventure progress. A successful response with a non-null
 * adventures list is saved, then every stored user adventure is reloaded, passed to the manager
 * for update, sorted and handed to the listener. Any other response, and any failure, leaves
 * storage alone and never calls the listener.
 */
package app.adventure;

import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.jsonModels.WineAdventure.UserAdventures;

import fa.UserAdventureOrder;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import database.DaoProvider;

import app.callbacks2.AdventuresListener;

/**
 * Callback for when user adventure progress is received.
 */
public class UserAdventuresCallback implements Callback<UserAdventures>
{
    public final AdventureManager syncManager;
    /**
     * This must also implement AdventuresListener, because onResponse casts it to that type and
     * would throw ClassCastException otherwise.
     */
    public final AdventureManager.SyncListener listener;

    public UserAdventuresCallback(AdventureManager manager, AdventureManager.SyncListener listener) {
        super();
        this.syncManager = manager;
        this.listener = listener;
    }

    /**
     * Failures are dropped: there is no retry and no listener call.
     */
    @Override
    public void onFailure(Call<UserAdventures> call, Throwable t)
    {
    }


    @Override
    public void onResponse(Call<UserAdventures> call, Response<UserAdventures> response)
    {
        if (response.isSuccessful() && response.body().adventures != null)
        {
            // Save the state of the user's adventures.
            AdventureManager.saveUserAdventures(response.body());

            // Reads back all saved rows instead of the response body, so the list reflects stored
            // state after the save.
            List<UserAdventure> userAdventures = DaoProvider.getUserAdventureDao().loadAll();

            for (UserAdventure userAdventure : userAdventures)
            {
                userAdventure.adventure = userAdventure.getAdventure();
                syncManager.updateAdventure(userAdventure);
            }

            // Sort with the shared adventure comparator before handing the list on.
            Collections.sort(userAdventures, UserAdventureOrder.x);

            ((AdventuresListener) listener).applySearchFilters(userAdventures);
        }
    }
}
