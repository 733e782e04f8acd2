package com.soltator.databasemanager.othermodels;

import com.soltator.databasemanager.vivinomodels.StatisticsStatus;

/** A vintage's ratings as the backend sends them: their average, their count and whether they are enough to show. */
public class Statistics {
    public Float ratingsAverage;
    public Integer ratingsCount;
    public StatisticsStatus status;
}
