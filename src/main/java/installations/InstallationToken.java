package installations;

/** The token of this app installation. */
public class InstallationToken {
    public String token;
}
