/*
 * Delivers a settings or cart update result on the UI thread, chosen by type. 0 calls the plain
 * update callback, and any other value drives the address finder screen through its
 * AddressCartCallback.
 */
package app.auth;

import com.soltator.checkout.activities.AddressFinderActivity;

import app.checkout.AddressCartCallback;
import org.greenrobot.eventbus.EventBus;
import app.models.SettingsUpdatedEvent;

public final class UiActionRunnable implements Runnable {
  public final int type;
  public final boolean success;
  public final Object target;
  public final String message;
  public final String detail;

  public UiActionRunnable(boolean success, Object target, String message, String detail, int type) {
    this.type = type;
    this.success = success;
    this.target = target;
    this.message = message;
    this.detail = detail;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0: {
        boolean success = this.success;
        CartValidator.UpdateCallback target = (CartValidator.UpdateCallback) this.target;
        String message = this.message;
        String detail = this.detail;

        if (success) {
          EventBus.getDefault().post(new SettingsUpdatedEvent());
          target.onSuccess();
        } else {
          // message and detail come straight from SettingsUpdateTask; detail is null on the user
          // settings path.
          target.onFailure(message, detail);
        }
        break;
      }

      default: {
        boolean success = this.success;
        CartValidator.UpdateCartCallback target = (CartValidator.UpdateCartCallback) this.target;
        String message = this.message;
        String detail = this.detail;

        if (success) {
          // The cart path requires target to be an AddressCartCallback; any other
          // UpdateCartCallback would throw ClassCastException here.
          AddressCartCallback addressCallback = (AddressCartCallback) target;
          addressCallback.activity.onCartUpdated();
          AddressFinderActivity activity = addressCallback.activity;
          // The shipping country is taken from the cart held by the callback, and the address is
          // shown only after onCartUpdated, with the progress indicator hidden last.
          activity.shippingCountry = addressCallback.cart.shipping_country;
          AddressFinderActivity.showAddress(activity, addressCallback.address);
          addressCallback.activity.setProgressVisible(false);
        } else {
          ((AddressCartCallback) target).onFailure(message, detail);
        }
        break;
      }
    }
  }
}
