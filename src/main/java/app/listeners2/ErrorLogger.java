package app.listeners2;

import com.google.android.play.core.assetpacks.m2_2;

import app.calls.Call;

public class ErrorLogger implements Call.ErrorHandler {
    public ErrorLogger(ErrorHost errorHost) {
    }

    @Override
    public void onError(Call<?> call, Throwable throwable) {
        m2_2.J(throwable);
    }
}
