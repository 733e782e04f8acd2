/*
 * Declares the backend's REST endpoints for Retrofit to implement; each method returns a Call that
 * a caller runs with execute or enqueue, and Gson reads or writes the JSON bodies through the
 * models above. Paths hold segments such as {id} that @Path arguments fill. @Query and @QueryMap
 * arguments become the query string, and Retrofit leaves out any query value that is null.
 * @FormUrlEncoded methods send their @Field arguments as form fields. Several methods share a path
 * and differ only in their parameters, as the two getUserInfo overloads and the two explore
 * overloads do.
 */
package com.soltator.retrofit;

import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.google.gson.JsonObject;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.CountryManager;
import com.soltator.jsonModels.ExclusiveCheckoutPricesAndAvailability;
import com.soltator.jsonModels.GrapeFilter;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.Notification;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.jsonModels.Ranks;
import com.soltator.jsonModels.Referral;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SocialNetwork;
import com.soltator.jsonModels.TasteCharacteristics;
import com.soltator.jsonModels.WineAdventure.UserAdventures;
import com.soltator.jsonModels.WineClub;
import com.soltator.jsonModels.WineClubBody;
import com.soltator.jsonModels.WineClubBox;
import com.soltator.jsonModels.WineClubPayment;
import com.soltator.jsonModels.WineClubReason;
import com.soltator.jsonModels.WineClubSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.PostCartBody;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.restmanager.jsonModels.OAuth;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.jsonModels.WinerySponsorshipBackend;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CountryBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MerchantBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WinePreferenceProfileBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import app.network.ApiService;

/** The backend's REST calls, as Retrofit methods, ApiService's among them; ApiClient creates the one instance. */
public interface SoltatorGoRestInterface extends ApiService {
    // Users, sign-in and tokens
    @FormUrlEncoded
    @POST("oauth2/token")
    Call<OAuth> requestOAuthTokenLogin(@Field("grant_type") String grantType, @Field("username") String username, @Field("password") String password, @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /**
     * Trades a refresh token for new tokens at the same endpoint as sign-in; grant_type picks the
     * flow, and the client id and secret go with it as form fields.
     */
    @FormUrlEncoded
    @POST("oauth2/token")
    Call<OAuth> refreshOAuthToken(@Field("grant_type") String grantType, @Field("refresh_token") String refreshToken, @Field("client_id") String clientId, @Field("client_secret") String clientSecret);

    /**
     * Ends the session on the backend; the Void type means any body is ignored, so only the status
     * matters.
     */
    @POST("logout")
    Call<Void> logout();

    /**
     * Creates a user from a free-form map that Gson writes as the JSON body, so the map's keys
     * must be the backend's field names.
     */
    @POST("users")
    Call<UserBackend> createUnregisteredUser(@Body Map<String, Object> user);

    /**
     * The path segment is text, so it can hold either a numeric id or an seo name, as the
     * parameter's name says.
     */
    @GET("users/{id}")
    Call<UserBackend> getUser(@Path("id") String idOrSeoName);

    /**
     * Looks a user up by numeric id; the two flags ask the backend to add statistics and wine
     * clubs to the answer.
     */
    @GET("users/{id}")
    Call<UserBackend> getUserInfo(@Path("id") long userId, @Query("include_stats") boolean stats, @Query("include_wine_clubs") boolean wineClubs);

    /**
     * The same call keyed by seo name instead; Retrofit tells the overloads apart by their Java
     * parameter types.
     */
    @GET("users/{id}")
    Call<UserBackend> getUserInfo(@Path("id") String seoName, @Query("include_stats") boolean stats, @Query("include_wine_clubs") boolean wineClubs);

    /**
     * Sends the given settings as the JSON body and returns the user as the backend then holds it.
     */
    @PUT("users/{id}")
    Call<UserBackend> updateUserSettings(@Path("id") long userId, @Body JsonObject settings);

    /**
     * Deletes the user account; with Void, success shows only in the response code.
     */
    @DELETE("users/{id}")
    Call<Void> deleteUser(@Path("id") long userId);

    /**
     * The user's role names, as a list of strings.
     */
    @GET("users/{id}/roles")
    Call<List<String>> getUserRoles(@Path("id") long userId);

    /**
     * The user's notification settings, as a list of Notification.
     */
    @GET("users/{id}/notifications_settings")
    Call<List<Notification>> getUserNotificationsSettings(@Path("id") long userId);

    /**
     * Writes notification settings back from a JsonObject body; getUserNotificationsSettings reads
     * them.
     */
    @PUT("users/{id}/notifications_settings")
    Call<Void> updateUserNotificationsSettings(@Path("id") long userId, @Body JsonObject setting);

    /**
     * The offline places listed for a user.
     */
    @GET("users/{id}/offline_places")
    Call<List<PlaceBackend>> getUserOfflinePlaces(@Path("id") long userId);

    /**
     * Recommended wine styles for a user, as bare integer ids.
     */
    @GET("users/{id}/wine_style_recommendations")
    Call<List<Integer>> getUsersWineStylesRecommendation(@Path("id") long userId);

    /**
     * The user's preferences, read into WinePreferenceProfileBackend's three lists.
     */
    @GET("users/{id}/wine_preference_profile")
    Call<WinePreferenceProfileBackend> getWinePreferenceProfile(@Path("id") long userId);

    /**
     * The user's wine adventures.
     */
    @GET("users/{id}/adventures")
    Call<UserAdventures> getUserAdventures(@Path("id") long userId);

    /**
     * A user's own feed activities; limit is sent as a long.
     */
    @GET("users/{id}/activities")
    Call<List<ActivityItem>> getUserActivities(@Path("id") long userId, @Query("limit") long limit);

    /**
     * Featured users paged by offset and limit, so page n of size k starts at offset n times k:
     * the third page of 20 starts at offset 40.
     */
    @GET("users/featured")
    Call<List<UserBackend>> getFeaturedUsers(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * Checks an e-mail address; it goes in the path, where Retrofit URL-encodes it, and the answer
     * may carry a suggested address.
     */
    @GET("emails/{email}/validity")
    Call<EmailValidityCheckModel> getIsValidEmail(@Path("email") String email);

    /**
     * Users that the network reports as friends, found with that network's user id and token; the
     * SocialNetwork value fills the path segment through its toString.
     */
    @GET("social/{network}/friends")
    Call<List<UserBackend>> getSocialFriends(@Path("network") SocialNetwork network, @Query("user_id") String networkUserId, @Query("token") String token);

    /**
     * Links the account to a social network, sending the network's user id and token as form
     * fields.
     */
    @FormUrlEncoded
    @POST("social/{network}/connect")
    Call<Void> connectToSocialNetwork(@Path("network") SocialNetwork network, @Field("user_id") String networkUserId, @Field("token") String token);

    /**
     * Creates a referral for an e-mail address and returns it.
     */
    @FormUrlEncoded
    @POST("referrals")
    Call<Referral> createReferral(@Field("email") String email);

    // Rankings
    @GET("rankings/top_users")
    Call<Ranks> topUsers(@Query("country_code") String countryCode, @Query("offset") int offset, @Query("limit") int limit);

    @GET("users/{id}/friends_rankings")
    Call<Ranks> friendsRankings(@Path("id") Long userId, @Query("offset") int offset, @Query("limit") int limit);

    // Activities
    @FormUrlEncoded
    @POST("activities/{id}/comments")
    Call<Void> postActivityComment(@Path("id") long activityId, @Field("comment") String comment);

    /**
     * Replaces a comment's text; both the activity id and the comment id go in the path.
     */
    @FormUrlEncoded
    @PUT("activities/{id}/comments/{comment_id}")
    Call<Void> editActivityComment(@Path("id") long activityId, @Path("comment_id") long commentId, @Field("comment") String comment);

    /**
     * Deletes one comment of an activity.
     */
    @DELETE("activities/{id}/comments/{comment_id}")
    Call<Void> deleteActivityComment(@Path("id") long activityId, @Path("comment_id") long commentId);

    /**
     * POST adds a like to the activity; the DELETE on the same path below removes it.
     */
    @POST("activities/{id}/likes")
    Call<Void> likeActivity(@Path("id") long activityId);

    /**
     * Removes the like; the path is the same as likeActivity's.
     */
    @DELETE("activities/{id}/likes")
    Call<Void> unlikeActivity(@Path("id") long activityId);

    /**
     * Posts a SignalInput as the JSON body.
     */
    @POST("signals")
    Call<Void> sendSignal(@Body SignalInput signal);

    // Vintages, wines and reviews
    @GET("vintages/{id}")
    Call<VintageBackend> getVintageDetails(@Path("id") String vintageId, @Query("include_prices") boolean prices, @Query("include_top_lists") TopListInclude topLists, @Query("include_wine") boolean wine, @Query("country_code") String countryCode, @Query("currency_code") String currencyCode, @Query("state") String state);

    /**
     * The overload that adds the extended flag; the booleans are primitives, so each is always
     * sent as true or false, while a null String such as state is left out.
     */
    @GET("vintages/{id}")
    Call<VintageBackend> getVintageDetails(@Path("id") String vintageId, @Query("include_prices") boolean prices, @Query("include_top_lists") TopListInclude topLists, @Query("include_wine") boolean wine, @Query("country_code") String countryCode, @Query("currency_code") String currencyCode, @Query("state") String state, @Query("extended") boolean extended);

    /**
     * Checkout prices and availability for one vintage in a country and, when given, a state.
     */
    @GET("vintages/{id}/checkout_prices")
    Call<MerchantCheckoutPricesAndAvailability> getMerchantCheckoutPricesAndAvailability(@Path("id") long vintageId, @Query("country_code") String countryCode, @Query("state") String state);

    /**
     * Prices for several vintages in one call; vintage_ids is a single string, so the caller
     * builds the list of ids into it.
     */
    @GET("prices/availability")
    Call<PriceAvailabilityResponse> getPriceAvailability(@Query("vintage_ids") String vintageIds, @Query("country_code") String countryCode, @Query("state") String state);

    /** The price range of the market (the country, and its state where prices differ by state): its currency, all its prices and those shown at first. */
    @GET("prices/range")
    Call<com.soltator.restmanager.vivinomodels.PriceRange> getPriceRange(@Query("country_code") String countryCode, @Query("state") String state);

    /**
     * One of a user's vintages; the flag asks for its vintage to be included.
     */
    @GET("user_vintages/{id}")
    Call<UserVintageBackend> getUserVintage(@Path("id") long userVintageId, @Query("include_vintage") boolean vintage);

    /**
     * Asks the backend to match a label scan again; the body is any object Gson can write.
     */
    @POST("label_scans/{id}/rematch")
    Call<Void> rematchLabel(@Path("id") long labelScanId, @Body Object body);

    /**
     * A wine's reviews a page at a time, by page number rather than by offset.
     */
    @GET("wines/{id}/reviews")
    Call<List<ReviewBackend>> getWineReviews(@Path("id") long wineId, @Query("page") int page);

    /**
     * Helpful reviews for a wine; year is boxed, so a null year is dropped from the query.
     */
    @GET("wines/{id}/reviews/helpful")
    Call<List<ReviewBackend>> getHelpfulCommunityWineReviews(@Path("id") long wineId, @Query("year") Integer year, @Query("limit") int limit);

    /**
     * Latest reviews paged by offset and limit; a null year is likewise dropped from the query.
     */
    @GET("wines/{id}/reviews/latest")
    Call<List<ReviewBackend>> getLatestCommunityWineReviews(@Path("id") long wineId, @Query("year") Integer year, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * The wine's taste characteristics.
     */
    @GET("wines/{id}/taste")
    Call<TasteCharacteristics> getTasteCharacteristics(@Path("id") long wineId);

    /**
     * The winery's sponsorship; the boxed id must not be null, as Retrofit rejects null path
     * values.
     */
    @GET("wineries/{id}/sponsorship")
    Call<WinerySponsorshipBackend> getWinerySponsorship(@Path("id") Long wineryId);

    /**
     * One grape by id.
     */
    @GET("grapes/{id}")
    Call<GrapeDeepdive> getGrape(@Path("id") long grapeId);

    /**
     * A country by its code, which fills the path.
     */
    @GET("countries/{code}")
    Call<CountryBackend> getCountry(@Path("code") String countryCode);

    /**
     * The country manager for a country, with shipping country and state as query values.
     */
    @GET("countries/{code}/manager")
    Call<CountryManager> getCountryManager(@Path("code") String countryCode, @Query("shipping_country") String shippingCountry, @Query("state") String state);

    // Explore: the filter form's country_code slot carries a country code in one caller and a count in
    // another, so it goes as text; the availability filter is PriceAvailabilityType.
    @GET
    Call<ExploreResult> explore(@Url String url, @Query("limit") Integer limit);

    /**
     * Runs a search built from filters: each List becomes one repeated ids[] parameter per
     * element, and every null argument, whether a list, a boxed number or a string, is left out,
     * so only the filters that are set reach the backend. withOffers and withMixedCases are
     * primitives and so are always sent. countryCodeOrCount is typed Object and is written with
     * toString, so either a String or a number fits it. records_matched in the answer gives the
     * total beyond the returned page.
     */
    @GET("explore/explore")
    Call<ExploreResult> explore(@Query("start") int start, @Query("limit") int limit,
            @Query("wine_style_ids[]") List<Long> wineStyleIds, @Query("wine_type_ids[]") List<Long> wineTypeIds, @Query("food_ids[]") List<Long> foodIds,
            @Query("grape_ids[]") List<Long> grapeIds, @Query("country_codes[]") List<String> countryCodes, @Query("region_ids[]") List<Long> regionIds,
            @Query("merchant_ids[]") List<Long> merchantIds, @Query("winery_ids[]") List<Long> wineryIds, @Query("vintage_ids[]") List<Long> vintageIds,
            @Query("wine_ids[]") List<Long> wineIds, @Query("bottle_size_ids[]") List<Long> bottleSizeIds,
            @Query("price_range_min") Float priceMin, @Query("price_range_max") Float priceMax, @Query("currency_code") String currencyCode,
            @Query("state") String state, @Query("min_rating") Float minRating, @Query("max_rating") Float maxRating, @Query("order_by") String orderBy,
            @Query("order") String order, @Query("year_from") Integer yearFrom, @Query("year_to") Integer yearTo, @Query("language") String language,
            @Query("discount_prices") Boolean discountPrices, @Query("excluded_vintage_ids[]") List<Long> excludedVintageIds, @Query("list_id") Long listId,
            @Query("country_code") Object countryCodeOrCount, @Query("price_availability") PriceAvailabilityType priceAvailability, @Query("wine_style_group") String styleGroup,
            @Query("exclude_user_wines") Boolean excludeUserWines, @Query("grape_filter") GrapeFilter grapeFilter, @Query("food_pairing") String foodPairing,
            @Query("q") String query, @Query("region_filter") String regionFilter, @Query("seo_name") String seoName,
            @Query("with_offers") boolean withOffers, @Query("offer_type") String offerType, @Query("campaign_id") Long campaignId, @Query("session_id") String sessionId,
            @Query("with_mixed_cases") boolean withMixedCases, @Query("source") String source);

    // Merchants and prices
    @GET("merchants/{id}")
    Call<MerchantBackend> getMerchant(@Path("id") String merchantId);

    /**
     * Several merchants in one call; each id becomes its own ids[] parameter.
     */
    @GET("merchants")
    Call<List<MerchantBackend>> getMerchants(@Query("ids[]") List<Long> merchantIds);

    /**
     * A merchant's exclusive prices, found by a lookup key.
     */
    @GET("merchants/{id}/exclusive_prices")
    Call<ExclusiveCheckoutPricesAndAvailability> getExclusiveCheckoutPrices(@Path("id") Long merchantId, @Query("lookup_key") String lookupKey);

    /**
     * Read as a raw JsonObject with no model class: a merchant's temperature-controlled departure
     * for the given country and state.
     */
    @GET("merchants/{id}/temperature_control_departure")
    Call<JsonObject> getTemperatureControlDeparture(@Path("id") long merchantId, @Query("country_code") String countryCode, @Query("state") String state);

    /**
     * A user's mixed cases. vintageId is a primitive long, so it is always sent, 0 included, while
     * each boxed filter left null is dropped; offset and limit page the list.
     */
    @GET("users/{id}/mixed_cases")
    Call<MixedCases> getUserMixedCases(@Path("id") long userId, @Query("wine_style_id") Long wineStyleId, @Query("vintage_id") long vintageId,
            @Query("merchant_id") Long merchantId, @Query("mixed_case_id") Long mixedCaseId, @Query("wine_type_id") Long wineTypeId, @Query("country_code") String countryCode,
            @Query("state") String state, @Query("zip") String zip, @Query("min_price") Float minPrice, @Query("max_price") Float maxPrice, @Query("offset") Integer offset,
            @Query("limit") Integer limit, @Query("order_by") String orderBy, @Query("source") String source, @Query("currency_code") String currencyCode, @Query("language") String language);

    // Carts and addresses
    @GET("carts")
    Call<ArrayList<CartBackend>> getCarts();

    /**
     * One cart by id.
     */
    @GET("carts/{id}")
    Call<CartBackend> getCart(@Path("id") long cartId);

    /**
     * Puts an item in a cart with the PostCartBody as the JSON body; location is an Object sent
     * through its toString, and null query values are dropped.
     */
    @POST("carts")
    Call<CartBackend> addItemToCart(@Body PostCartBody item, @Query("country_code") String countryCode, @Query("state") String state, @Query("location") Object location, @Query("session_id") String sessionId);

    /**
     * Updates a cart's shipping and coupon choices from a PutCartBody and returns the cart as it
     * then stands.
     */
    @PUT("carts/{id}")
    Call<CartBackend> updateCart(@Path("id") long cartId, @Body PutCartBody cart);

    /**
     * The address form layout for a country.
     */
    @GET("address_formats/{country}")
    Call<AddressFormat> getAddressFormat(@Path("country") String countryCode);

    // Wine clubs
    @GET("wine_clubs")
    Call<List<WineClub>> getWineClubs(@Query("country_code") String countryOrLanguage, @QueryMap Map<String, String> filter);

    /**
     * One user's wine clubs; the filter map adds its entries as extra query parameters, as in the
     * country overload above.
     */
    @GET("users/{id}/wine_clubs")
    Call<List<WineClub>> getWineClubs(@Path("id") long userId, @QueryMap Map<String, String> filter);

    /**
     * Subscribes to a club with a WineClubBody and returns the subscription's details.
     */
    @POST("wine_clubs/{id}/subscriptions")
    Call<WineClubSubscriptionInfo> subscribeToWineClub(@Path("id") long wineClubId, @Body WineClubBody body);

    /**
     * Changes a subscription; the answer is kept as a raw ResponseBody, which the caller must read
     * or close.
     */
    @PUT("wine_clubs/{id}/subscriptions/{subscription_id}")
    Call<ResponseBody> updateWineClubSubscription(@Path("id") long wineClubId, @Path("subscription_id") long subscriptionId, @Body WineClubBody body);

    /**
     * Undoes a skipped box and returns the box.
     */
    @POST("wine_club_boxes/{id}/unskip")
    Call<WineClubBox> unSkipBox(@Path("id") long boxId);

    /**
     * Wine club payments.
     */
    @GET("wine_clubs/payments")
    Call<List<WineClubPayment>> getWineClubsPayments();

    /**
     * The reasons offered when skipping a box, whose ids skipBox sends as reason_id.
     */
    @GET("wine_clubs/skip_reasons")
    Call<List<WineClubReason>> getSkipReasons();

    /**
     * The reasons offered when leaving a club, whose ids cancelWineClubSubscription sends back.
     */
    @GET("wine_clubs/unsubscribe_reasons")
    Call<List<WineClubReason>> getUnsubscribeReasons();

    // Skipping the next box, and leaving the club, with the reasons the reason sheet gave.
    @POST("wine_club_boxes/{id}/skip")
    Call<Void> skipBox(@Path("id") long boxId, @Query("reason_id") String reason, @Query("sub_reason_id") String subReason, @Query("note") String note);

    /**
     * Ends a subscription; the reasons go in the query, since this DELETE has no body, and null
     * ones are dropped.
     */
    @DELETE("wine_clubs/{id}/subscriptions/{subscription_id}")
    Call<Void> cancelWineClubSubscription(@Path("id") long wineClubId, @Path("subscription_id") long subscriptionId,
            @Query("reason_id") String reason, @Query("sub_reason_id") String subReason, @Query("note") String note);

    // A follow action on another user (follow, unfollow, allow or withdraw a request).
    @PUT("users/{id}/relationship")
    Call<Void> sendFriendAction(@Path("id") long userId, @Query("action") String action);

    // An order, its shipments, and cancelling it.
    @GET("purchase_orders/{id}")
    Call<com.soltator.jsonModels.PurchaseOrder> getPurchaseOrder(@Path("id") String id);

    /**
     * The shipments of an order, whose id goes in the path as text.
     */
    @GET("purchase_orders/{id}/shipments")
    Call<com.soltator.jsonModels.Shipments> getShipments(@Path("id") String id);

    /**
     * Cancels an order and returns it as it then stands.
     */
    @PUT("purchase_orders/{id}/cancel")
    Call<com.soltator.jsonModels.PurchaseOrder> cancelPurchaseOrder(@Path("id") String id);

    // A new password sent to a user's e-mail.
    @POST("password_resets")
    Call<Void> requestPasswordReset(@Body com.google.gson.JsonObject body);

    // An e-mail subscribed to the deals offers, with the form that sent it.
    @POST("deals/subscriptions")
    Call<Void> subscribeToDeals(@Body com.google.gson.JsonObject body);
    // The user's profile photo, removed.
    @DELETE("users/{id}/image")
    Call<Void> deleteUserImage(@Path("id") long userId);
    // The signed-in user's orders, newest first, a page at a time.
    @GET("purchase_orders")
    Call<List<com.soltator.jsonModels.PurchaseOrder>> getPurchaseOrders(@Query("offset") long offset, @Query("limit") int limit);
    // A label scan, with the vintage it was matched to once it is.
    @GET("label_scans/{id}")
    Call<com.google.gson.JsonObject> getLabelScan(@Path("id") long labelScanId);

    // The users who follow a user, and those the user follows.
    @GET("users/{id}/followers")
    Call<List<UserBackend>> getFollowers(@Path("id") long userId);

    /**
     * The users a user follows; the path differs from getFollowers' only in its last segment.
     */
    @GET("users/{id}/followings")
    Call<List<UserBackend>> getFollowings(@Path("id") long userId);

    // Where a user vintage's wine was scanned.
    @PUT("user_vintages/{id}/scan_location")
    Call<Void> setScanLocation(@Path("id") long userVintageId, @Query("place_id") long placeId);

    /**
     * Removes the scan place that setScanLocation set.
     */
    @DELETE("user_vintages/{id}/scan_location")
    Call<Void> clearScanLocation(@Path("id") long userVintageId);

    // The signed-in user's profile background picture removed.
    @DELETE("users/{id}/background_image")
    Call<Void> deleteBackgroundImage(@Path("id") long userId);

    // A review posted on a social network the user connected.
    @FormUrlEncoded
    @POST("reviews/{id}/shares")
    Call<Void> shareReview(@Path("id") long reviewId, @Field("network") SocialNetwork network);
    // The checkout's address finder (suggestions for a query, then a chosen address's fields).
    @GET("addresses/{country}")
    Call<java.util.List<com.soltator.jsonModels.AddressWSPayload>> searchAddresses(@Path("country") String country, @Query("query") String query,
            @Query("address_type") String addressType, @Query("drilldown_id") String drilldownId);

    /**
     * The fields of one address picked from the searchAddresses suggestions, as a map of field
     * names to values.
     */
    @GET("addresses/{country}/{id}")
    Call<java.util.HashMap<String, String>> getAddressDetails(@Path("country") String country, @Path("id") String addressId);
    // One feed activity, for the screen of its comments.
    @GET("activities/{id}")
    Call<ActivityItem> getActivity(@Path("id") long activityId);
    // A cart's order placed (the order summary's submit).
    @FormUrlEncoded
    @POST("purchase_orders")
    Call<com.soltator.jsonModels.PurchaseOrder> createPurchaseOrder(@Field("cart_id") long cartId);
    // The signed-in user's own wines, downloaded after sign-up.
    @GET("users/{id}/user_vintages")
    Call<java.util.List<UserVintageBackend>> getUserVintages(@Path("id") long userId);
    // Another user's wines of one of their lists ("ratings" or "wishlist"), newest first.
    @GET("users/{id}/user_vintages")
    Call<List<com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend>> getUserVintageList(@Path("id") long userId, @Query("list") String list);
    // A review, with its feed activity's likes and comments.
    @GET("reviews/{id}")
    Call<ReviewBackend> getReview(@Path("id") long reviewId);

    // The content widget (a campaign over or in a page) that the backend has for a page.
    @GET("content_widgets")
    Call<com.soltator.restmanager.vivinomodels.ContentWidget> getContentWidget(@Query("page") String page, @Query("vintage_id") Long vintageId,
            @Query("source") String source);
    // The users who like a feed activity.
    @GET("activities/{id}/likes")
    Call<java.util.ArrayList<com.soltator.restmanager.jsonModels.LikeBasic>> getActivityLikes(@Path("id") long activityId);
    // The home feed, a page of activities older than start_from_id (0: the newest).
    @GET("activities")
    Call<List<ActivityItem>> getActivities(@Query("start_from_id") long startFromId, @Query("limit") long limit);
    // The comments of a feed activity, in the order written.
    @GET("activities/{id}/comments")
    Call<List<com.soltator.restmanager.jsonModels.CommentBasic>> getActivityComments(@Path("id") long activityId);
    // The reasons that a user may report content for.
    @GET("ugc_report_types")
    Call<List<com.soltator.jsonModels.UGCReportType>> getReportTypes();
    // The top lists of a country, which the home pager's first page lists.
    @GET("toplists")
    Call<List<com.soltator.restmanager.vivinomodels.TopListBackend>> getTopLists(@Query("country_code") String countryCode);
    // The wines of a top list, in its order, each with its vintage.
    @GET("toplists/{id}/items")
    Call<List<com.soltator.restmanager.jsonModels.TopListItem>> getTopListItems(@Path("id") long topListId);
    // A vintage's highlights, the other vintages of its wine for sale, the best rated first.
    @GET("vintages/{id}/highlights")
    Call<List<com.soltator.restmanager.vivinomodels.WineHighlightBackend>> getVintageHighlights(@Path("id") long vintageId);
}
