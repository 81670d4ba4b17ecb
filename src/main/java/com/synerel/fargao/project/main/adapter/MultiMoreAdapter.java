/*
 * Binds information items to collection rows in one of six styles, keyed by getStyle(). The
 * constructor registers an item_person_collect layout for each style code. convert() sets the
 * title and type name for every known style, then loads images with Picasso. Unlike MultiAdapter,
 * it sets no comment count and attaches no click listener.
 */
package com.synerel.fargao.project.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.main.home.bean.HomeInfoBean;
import com.synerel.fargao.project.main.home.bean.InformationBean;
import com.ixrotra.R;

import java.util.List;

/**
 * Collection list rows. The styles match MultiAdapter, but each row shows a single
 * getSmallPicture() URL instead of the picture list. THREE_SMALL_IMAGE rows show pictures 0 to 2.
 */
public class MultiMoreAdapter extends BaseMultiItemQuickAdapter<InformationBean.ResultBean> {

    /**
     * Same values as MultiAdapter's codes, so one list of InformationBean.ResultBean renders with
     * matching styles in either adapter.
     */
    public static final int BIG_IMAGE = 1;
    public static final int SMALL_IMAGE = 2;
    public static final int TEXT = 3;
    public static final int BIG_VIDEO = 4;
    public static final int THREE_SMALL_IMAGE = 5;
    public static final int SMALL_VIDEO = 6;

    private List<HomeInfoBean.ResultBean.InformationDtoListBean> list;
    private Context mContext;
    private int style;

    /**
     * The registered layouts decide which view ids convert() can find in each style's row.
     */
    public MultiMoreAdapter(Context mContext, List<InformationBean.ResultBean> list) {
        super(list);
        this.mContext = mContext;
        addItemType(BIG_IMAGE, R.layout.item_person_collect_big);
        addItemType(SMALL_IMAGE, R.layout.item_person_collect_small);
        addItemType(TEXT, R.layout.item_person_collect_text);
        addItemType(BIG_VIDEO, R.layout.item_person_collect_big);
        addItemType(THREE_SMALL_IMAGE, R.layout.item_person_collect_three_small);
        // SMALL_VIDEO is inflated from the big layout, while its case below loads into iv_image.
        addItemType(SMALL_VIDEO, R.layout.item_person_collect_big);
    }


    @Override
    protected void convert(final BaseViewHolder helper, InformationBean.ResultBean item) {
        // Unknown styles have no branch, so only the layout's defaults are shown.
        switch (item.getStyle()) {
            case BIG_IMAGE:
                helper.setText(R.id.tv_content, item.getListTitle())
                        .setText(R.id.tv_right_btn, item.getInformationTypeName());
                // BIG_IMAGE and BIG_VIDEO bind the same way, loading getSmallPicture() into
                // iv_big_image of the shared big layout.
                Picasso.with(mContext).load(item.getSmallPicture()).into((ImageView) helper.getView(R.id.iv_big_image));
                break;
            case SMALL_IMAGE:
                helper.setText(R.id.tv_content, item.getListTitle())
                        .setText(R.id.tv_right_btn, item.getInformationTypeName());
                // An empty URL skips the load, leaving iv_image as the layout or a previous bind
                // left it.
                if (!item.getSmallPicture().isEmpty()) {
                    Picasso.with(mContext).load(item.getSmallPicture()).into((ImageView) helper.getView(R.id.iv_image));
                }
                break;
            case TEXT:
                // Text rows load no image and set only the title and type name.
                helper.setText(R.id.tv_content, item.getListTitle())
                        .setText(R.id.tv_right_btn, item.getInformationTypeName());
                break;
            case BIG_VIDEO:
                helper.setText(R.id.tv_content, item.getListTitle())
                        .setText(R.id.tv_right_btn, item.getInformationTypeName());
                // Identical to the BIG_IMAGE bind, including the image source and target view.
                Picasso.with(mContext).load(item.getSmallPicture()).into((ImageView) helper.getView(R.id.iv_big_image));
                break;
            case THREE_SMALL_IMAGE:
                // The title and type name are set before the picture list is checked, so they
                // appear even when the list is null.
                helper.setText(R.id.tv_content, item.getListTitle())
                        .setText(R.id.tv_right_btn, item.getInformationTypeName());
                // Loads pictures 0, 1 and 2, each one that the list holds.
                if (item.getPicture() != null && item.getPicture().size() > 0) {
                    Picasso.with(mContext).load(item.getPicture().get(0)).into((ImageView) helper.getView(R.id.iv_image1));
                    if (item.getPicture().size() > 1) {
                        Picasso.with(mContext).load(item.getPicture().get(1)).into((ImageView) helper.getView(R.id.iv_image2));
                    }
                    if (item.getPicture().size() > 2) {
                        Picasso.with(mContext).load(item.getPicture().get(2)).into((ImageView) helper.getView(R.id.iv_image3));
                    }
                }
                break;
            case SMALL_VIDEO:
                // Sets the same title and type-name fields as the other styles before loading the
                // single small picture.
                helper.setText(R.id.tv_content, item.getListTitle())
                        .setText(R.id.tv_right_btn, item.getInformationTypeName());
                // Unlike SMALL_IMAGE, this load runs without the empty-string check.
                Picasso.with(mContext).load(item.getSmallPicture()).into((ImageView) helper.getView(R.id.iv_image));
                break;
        }
    }
}
