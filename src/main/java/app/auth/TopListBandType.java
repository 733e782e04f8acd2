/*
 * Gson type token that carries the TopListBand type for deserialization.
 */
package app.auth;

import com.google.gson.reflect.TypeToken;
import com.soltator.models.TopListBand;

public class TopListBandType extends TypeToken<TopListBand> {
	
}
