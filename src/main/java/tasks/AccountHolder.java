package tasks;

/** A task's outcome: a result, or the exception it failed with, once settled. */
public class AccountHolder {
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object value) {
        result = value;
    }

    public synchronized void setException(Exception e) {
        exception = e;
    }

    public synchronized boolean isSuccessful() {
        return exception == null;
    }

    public synchronized Object getResult() {
        return result;
    }

    /** The result, or the failure rethrown when it is of the given type. */
    public synchronized <X extends Throwable> Object getResult(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
