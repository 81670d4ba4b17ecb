/*
 * A serializable event type with no fields, so an instance carries meaning only through its class.
 */
package com.synerel.fargao.project.mine.user.event;

import java.io.Serializable;

public class PayTreasureEvent implements Serializable {

    public PayTreasureEvent() {
        super();
    }

}
