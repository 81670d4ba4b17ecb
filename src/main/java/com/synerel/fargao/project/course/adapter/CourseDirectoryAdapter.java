/*
 * Binds a list of PackageQueryDto items through TAdapter. View creation and binding come entirely
 * from the base class and the TAdapterDelegate passed in.
 */
package com.synerel.fargao.project.course.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.ixrotra.bean.PackageQueryDto;

import java.util.List;

public class CourseDirectoryAdapter extends TAdapter<PackageQueryDto> {
    public CourseDirectoryAdapter(Context context, List<PackageQueryDto> items, TAdapterDelegate state) {
        super(context, items, state);
    }
}
