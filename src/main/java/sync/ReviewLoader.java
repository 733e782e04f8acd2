package sync;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.io.IOException;
import java.util.List;

import app.network.ApiClient;
import retrofit2.Response;

/** Loads the community's most helpful reviews of a vintage's wine and year; null when they could not be had. */
public final class ReviewLoader {
    public static List<ReviewBackend> loadReviews(Vintage vintage, int limit) {
        if (vintage.getWine_id() == null) {
            return null;
        }
        Integer year = null;
        try {
            year = Integer.valueOf(vintage.getYear());
        } catch (NumberFormatException e) {
            // A vintage without a numeric year asks for the reviews of every year.
        }
        try {
            Response<List<ReviewBackend>> response = ApiClient.getInstance().getService()
                    .getHelpfulCommunityWineReviews(vintage.getWine_id(), year, limit).execute();
            return response.isSuccessful() ? response.body() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
