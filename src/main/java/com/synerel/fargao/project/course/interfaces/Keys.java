/*
 * Declares four String key constants as implicitly static final interface fields.
 */
package com.synerel.fargao.project.course.interfaces;

public interface Keys {

	String WHAT = "what";
	String ITEMS = "items";
	String CURRENT_PLAY_MODE = "currentPlayMode";
	String CURRENT_POSITION = "currentPosition";

}
