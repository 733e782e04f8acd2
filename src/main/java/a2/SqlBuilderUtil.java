package a2;

/** Joins two strings, as the code builds keys and colour codes. */
public class SqlBuilderUtil {
    public static String concat(String first, String second) {
        return first + second;
    }
}
