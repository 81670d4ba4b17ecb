/*
 * Callback receiving a request's response object with the code identifying that request.
 */
package com.ixrotra.utils.request;

public interface TRequestDelegate {

    void requestCallback(Object response, int requestCode);

}
