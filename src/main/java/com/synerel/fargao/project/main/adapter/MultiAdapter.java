/*
 * Renders the home information feed, choosing one of six row styles from each item's getStyle()
 * value. The constructor maps every style code to a layout: big image and big video share one
 * layout, and small image and small video share another. convert() fills the row with the comment
 * count formatted by Calculate.calculateCountToK, the title and type name where the style uses
 * them, and the first picture (or up to three for the three-image style) through Picasso. It also
 * attaches a child-click listener to the type label.
 */
package com.synerel.fargao.project.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.synerel.fargao.project.appreciate.util.Calculate;
import com.synerel.fargao.project.main.home.bean.HomeInfoBean;
import com.synerel.fargao.project.main.home.bean.InformationBean;
import com.ixrotra.R;

import java.util.List;

public class MultiAdapter extends BaseMultiItemQuickAdapter<InformationBean.ResultBean> {

    /**
     * These codes are both the view-type keys registered in the constructor and the case labels in
     * convert(), so changing one here changes both.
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
     * Each addItemType pairs a style code with a row layout. The video styles reuse the image
     * layouts and differ from them only in what convert() does.
     */
    public MultiAdapter(Context mContext, List<InformationBean.ResultBean> list) {
        super(list);
        this.mContext = mContext;
        addItemType(BIG_IMAGE, R.layout.item_home_information_big);
        addItemType(SMALL_IMAGE, R.layout.item_home_information_small);
        addItemType(TEXT, R.layout.item_home_information_text);
        addItemType(BIG_VIDEO, R.layout.item_home_information_big);
        addItemType(THREE_SMALL_IMAGE, R.layout.item_home_information_three_small);
        addItemType(SMALL_VIDEO, R.layout.item_home_information_small);
    }


    @Override
    protected void convert(final BaseViewHolder helper, InformationBean.ResultBean item) {
        // A style outside 1 to 6 matches no case, so nothing is bound and the row keeps whatever
        // its layout or an earlier bind left in it.
        switch (item.getStyle()) {
            case BIG_IMAGE:
                // Plain image styles hide the play button; BIG_VIDEO and SMALL_VIDEO leave it as
                // the layout declares.
                helper.setVisible(R.id.iv_play_btn, false);
                // The empty-string prefix makes the text a String whatever type calculateCountToK
                // returns.
                helper.setText(R.id.tv_comment, "" + Calculate.calculateCountToK(item.getCommentCount()));
                helper.setText(R.id.tv_content, item.getListTitle())
                        .setText(R.id.tv_right_btn, item.getInformationTypeName());
                // Only the first picture is shown. A null or empty list skips the load, leaving
                // iv_big_image as it was.
                if (item.getPicture() != null && item.getPicture().size() > 0) {
                    Picasso.with(mContext).load(item.getPicture().get(0)).into((ImageView) helper.getView(R.id.iv_big_image));
                }
                // Each bind attaches a new OnItemChildClickListener to the type label, replacing
                // the one set on a recycled row.
                helper.setOnClickListener(R.id.tv_right_btn,new OnItemChildClickListener()
                );
                break;
            case SMALL_IMAGE:
                helper.setVisible(R.id.iv_play_btn, false);
                helper.setText(R.id.tv_comment, "" + Calculate.calculateCountToK(item.getCommentCount()));
                helper.setText(R.id.tv_content, item.getListTitle())
                        .setText(R.id.tv_right_btn, item.getInformationTypeName());
                // Same rule as BIG_IMAGE, but the first picture goes into iv_image of the small
                // layout.
                if (item.getPicture() != null && item.getPicture().size() > 0) {
                    Picasso.with(mContext).load(item.getPicture().get(0)).into((ImageView) helper.getView(R.id.iv_image));
                }
                helper.setOnClickListener(R.id.tv_right_btn,new OnItemChildClickListener()
                );
                break;
            // No picture is loaded here; the row shows only the count, title and type name.
            case TEXT:
                helper.setText(R.id.tv_comment, "" + Calculate.calculateCountToK(item.getCommentCount()));
                helper.setText(R.id.tv_content, item.getListTitle())
                        .setText(R.id.tv_right_btn, item.getInformationTypeName());
                helper.setOnClickListener(R.id.tv_right_btn,new OnItemChildClickListener()
                );
                break;
            case BIG_VIDEO:
                helper.setText(R.id.tv_comment, "" + Calculate.calculateCountToK(item.getCommentCount()));
                helper.setText(R.id.tv_content, item.getListTitle())
                        .setText(R.id.tv_right_btn, item.getInformationTypeName());
                if (item.getPicture() != null && item.getPicture().size() > 0) {
                    // Loads into the same iv_big_image that BIG_IMAGE uses in their shared layout.
                    Picasso.with(mContext).load(item.getPicture().get(0)).into((ImageView) helper.getView(R.id.iv_big_image));
                }
                helper.setOnClickListener(R.id.tv_right_btn,new OnItemChildClickListener()
                );
                break;
            case THREE_SMALL_IMAGE:
                // This style reads pictures 0, 1 and 2, loading each one that the list holds.
                if (item.getPicture()!= null && item.getPicture().size() > 0) {
                    Picasso.with(mContext).load(item.getPicture().get(0)).into((ImageView) helper.getView(R.id.iv_image1));
                    if (item.getPicture().size() > 1) {
                        Picasso.with(mContext).load(item.getPicture().get(1)).into((ImageView) helper.getView(R.id.iv_image2));
                    }
                    if (item.getPicture().size() > 2) {
                        Picasso.with(mContext).load(item.getPicture().get(2)).into((ImageView) helper.getView(R.id.iv_image3));
                    }
                }
                // This style sets the comment count but no title or type name, although it still
                // attaches the type-label listener.
                helper.setText(R.id.tv_comment, "" + Calculate.calculateCountToK(item.getCommentCount()));
                helper.setOnClickListener(R.id.tv_right_btn,new OnItemChildClickListener()
                );
                break;
            case SMALL_VIDEO:
                helper.setText(R.id.tv_comment, "" + Calculate.calculateCountToK(item.getCommentCount()));
                helper.setText(R.id.tv_content, item.getListTitle())
                        .setText(R.id.tv_right_btn, item.getInformationTypeName());
                if (item.getPicture() != null && item.getPicture().size() > 0) {
                    // Shares the small layout with SMALL_IMAGE and loads the first picture into
                    // iv_image the same way.
                    Picasso.with(mContext).load(item.getPicture().get(0)).into((ImageView) helper.getView(R.id.iv_image));
                }
                helper.setOnClickListener(R.id.tv_right_btn,new OnItemChildClickListener()
                );
                break;
        }
    }
}
