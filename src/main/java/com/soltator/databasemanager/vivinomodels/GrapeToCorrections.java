/*
 * Holds one GRAPE_TO_CORRECTIONS row: its own id key plus a correctionsId and a grapeId, all
 * nullable Longs, bound and read by GrapeToCorrectionsDao.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table GRAPE_TO_CORRECTIONS. */
public class GrapeToCorrections {
    private Long id;
    private Long correctionsId;
    private Long grapeId;

    public GrapeToCorrections() {
    }

    /**
     * The parameters follow the column order, correctionsId before grapeId, which is also the
     * order GrapeToCorrectionsDao uses when it builds an entity from a cursor.
     */
    public GrapeToCorrections(Long id, Long correctionsId, Long grapeId) {
        this.id = id;
        this.correctionsId = correctionsId;
        this.grapeId = grapeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCorrectionsId() {
        return correctionsId;
    }

    public void setCorrectionsId(Long correctionsId) {
        this.correctionsId = correctionsId;
    }

    public Long getGrapeId() {
        return grapeId;
    }

    public void setGrapeId(Long grapeId) {
        this.grapeId = grapeId;
    }
}
