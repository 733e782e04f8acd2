package ui;

import java.util.List;

import adapters.AdapterHost;
import sections.BandSection;

/** The wine club screens' sectioned list: its sections, all bands, are also called items. */
public class BaseSubscriptionAdapter extends AdapterHost {
    @SuppressWarnings("unchecked")
    public final List<BandSection> items = (List<BandSection>) (List<?>) sections;
}
