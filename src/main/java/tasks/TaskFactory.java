/*
 * Builds an AccountHolder already settled with the given result; forResult makes the same call
 * under another name.
 */
package tasks;

/** Makes tasks that are already settled. */
public final class TaskFactory {
    public static AccountHolder completed(Object result) {
        AccountHolder task = new AccountHolder();
        task.setResult(result);
        return task;
    }

    public static AccountHolder forResult(Object result) {
        return completed(result);
    }
}
