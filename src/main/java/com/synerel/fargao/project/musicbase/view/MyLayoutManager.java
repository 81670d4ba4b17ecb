/*
 * A LinearLayoutManager with the default vertical orientation and nothing added.
 */
package com.synerel.fargao.project.musicbase.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The checkpoint map's LinearLayoutManager.
 */
public class MyLayoutManager extends LinearLayoutManager {

    public MyLayoutManager(Context context) {
        super(context);
    }
}
