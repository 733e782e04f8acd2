package app.vintage.cards;

import com.soltator.databasemanager.othermodels.RankingItem;
import com.soltator.views.WineRankingStatsCard;

/** The wine page's ranking card: the wine's world and region ranks, as "#rank of total". */
public class RankingCard {
    public static final int REQUEST_RANKING = 0;

    public RankingItem worldRank;
    public RankingItem regionRank;

    public String formatRank(RankingItem item) {
        return "#" + item.rank + " / " + item.total;
    }

    /** The card's view. */
    public static class Holder {
        public final WineRankingStatsCard statsCard;

        public Holder(WineRankingStatsCard statsCard) {
            this.statsCard = statsCard;
        }
    }
}
