/*
 * A serializable event with a public type string; the comment fragment reloads only when this
 * string equals its own type.
 */
package com.synerel.fargao.project.mine.user.message;

import java.io.Serializable;

public class MyMessageCommentsEvent implements Serializable {

    public String type;


    public MyMessageCommentsEvent(String type) {
        super();
        this.type = type;
    }
}
