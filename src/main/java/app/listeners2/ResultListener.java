/*
 * Callback with four outcomes: a success Result, a failure message, an intermediate Update and a
 * final Completion.
 */
package app.listeners2;

import app.results.Completion;
import app.results.Result;
import app.results.Update;

public interface ResultListener {
    void onSuccess(Result result);
    void onFailure(String message);
    void onUpdate(Update update);
    void onComplete(Completion completion);
}
