/*
 * Gson type token that carries the ExploreBand type for deserialization.
 */
package app.auth;

import com.google.gson.reflect.TypeToken;
import com.soltator.models.ExploreBand;

public class ExploreBandType extends TypeToken<ExploreBand> {
	
}
