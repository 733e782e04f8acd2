package paging;

/** Pages through a list by keys: the key before the first loaded page and after the last. */
public class Paginator {
    public final Object lock = new Object();
    public Long previousKey;
    public Long nextKey;

    /** Loads one page for a receiver. */
    public static class PageLoader {
        public final Paginator paginator;
        public final Receiver receiver;

        public PageLoader(Paginator paginator, Receiver receiver) {
            this.paginator = paginator;
            this.receiver = receiver;
        }
    }

    /** Gets loaded pages: type 1 loads before the list, any other after it. */
    public abstract static class Receiver {
        public int type;

        public abstract boolean isInvalid();

        public abstract void dispatch(PageResult<?> page);
    }
}
