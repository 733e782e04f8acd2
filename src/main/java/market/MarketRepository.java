package market;

import com.soltator.restmanager.jsonModels.MarketEditorial;

/** The market's content; its listener gets an editorial once loaded (null when it failed). */
public final class MarketRepository {
    public interface Listener {
        void e(MarketEditorial editorial);
    }
}
