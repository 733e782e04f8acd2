package splits;

import java.io.File;
import java.util.List;

/** Stand-in for Play Core's split install step that makes a class loader's path elements (Play Core is not served). */
public interface PathElementsFactory {
    Object[] makePathElements(Object pathList, List files, File optimizedDirectory, List suppressedExceptions);
}
