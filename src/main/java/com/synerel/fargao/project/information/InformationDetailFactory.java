/*
 * Maps an InformationDetail to the view holder class that renders it. The detail's type is
 * compared with the text, image and video InformationDetailEnum values. A static registry, filled
 * once when the class loads, records each holder class. Its size gives a list adapter the number
 * of distinct view types.
 */
package com.synerel.fargao.project.information;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.information.enums.InformationDetailEnum;
import com.synerel.fargao.project.information.viewholder.InformationDetailImageViewHolder;
import com.synerel.fargao.project.information.viewholder.InformationDetailTextViewHolder;
import com.synerel.fargao.project.information.viewholder.InformationDetailVideoViewHolder;
import com.ixrotra.bean.InformationDetail;

import java.util.HashMap;

/**
 * 处理不同类型的详情的ViewHolder工厂类。
 */
public class InformationDetailFactory {

    /**
     * Each holder class is both key and value, so the map works as a set. Only its size is ever
     * read.
     */
    private static HashMap<Class<? extends TViewHolder>, Class<? extends TViewHolder>> viewHolders = new HashMap<>();

    private static void register(Class<? extends TViewHolder> key, Class<? extends TViewHolder> value) {
        viewHolders.put(key, value);
    }

    // 注册各类型详情的ViewHolder
    static {
        register(InformationDetailTextViewHolder.class, InformationDetailTextViewHolder.class);
        register(InformationDetailImageViewHolder.class, InformationDetailImageViewHolder.class);
        register(InformationDetailVideoViewHolder.class, InformationDetailVideoViewHolder.class);
    }

    /**
     * 拿不同的ViewHolder的类型
     */
    public static Class<? extends TViewHolder> getViewHolderByType(InformationDetail detail) {
        // The checks run in the order text, image, video, and the first match wins. A type that
        // matches none of them returns null, so callers must handle a detail with no holder.
        // detail itself must not be null.
        if (InformationDetailEnum.text.getType().equals(detail.getType())) {
            return InformationDetailTextViewHolder.class;
        }
        if (InformationDetailEnum.image.getType().equals(detail.getType())) {
            return InformationDetailImageViewHolder.class;
        }
        if (InformationDetailEnum.video.getType().equals(detail.getType())) {
            return InformationDetailVideoViewHolder.class;
        }
        return null;
    }

    /**
     * Returns 3 with the three registrations above. Registering the same class again overwrites
     * its entry and does not raise the count.
     */
    public static int getViewTypeCount() {
        return viewHolders.size();
    }
}
