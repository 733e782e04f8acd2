package app.vintage.cards;

/**
 * Opens the style ranking screen for one wine style, as CountryStyleClickListener2 does, with the
 * friends list as the source ("from").
 */
public class FriendsStyleClickListener2 extends CountryStyleClickListener2 {
    public FriendsStyleClickListener2(final WineStyleAdapter host, final Long styleId, final String styleName, final int ratingCount) {
        super(host, styleId, styleName, ratingCount, "friends");
    }
}
