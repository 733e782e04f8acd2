package app.auth;

import com.google.gson.reflect.TypeToken;
import com.soltator.models.BannerGrid;

/**
 * Gson type token for {@link BannerGrid}.
 */
public class BannerGridToken extends TypeToken<BannerGrid> {
}
