package constants;

/** Constants of the remote configuration. */
public final class ConfigConstants {
    public static final int VERSION = 1;
}
