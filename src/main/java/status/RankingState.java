package status;

/** Where a ranking request stands. */
public enum RankingState {
    RUNNING, SUCCESSFUL, FAILED
}
