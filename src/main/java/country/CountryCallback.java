package country;

import com.soltator.jsonModels.CountryManager;

/** Hears the shopping country's manager (the market's host user) once loaded. */
public interface CountryCallback {
    void onCountryManager(CountryManager manager);
}
