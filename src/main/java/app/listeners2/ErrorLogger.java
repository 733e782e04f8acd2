/*
 * Handles call errors by passing each throwable to DeviceHelper.logRequestFailure; the ErrorHost
 * constructor argument is never stored.
 */
package app.listeners2;

import com.google.android.play.core.assetpacks.DeviceHelper;

import app.calls.Call;

public class ErrorLogger implements Call.ErrorHandler {
    public ErrorLogger(ErrorHost errorHost) {
    }

    @Override
    public void onError(Call<?> call, Throwable throwable) {
        DeviceHelper.logRequestFailure(throwable);
    }
}
