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
