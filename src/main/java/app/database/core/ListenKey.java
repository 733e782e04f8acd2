/*
 * Value key that combines a query spec and a path, so equal pairs land on the same entry in a
 * hash-based collection.
 */
package app.database.core;

import app.database.base.Path;
import app.database.base.QuerySpec;

public final class ListenKey {
    public QuerySpec query;
    public Path path;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ListenKey listenKey = (ListenKey) obj;
        // Both fields must be non-null; a null query or path throws NullPointerException here.
        return this.query.equals(listenKey.query) && this.path.equals(listenKey.path);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal keys always share a hash
        // code.
        return this.path.hashCode() + (this.query.hashCode() * 31);
    }
}
