/*
 * Empty serializable class with no fields or methods; an instance carries nothing beyond its type.
 */
package com.synerel.fargao.project.mine.dailytask.event;

import java.io.Serializable;

public class DailyTaskListUpdateEvent implements Serializable{
}
