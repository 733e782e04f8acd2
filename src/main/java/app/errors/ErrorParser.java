package app.errors;

import com.google.gson.Gson;
import com.soltator.jsonModels.ErrorResponse;

import retrofit2.Response;

/** Reads the error object of a refused reply; null when the body is missing or not one. */
public final class ErrorParser {
    private ErrorParser() {
    }

    public static ErrorResponse parseError(Response<?> response) {
        try {
            return new Gson().fromJson(response.errorBody().charStream(), ErrorResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
