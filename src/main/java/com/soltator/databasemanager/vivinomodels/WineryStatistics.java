/*
 * A row of WINERY_STATISTICS that holds only its key id, which WineryStatisticsDao binds, reads
 * and fills in after an insert.
 */
package com.soltator.databasemanager.vivinomodels;

/** Entity of table WINERY_STATISTICS. */
public class WineryStatistics {
    private Long id;

    public WineryStatistics() {
    }

    public WineryStatistics(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
