package editorial;

import com.soltator.restmanager.jsonModels.MarketEditorial;

/** Hears how loading a market editorial went. */
public interface EditorialCallback {
    void onEditorialLoaded(MarketEditorial editorial);

    void onError();
}
