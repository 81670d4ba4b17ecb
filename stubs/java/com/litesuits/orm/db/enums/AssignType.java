// Part of a small replacement for LiteOrm (com.litesuits.orm), written for this project from its
// callers; no registry serves the library.
package com.litesuits.orm.db.enums;

/** Who assigns a primary key. */
public enum AssignType {
    /** the database, on insert */
    AUTO_INCREMENT
}
