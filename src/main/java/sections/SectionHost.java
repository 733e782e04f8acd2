package sections;

/** The list adapter that shows sections and redraws one when it changes. */
public interface SectionHost {
    void refresh(Section section);
}
