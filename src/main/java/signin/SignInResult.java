package signin;

/** The result of a sign-in: the token it gave. */
public class SignInResult {
    public final String token;

    public SignInResult(String token) {
        this.token = token;
    }
}
