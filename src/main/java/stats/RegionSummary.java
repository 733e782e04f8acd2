package stats;

import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;

/** A taste object (style, region, grape or country) with the user's average rating and rating count for it. */
public class RegionSummary {
    public final long id;
    public final String name;
    public final float averageRating;
    public final int ratingsCount;
    public final TypeOf type;
    public final String countryCode;
    public final Long regionId;
    /** Where the taste comes from (ratings or another source); null when not known. */
    public Source source;
    /** The user's level at the object (0 when it has none), and that level's card, which groups the tried list. */
    public int level;
    public Level region;

    public Level getRegion() {
        return region;
    }

    /** A level of expertise at a style: its id, name and the ratings it takes. */
    public static class Level {
        public final int id;
        public final String name;
        public final int thresholdsRatingsCount;

        public Level(int id, String name, int thresholdsRatingsCount) {
            this.id = id;
            this.name = name;
            this.thresholdsRatingsCount = thresholdsRatingsCount;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getThresholds_ratings_count() {
            return thresholdsRatingsCount;
        }
    }

    public RegionSummary(long id, String name, float averageRating, int ratingsCount, TypeOf type, String countryCode, Long regionId) {
        this.id = id;
        this.name = name;
        this.averageRating = averageRating;
        this.ratingsCount = ratingsCount;
        this.type = type;
        this.countryCode = countryCode;
        this.regionId = regionId;
    }
}
