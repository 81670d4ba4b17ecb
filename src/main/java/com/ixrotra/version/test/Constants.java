/*
 * Loading this class selects BASE_LIBRARY as the shared USING_LIBRARY setting.
 */
package com.ixrotra.version.test;

public class  Constants {
    static {
        com.ixrotra.Constants.USING_LIBRARY = com.ixrotra.Constants.BASE_LIBRARY;
    }

}
