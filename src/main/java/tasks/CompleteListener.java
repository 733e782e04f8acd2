package tasks;

/** Told when a task settles, whether it succeeded or failed. */
public interface CompleteListener {
    void onComplete(AccountHolder task);
}
