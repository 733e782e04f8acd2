package submit;

/** How a picked vintage's loading went: whether it had to be fetched. */
public final class SubmitController {
    public interface LoadCallback {
        void onLoaded(boolean fetched);

        default void onResult(boolean fetched) {
            onLoaded(fetched);
        }
    }
}
