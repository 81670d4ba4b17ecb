// Part of a small replacement for LiteOrm (com.litesuits.orm), written for this project from its
// callers; no registry serves the library.
package com.litesuits.orm.db.assit;

/**
 * A WHERE clause with "?" placeholders and the values bound to them.
 */
public class WhereBuilder {

    String mWhere;
    Object[] mArgs;

    WhereBuilder(Class<?> claxx) {
    }

    public static WhereBuilder create(Class<?> claxx) {
        return new WhereBuilder(claxx);
    }

    public WhereBuilder where(String where, Object... args) {
        mWhere = where;
        mArgs = args;
        return this;
    }

    public String getWhere() {
        return mWhere;
    }

    /** The values as SQLite binds them. */
    public String[] getArgs() {
        if (mArgs == null) {
            return null;
        }
        String[] args = new String[mArgs.length];
        for (int i = 0; i < mArgs.length; i++) {
            args[i] = mArgs[i] == null ? null : String.valueOf(mArgs[i]);
        }
        return args;
    }
}
