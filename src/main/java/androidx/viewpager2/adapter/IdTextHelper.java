package androidx.viewpager2.adapter;

/** The app's own helper under a library's package: the onboarding's tracked version of a variant. */
public class IdTextHelper {
    public static String versionText(int variant) {
        return String.valueOf(variant);
    }

    /** A help center article's id, as a link gives it; a malformed id throws NumberFormatException. */
    public static int parseArticleId(String articleId) {
        return Integer.parseInt(articleId.trim());
    }

    /** A help center article's path from its id; none for an id below 1. */
    public static String articlePath(int articleId) {
        return articleId > 0 ? "articles/" + articleId : null;
    }
}
