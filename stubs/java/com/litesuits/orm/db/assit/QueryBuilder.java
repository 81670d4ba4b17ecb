// Part of a small replacement for LiteOrm (com.litesuits.orm), written for this project from its
// callers; no registry serves the library.
package com.litesuits.orm.db.assit;

/**
 * A query of one class: an optional WHERE clause and an optional LIMIT.
 */
public class QueryBuilder<T> {

    private final Class<T> mClass;
    private final WhereBuilder mWhereBuilder;
    private String mLimit;

    public QueryBuilder(Class<T> claxx) {
        mClass = claxx;
        mWhereBuilder = new WhereBuilder(claxx);
    }

    public QueryBuilder<T> where(String where, Object... args) {
        mWhereBuilder.where(where, args);
        return this;
    }

    /** Skips start rows and returns at most length rows. */
    public QueryBuilder<T> limit(int start, int length) {
        mLimit = start + "," + length;
        return this;
    }

    public Class<T> getQueryClass() {
        return mClass;
    }

    public WhereBuilder getWhereBuilder() {
        return mWhereBuilder;
    }

    public String getLimit() {
        return mLimit;
    }
}
