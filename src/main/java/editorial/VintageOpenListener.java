package editorial;

/** Hears which vintage of an editorial the user opened. */
public interface VintageOpenListener {
    void onVintageClicked(long vintageId);
}
