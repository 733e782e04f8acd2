package tasks;

/** Hands out a task that its owner settles through target. */
public class TaskHolder {
    public final AccountHolder target = new AccountHolder();

    public void setResult(Object result) {
        target.setResult(result);
    }

    public void setException(Exception e) {
        target.setException(e);
    }
}
