/*
 * Declares one callback, ParamsChange, which takes no arguments and returns nothing.
 */
package com.ixrotra.request;

public interface RequestParamsChange {
    void ParamsChange();
}
