/*
 * Mutable tree storage: each node holds an optional value and a map of children keyed by ChildKey.
 * dump renders a whole subtree as indented text for debugging.
 */
package app.database.core;

import java.util.HashMap;
import java.util.Map;

import app.database.snapshot.ChildKey;

public class ChildMap<T> {
    public T value;
    /**
     * Starts empty. A node with a null value and no children counts as empty to the tree code that
     * prunes nodes.
     */
    public Map<ChildKey, ChildMap<T>> children = new HashMap<>();

    /**
     * The str argument is the indentation for this level. The value line comes first; a leaf then
     * adds an empty marker, and otherwise each child key is written followed by that child's own
     * dump one tab deeper.
     */
    public String dump(String str) {
        StringBuilder builder = android.support.v4.media.QueryTextHelper.joined(str, "<value>: ");
        builder.append(this.value);
        builder.append("\n");
        String text = builder.toString();
        if (this.children.isEmpty()) {
            return android.support.v4.media.VintageQueryHelper.concat(text, str, "<empty>");
        }
        String str2 = text;
        // Children come out in HashMap order, so sibling order in the output is not stable.
        for (Map.Entry<ChildKey, ChildMap<T>> next : this.children.entrySet()) {
            StringBuilder entryBuilder = android.support.v4.media.QueryTextHelper.joined(str2, str);
            entryBuilder.append(next.getKey());
            entryBuilder.append(":\n");
            entryBuilder.append(next.getValue().dump(str + "\t"));
            entryBuilder.append("\n");
            str2 = entryBuilder.toString();
        }
        return str2;
    }
}
