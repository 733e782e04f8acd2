/*
 * Holds one GRAPE_TO_WINE row: a Long key plus a wine id and a grape id, each nullable. It only
 * stores these numbers; nothing here loads the wine or grape they point to, and GrapeToWineDao
 * fills and reads all three fields.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table GRAPE_TO_WINE. */
public class GrapeToWine {
    private Long id;
    private Long wineId;
    private Long grapeId;

    public GrapeToWine() {
    }

    public GrapeToWine(Long id, Long wineId, Long grapeId) {
        this.id = id;
        this.wineId = wineId;
        this.grapeId = grapeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWineId() {
        return wineId;
    }

    public void setWineId(Long wineId) {
        this.wineId = wineId;
    }

    public Long getGrapeId() {
        return grapeId;
    }

    public void setGrapeId(Long grapeId) {
        this.grapeId = grapeId;
    }
}
