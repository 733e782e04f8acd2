package en;

/** The user's counts that experiments target: ratings, reviews, wishlisted wines, vintages and orders (null when unknown). */
public class UserStats {
    public int ratingsCount;
    public int reviewsCount;
    public int wishlistCount;
    public int vintagesCount;
    public Integer ordersCount;
}
