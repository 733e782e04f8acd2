package imaging;

/** Handed to the feed rows that show pictures: the screen that blurs them behind the row. */
public interface ImageBlurListener {
}
