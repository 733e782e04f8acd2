/*
 * Gson TypeToken subclass whose type argument fixes Slideshow as the captured type.
 */
package app.auth;

import com.google.gson.reflect.TypeToken;
import com.soltator.models.Slideshow;

public class SlideshowTypeToken extends TypeToken<Slideshow> {
}
