package com.synerel.fargao.project.appreciate.event;

import java.io.Serializable;

/**
 * Empty Serializable class with no fields, so it conveys nothing beyond its type.
 */
public class MusicAppreciationDetailActivityEvent implements Serializable{
}
