/*
 * Holds only the _id key of a WINE_BAND_INTERACTION row, which WineBandInteractionDao creates,
 * reads and writes.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINE_BAND_INTERACTION. */
public class WineBandInteraction {
    private Long id;

    public WineBandInteraction() {
    }

    public WineBandInteraction(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
