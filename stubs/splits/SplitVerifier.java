package splits;

import java.io.File;

/** Stand-in for Play Core's check of a split's files before they are loaded (Play Core is not served). */
public interface SplitVerifier {
    boolean verify(Object classLoader, File dexFile, File optimizedDirectory);
}
