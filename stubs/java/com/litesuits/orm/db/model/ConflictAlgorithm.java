// Part of a small replacement for LiteOrm (com.litesuits.orm), written for this project from its
// callers; no registry serves the library.
package com.litesuits.orm.db.model;

/** What an update does when it clashes with a unique constraint. */
public enum ConflictAlgorithm {
    /** the clashing row is replaced */
    Replace
}
