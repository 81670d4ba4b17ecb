/*
 * Declares a single no-argument callback with no result for the course "more" click.
 */
package com.ixrotra.interfaces;

/**
 *  课程“更多”点击的回调接口
 */

public interface CourseMoreInterface {
    void courseMoreOnClickListener();
}
