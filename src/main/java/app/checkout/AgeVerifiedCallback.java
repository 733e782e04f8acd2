package app.checkout;

import com.soltator.CoreApplication;
import com.soltator.restmanager.vivinomodels.UserBackend;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The backend's answer to the age verification setting; the flag is already stored locally, so a failure is only logged. */
public class AgeVerifiedCallback implements Callback<UserBackend> {
    @Override
    public void onResponse(Call<UserBackend> call, Response<UserBackend> response) {
        if (!response.isSuccessful()) {
            CoreApplication.logMessage("Age verification refused: " + response.code());
        }
    }

    @Override
    public void onFailure(Call<UserBackend> call, Throwable error) {
        CoreApplication.logException(error);
    }
}
