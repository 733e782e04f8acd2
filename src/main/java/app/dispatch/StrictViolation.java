package app.dispatch;

/** A breach of the fragments' strict mode, thrown where the policy says to die. */
public class StrictViolation extends RuntimeException {
    public StrictViolation(String message) {
        super(message);
    }
}
