package tasks;

/** Told of the exception a task failed with. */
public interface FailureListener {
    void onFailure(Exception e);
}
