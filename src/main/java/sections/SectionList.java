package sections;

import java.util.ArrayList;
import java.util.List;

/** The section titles (string ids) that a list shows. */
public class SectionList {
    public final List<Integer> titles = new ArrayList<>();
}
