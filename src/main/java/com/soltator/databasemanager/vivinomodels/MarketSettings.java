/*
 * Holds one MARKET_SETTINGS row: a key and the two flags has_vc and has_deals. The flags are
 * primitives, so they are never null, and the no-argument constructor leaves both false.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table MARKET_SETTINGS. */
public class MarketSettings {
    private Long id;
    private boolean has_vc;
    private boolean has_deals;

    public MarketSettings() {
    }

    public MarketSettings(Long id, boolean has_vc, boolean has_deals) {
        this.id = id;
        this.has_vc = has_vc;
        this.has_deals = has_deals;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getHas_vc() {
        return has_vc;
    }

    public void setHas_vc(boolean has_vc) {
        this.has_vc = has_vc;
    }

    public boolean getHas_deals() {
        return has_deals;
    }

    public void setHas_deals(boolean has_deals) {
        this.has_deals = has_deals;
    }
}
