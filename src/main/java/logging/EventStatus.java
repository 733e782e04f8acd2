package logging;

/** Why a stored event was dropped unsent. */
public final class EventStatus {
    public enum Reason { MESSAGE_TOO_OLD, MAX_RETRIES_REACHED }
}
