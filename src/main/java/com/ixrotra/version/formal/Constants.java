/*
 * Loading this class selects FORMAL_LIBRARY as the shared USING_LIBRARY setting.
 */
package com.ixrotra.version.formal;

public class Constants {
    static {
        com.ixrotra.Constants.USING_LIBRARY = com.ixrotra.Constants.FORMAL_LIBRARY;
    }
}
