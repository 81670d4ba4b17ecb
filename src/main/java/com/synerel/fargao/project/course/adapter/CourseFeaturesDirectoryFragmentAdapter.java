/*
 * Binds a list of PackageQueryDto items through TAdapter. All view creation and binding come from
 * the base class and the TAdapterDelegate given to the constructor.
 */
package com.synerel.fargao.project.course.adapter;

import android.content.Context;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapter;
import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TAdapterDelegate;
import com.ixrotra.bean.PackageQueryDto;

import java.util.List;

public class CourseFeaturesDirectoryFragmentAdapter extends TAdapter<PackageQueryDto> {
    public CourseFeaturesDirectoryFragmentAdapter(Context context, List<PackageQueryDto> items, TAdapterDelegate state) {
        super(context, items, state);
    }
}
