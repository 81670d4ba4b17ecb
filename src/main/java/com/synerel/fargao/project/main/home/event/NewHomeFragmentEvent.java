/*
 * An empty marker type with no fields, so only its class carries meaning.
 */
package com.synerel.fargao.project.main.home.event;

public class NewHomeFragmentEvent {
}
