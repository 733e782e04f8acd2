package com.soltator.databasemanager.othermodels;

/** A wine's place in a ranking: its rank among the ranked wines (Gson). */
public class RankingItem {
    public int rank;
    public int total;
}
