/*
 * Declares the app's network calls, most taking a request object and returning a Retrofit Call
 * that the caller then executes or enqueues. Only postReview carries Retrofit annotations, sending
 * its request as the body of a POST to the reviews path; the other call methods have none.
 * getTokenStore returns a collector directly instead of a Call.
 */
package app.network;

import app.responses.FriendList;
import app.responses.Settings;
import app.responses.VintageDetails;
import app.responses.UserProfile;
import app.responses.TasteProfile;
import app.responses.WineList;
import app.responses.WineDetails;

import app.requests.AuthUpdateRequest;
import app.requests.FriendsRequest;
import app.requests.LocationRequest;
import app.requests.ReviewRequest;
import app.requests.SettingsRequest;
import app.requests.TasteProfileRequest;
import app.requests.UserProfileRequest;
import app.requests.VintageDetailsRequest;
import app.requests.WineDetailsRequest;
import app.requests.WineListRequest;

import app.soltator.events.CursorSetCollector;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface ApiService {
    Call<Settings> fetchSettings(SettingsRequest request);

    /**
     * Country and region lookups both take the same LocationRequest type and return a plain
     * string.
     */
    Call<String> fetchCountry(LocationRequest request);

    Call<VintageDetails> fetchVintageDetails(VintageDetailsRequest request);

    Call<String> fetchRegion(LocationRequest request);

    CursorSetCollector getTokenStore();

    Call<UserProfile> fetchUserProfile(UserProfileRequest request);

    Call<TasteProfile> fetchTasteProfile(TasteProfileRequest request);

    Call<WineList> fetchWineList(WineListRequest request);

    /**
     * The Void response type means the caller gets no response body value, only success or
     * failure.
     */
    @POST("reviews")
    Call<Void> postReview(@Body ReviewRequest request);

    Call<List<FriendList>> fetchFriends(FriendsRequest request);

    Call<Void> postAuthUpdate(AuthUpdateRequest request);

    Call<WineDetails> fetchWineDetails(WineDetailsRequest request);
}
