/*
 * Runnable that pushes one address edit to the server and reports back on the activity's UI
 * thread. Mode 0 updates the user's address settings; mode 1 first checks whether the cart's
 * shipping country can be shipped to, then updates the cart. Both use blocking Retrofit execute
 * calls, so run must happen off the main thread. HTTP errors go to l_2 and return early; every
 * other outcome ends in a UiActionRunnable, posted only while the activity is still active.
 */
package app.auth;

import android.app.Activity;

import com.google.android.play.core.assetpacks.DeviceHelper;
import com.google.gson.JsonObject;
import com.soltator.CoreApplication;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.requestbodies.PutCartBody;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.R;

import java.io.IOException;

import app.network.ApiClient;
import location.LocationProvider;
import l3.l_2;
import app.errors.ErrorParser;
import retrofit2.Response;

public final class SettingsUpdateTask implements Runnable {
  /**
   * 0 for a user settings update, 1 for a cart update; run sends any value other than 0 down the
   * cart path.
   */
  public final int type;
  public final String field;
  public final String value;
  public final String country;
  /**
   * Holds the state string in mode 0 and the CartBackend in mode 1; run casts it back accordingly.
   */
  public final Object payload;
  public final Activity activity;
  /**
   * An UpdateCallback in mode 0 and an UpdateCartCallback in mode 1.
   */
  public final Object callback;

  public SettingsUpdateTask(String field, String value, String country, String state, Activity activity, CartValidator.UpdateCallback callback) {
    this.type = 0;
    this.field = field;
    this.value = value;
    this.country = country;
    this.payload = state;
    this.activity = activity;
    this.callback = callback;
  }

  public SettingsUpdateTask(CartBackend cart, String field, String value, String lastAutocompletedCountry, Activity activity, CartValidator.UpdateCartCallback callback) {
    this.type = 1;
    this.payload = cart;
    this.field = field;
    this.value = value;
    this.country = lastAutocompletedCountry;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0: {
        String failureMessage = null;
        boolean serverUpdatedUserSettings = false;
        if (DeviceHelper.isOnline()) {
          // The request body nests an address object holding the one edited field and the country,
          // so each task sends a single field.
          JsonObject rawUserJsonObject = new JsonObject();
          JsonObject address = new JsonObject();
          address.addProperty(field, value);
          address.addProperty("country", country);
          rawUserJsonObject.add("address", address);

          Response<UserBackend> response = null;
          ErrorResponse error = null;

          try {
            response = ApiClient.getInstance().getRestInterface().updateUserSettings(ApiClient.getInstance().getUserId(), rawUserJsonObject).execute();
          } catch (IOException exception) {
            // Ignored; a missing response is handled below
          }

          if (response != null) {
            // An HTTP error is reported through l_2 with code 11, and the task returns
            // early, so the final UiActionRunnable is not posted. Nothing is reported if the
            // activity is finishing.
            if (!response.isSuccessful()) {
              if (activity != null && !activity.isFinishing()) {
                if (response.errorBody() != null) {
                  error = ErrorParser.parseError(response);
                }

                if (error != null && error.getError() != null) {
                  failureMessage = error.getError().getMessage();
                } else {
                  failureMessage = response.raw().message();
                }
                activity.runOnUiThread(new l_2((CartValidator.UpdateCallback) callback, failureMessage, 11));
              }
              return;
            }

            // Only a state edit is also mirrored locally, storing the payload under pref_key_state
            // after the server accepts it.
            if ("state".equals(field)) {
              CoreApplication.instance.getPreferences().edit().putString("pref_key_state", (String) payload).apply();
            }

            LocationProvider.updateUser(response.body());
            serverUpdatedUserSettings = true;
          } else {
            // Reached when execute threw IOException; this message goes to the callback with
            // success false.
            failureMessage = "updateUserSettingsResponse is null";
          }
        } else {
          serverUpdatedUserSettings = false;
          // Needs a non-null activity to read the offline message string.
          failureMessage = activity.getString(R.string.no_internet_connection);
        }

        if (activity != null && !activity.isFinishing()) {
          activity.runOnUiThread(new UiActionRunnable(serverUpdatedUserSettings, (CartValidator.UpdateCallback) callback, failureMessage, null, 0));
        }
        break;
      }

      default: {
        boolean shippingAvailable = false;
        String failureMessage = null;
        boolean serverUpdatedCart = false;

        CartBackend cart = (CartBackend) payload;

        if (DeviceHelper.isOnline()) {

          /**
           * Now we're going to check if we can ship to the given country. If
           * it is not possible then we will remove the shipping country field
           * from the request.
           */
          Response<AddressFormat> response = null;
          try {
            // The lookup uses the cart's current shipping country, while the country sent in the
            // body is the one passed to this task.
            response = ApiClient.getInstance().getRestInterface().getAddressFormat(cart.shipping_country).execute();
          } catch (IOException exception) {
            // Ignored; a missing response is handled below
          }

          if (response != null && response.isSuccessful()) {
            AddressFormat addressFormat = response.body();
            // Any failure of this lookup leaves shippingAvailable false, which only drops the
            // country from the update rather than aborting it.
            shippingAvailable = null != addressFormat && TopPaddingHelper.hasValue(addressFormat.ship_to);
          }

          PutCartBody body;
          // An applied coupon's code is resent with the update; without a coupon, null goes in its
          // place.
          if (cart.coupon_discount != null) {
            body = new PutCartBody(cart.coupon_discount.code, field, value, cart.ice_pack, shippingAvailable ? country : null, null, null);
          } else {
            body = new PutCartBody(null, field, value, cart.ice_pack, shippingAvailable ? country : null, null, null);
          }

          Response<CartBackend> cartResponse = null;
          try {
            cartResponse = ApiClient.getInstance().getRestInterface().updateCart(cart.id, body).execute();
          } catch (IOException exception) {
            // Ignored; a missing response is handled below
          }

          // If execute threw, cartResponse is null and failureMessage stays null, so the callback
          // gets success false with a null message.
          if (cartResponse != null) {
            ErrorResponse error = null;
            if (!cartResponse.isSuccessful()) {
              if (activity != null && !activity.isFinishing()) {
                if (cartResponse.errorBody() != null) {
                  error = ErrorParser.parseError(cartResponse);
                }

                if (error != null && error.getError() != null) {
                  failureMessage = error.getError().getMessage();
                } else {
                  failureMessage = cartResponse.raw().message();
                }
                // Code 12 marks the cart path, as 11 marks the user path above.
                activity.runOnUiThread(new l_2((CartValidator.UpdateCartCallback) callback, failureMessage, 12));
              }
              return;
            }

            // The returned cart replaces the saved one before the UI is told of success.
            CartValidator.saveCart(cartResponse.body());
            serverUpdatedCart = true;
          }
        } else {
          failureMessage = activity.getString(R.string.no_internet_connection);
          serverUpdatedCart = false;
        }

        if (activity != null && !activity.isFinishing()) {
          // failureMessage is passed as both message and detail here.
          activity.runOnUiThread(new UiActionRunnable(serverUpdatedCart, (CartValidator.UpdateCartCallback) callback, failureMessage, failureMessage, 1));
        }
        break;
      }
    }
  }
}
