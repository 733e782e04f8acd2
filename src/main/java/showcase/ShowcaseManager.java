package showcase;

/** The product showcase's pages, held by its screen; the code calls nothing on it yet. */
public class ShowcaseManager {
}
