/*
 * Loading this class selects DEVELOP_LIBRARY as the shared USING_LIBRARY setting.
 */
package com.ixrotra.version.develop;

public class Constants {
    static {
        com.ixrotra.Constants.USING_LIBRARY = com.ixrotra.Constants.DEVELOP_LIBRARY;
    }
}
