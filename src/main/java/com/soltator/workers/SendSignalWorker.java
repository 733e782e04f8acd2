/*
 * Makes one asynchronous Retrofit call with a SignalInput. A refused response is logged with the
 * signal's type_name and status code, and a transport failure is logged as an exception, with no
 * retry.
 */
package com.soltator.workers;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.SignalInput;

import app.network.ApiClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Sends a taste signal to the backend in the background; a failed send is logged and dropped. */
public final class SendSignalWorker {
    private SendSignalWorker() {
    }

    public static void enqueue(SignalInput signal) {
        ApiClient.getInstance().getService().sendSignal(signal).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    // The callback captures signal, so type_name is read when the response
                    // arrives, not when the call is queued.
                    CoreApplication.logMessage("Signal " + signal.type_name + " refused: " + response.code());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable error) {
                CoreApplication.logException(error);
            }
        });
    }
}
