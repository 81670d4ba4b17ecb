/*
 * Declares one no-argument callback, courseMoreOnClickListener, for implementers to supply.
 */
package com.synerel.fargao.project.course.interfaces;

public interface CourseMoreInterface {
    		
	/**
	 * 开启更多
	 */
	abstract void courseMoreOnClickListener();
}
