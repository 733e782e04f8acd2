package app.auth;

import com.soltator.CoreApplication;

import java.util.Locale;

/** Country names for the two-letter codes that the backend gives, in the app's language. */
public final class CountryNames {
    private CountryNames() {
    }

    public static String getCountryName(String code) {
        return code == null ? null : new Locale("", code).getDisplayCountry(CoreApplication.locale);
    }
}
