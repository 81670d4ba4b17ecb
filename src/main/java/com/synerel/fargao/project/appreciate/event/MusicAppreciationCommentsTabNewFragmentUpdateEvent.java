/*
 * Empty class with no fields or methods; its type is all it carries.
 */
package com.synerel.fargao.project.appreciate.event;

public class MusicAppreciationCommentsTabNewFragmentUpdateEvent {
}
