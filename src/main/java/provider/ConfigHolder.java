package provider;

import config.SupportConfig;

/** Holds the support configuration that the next session opens with. */
public class ConfigHolder {
    public final SupportConfig config;

    public ConfigHolder(SupportConfig config) {
        this.config = config;
    }
}
