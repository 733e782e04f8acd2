/*
 * Cursor over a ChildMap tree that records its key and its parent cursor. child() walks down and
 * builds cursors without changing the tree. setValue writes a value and then attaches or detaches
 * nodes up the chain, so that only nodes with a value or children stay linked into their parents.
 */
package app.database.core;

import app.database.base.Path;
import app.database.snapshot.ChildKey;

public class TreeNode<T> {
    public ChildKey name;
    public TreeNode<T> parent;
    public ChildMap<T> node;

    public TreeNode(ChildKey name, TreeNode<T> parent, ChildMap<T> node) {
        this.name = name;
        this.parent = parent;
        this.node = node;
    }

    /**
     * Builds the path by recursing to the root and adding each name on the way back. A named root
     * gives a one-segment path and an unnamed root gives the empty path; a non-root cursor without
     * a name fails the check.
     */
    public Path getPath() {
        if (this.parent != null) {
            Checks.check(this.name != null, "");
            return this.parent.getPath().child(this.name);
        }
        return this.name != null ? new Path(this.name) : Path.EMPTY;
    }

    public void setValue(T t) {
        this.node.value = t;
        pruneIfEmpty();
    }

    /**
     * Child maps that do not exist yet are created detached and are not added to the tree. For
     * example, on an empty root, child of the path a/b returns a cursor for b whose map is
     * unlinked. Only setValue on that cursor with a non-null value links b under a and a under the
     * root.
     */
    public TreeNode<T> child(Path path) {
        TreeNode<T> treeNode = this;
        // The loop ends when the path has no front key left; each step pops one key.
        for (ChildKey key = path.getFront(); key != null; key = path.getFront()) {
            ChildMap<T> childMap = treeNode.node;
            ChildMap<T> childMap2 = childMap.children.containsKey(key) ? childMap.children.get(key) : new ChildMap<>();
            treeNode = new TreeNode<>(key, treeNode, childMap2);
            path = path.popFront();
        }
        return treeNode;
    }

    // Detaches an empty node from its parent or attaches a non-empty one, then updates the parent.
    public final void pruneIfEmpty() {
        TreeNode<T> treeNode = this.parent;
        if (treeNode != null) {
            ChildKey key = this.name;
            ChildMap<T> childMap = this.node;
            boolean isEmpty = childMap.value == null && childMap.children.isEmpty();
            boolean containsKey = treeNode.node.children.containsKey(key);
            // Removing a node's last child can leave the parent empty, and attaching a node makes
            // a detached parent non-empty. So the parent rechecks itself, and the walk stops at
            // the first level whose link does not change.
            if (isEmpty && containsKey) {
                treeNode.node.children.remove(key);
                treeNode.pruneIfEmpty();
            } else if (!isEmpty && !containsKey) {
                treeNode.node.children.put(key, this.node);
                treeNode.pruneIfEmpty();
            }
        }
    }

    @Override
    public String toString() {
        ChildKey key = this.name;
        // An unnamed node is labelled <anon>, and its subtree is dumped indented by one tab.
        return androidx.activity.result.TextJoiner.joined("", key == null ? "<anon>" : key.key, "\n").append(this.node.dump("\t")).toString();
    }
}
