/*
 * Carries no data; an instance is posted on the RxBus purely as a signal, and its type alone
 * identifies the event.
 */
package com.synerel.fargao.project.course.event;

import java.io.Serializable;

public class ArtTrainingListFragmentEvent implements Serializable {
}
