/*
 * Chooses the view holder class for each information list item from the item's numeric style, and
 * reports how many distinct holder classes exist. A static block registers the two holder classes
 * in a map when the class loads. Only the map's size is read back, as the view type count.
 * getViewHolderByType never consults the map, but each of its branches returns one of those two
 * registered classes, so the count agrees with what it hands out.
 */
package com.synerel.fargao.project.information.factory;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.information.bean.Information;
import com.synerel.fargao.project.information.enums.InformationListEnum;
import com.synerel.fargao.project.information.viewholder.InformationBigAndVideoViewHolder;
import com.synerel.fargao.project.information.viewholder.InformationSmallViewHolder;

import java.util.HashMap;

/**
 * 资讯录制 列表
 * 简单工厂模式 viewHolder 的生产
 */

public class InformationNewFragmentFactory {


    private static HashMap<Class<? extends TViewHolder>, Class<? extends TViewHolder>> viewHolders
            = new HashMap<Class<? extends TViewHolder>, Class<? extends TViewHolder>>();

    static {
        //      大图和视频一样
        register(InformationBigAndVideoViewHolder.class, InformationBigAndVideoViewHolder.class);
        //       小视图
        register(InformationSmallViewHolder.class, InformationSmallViewHolder.class);

    }

    private static void register(Class<? extends TViewHolder> key, Class<? extends TViewHolder> value) {
        viewHolders.put(key, value);
    }

    /**
     * Styles SMALL (2) and SMALL_VIDEO (6) get the small holder. Every other style, including
     * codes outside 1–6, falls back to the big-and-video holder; for example, style 5 yields
     * InformationBigAndVideoViewHolder.
     */
    public static Class<? extends TViewHolder> getViewHolderByType(Information msg) {
        Class<? extends TViewHolder> type;
        //文本
        if (InformationListEnum.TEXT.getType() == msg.getStyle()) {
            type = InformationBigAndVideoViewHolder.class;
            //小图
        } else if (InformationListEnum.SMALL.getType() == msg.getStyle()) {
            type = InformationSmallViewHolder.class;
            //大图
        } else if (InformationListEnum.BIG.getType() == msg.getStyle()) {
            type = InformationBigAndVideoViewHolder.class;
            //视频
        } else if (InformationListEnum.VIDEO.getType() == msg.getStyle()) {
            type = InformationBigAndVideoViewHolder.class;

            //3张图
        } else if (InformationListEnum.MORE_IMAGE.getType() == msg.getStyle()) {
            type = InformationBigAndVideoViewHolder.class;
        } else {
            //小视频
            if (InformationListEnum.SMALL_VIDEO.getType() == msg.getStyle()) {
                type = InformationSmallViewHolder.class;
            } else {
                type = InformationBigAndVideoViewHolder.class;
            }
        }

        return type;
    }


    /**
     * 不同的viewType Type
     */
    public static int getViewTypeCount() {
        return viewHolders.size();
    }
}
