package app.dispatch2;

import java.util.List;

/** A database session whose statements are told, with their arguments, to a delegate that logs them. */
public class SessionHolder {
    public final Delegate delegate;

    public SessionHolder(Delegate delegate) {
        this.delegate = delegate;
    }

    public interface Delegate {
        void execute(String sql, List<Object> bindArgs);
    }
}
