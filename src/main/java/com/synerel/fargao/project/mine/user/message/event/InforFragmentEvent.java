/*
 * An event class with no fields or behavior.
 */
package com.synerel.fargao.project.mine.user.message.event;

public class InforFragmentEvent {

}
