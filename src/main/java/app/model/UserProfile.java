package app.model;

/** The current user as the profile shows them: their picture's address. */
public class UserProfile {
    public String imageUrl;
}
