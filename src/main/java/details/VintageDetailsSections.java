package details;

/** The wine page's sections. */
public final class VintageDetailsSections {
    private VintageDetailsSections() {
    }

    /** What the page's sections keep across the page's rebuilds, held by its view model. */
    public static class State {
        /** The wine's taste characteristics, once they came, for the taste section. */
        public com.soltator.jsonModels.TasteCharacteristics characteristics;
    }
}
