/*
 * Only swaps the argument order for StudyCenterAdapter, whose constructor takes the list first and
 * the context second.
 */
package com.ixrotra.adapter;

import android.content.Context;

import com.ixrotra.bean.NewCourse;

import java.util.List;

/**
 * 学习中心的课程（NewCourse）列表，与 StudyCenterAdapter 相同：一个课程大类一格，内含已购课程包。
 */
public class NewStudyAdapter extends StudyCenterAdapter {

    public NewStudyAdapter(Context context, List<NewCourse> datas) {
        super(datas, context);
    }
}
