package app.database.base;

/** A query at a path of the local database tree. */
public final class QuerySpec {
}
