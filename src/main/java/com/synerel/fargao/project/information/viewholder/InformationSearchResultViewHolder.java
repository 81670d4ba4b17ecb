/*
 * Shows one search result row: refresh casts the item to InformationSearch, takes the current
 * keyword from the adapter's tag, and paints each occurrence of it red in both the title and the
 * detail text. Tapping the main layout opens the detail screen for the item at this holder's
 * position. Views are bound in inflate, so refresh depends on inflate having run first.
 */
package com.synerel.fargao.project.information.viewholder;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.gaoyuan.gylibrary.widget.nim.common.adapter.TViewHolder;
import com.synerel.fargao.project.information.bean.InformationSearch;
import com.ixrotra.R;
import com.ixrotra.activity.InformationDetailActivity;

import java.util.ArrayList;

public class InformationSearchResultViewHolder extends TViewHolder {

    @BindView(R.id.tv_title)
    TextView         tvTitle;
    @BindView(R.id.tv_content)
    TextView         tvContent;
    @BindView(R.id.ll_main_layout)
    LinearLayout     llMainLayout;

    @Override
    protected int getResId() {
        return R.layout.viewholder_information_search_result;
    }

    @Override
    protected void inflate() {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void refresh(Object o) {
        InformationSearch bean = (InformationSearch) o;
        // The tag is cast to String, so any other type throws; a null tag becomes empty, which
        // turns highlighting off.
        String tag = (String) adapter.getTag();
        if (tag == null) {
            tag = "";
        }
        // Matching uses indexOf, so it is case-sensitive: keyword "App" does not colour "app".
        SpannableStringBuilder title = setSpannableStringColor(bean.getTitle(), tag, R.color.red);
        SpannableStringBuilder content = setSpannableStringColor(bean.getDetail(), tag, R.color.red);
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @OnClick(R.id.ll_main_layout)
    public void onClick() {
        InformationSearch bean = (InformationSearch) getAdapter().getItem(position);
        // The item is looked up again by position at tap time; a null id is sent as "0".
        InformationDetailActivity.start(context, bean.getId() == null ? "0" : String.valueOf(bean.getId()));
    }

    /**
     * 根据匹配字段进行颜色处理
     */
    private SpannableStringBuilder setSpannableStringColor(String str, String pattern, @ColorRes int color) {

        //创建一个 SpannableString对象
        SpannableStringBuilder sp = new SpannableStringBuilder(str);

        // 空的匹配字段不做颜色处理
        if (pattern.isEmpty()) {
            // An empty pattern would be found at every index, so it returns the plain text here.
            return sp;
        }

        ArrayList<Integer> arrs = new ArrayList<>();

        int index = 0;
        // The loop bound of str.length() caps the number of searches; each pass looks for the next
        // match starting where the last one ended. Example: str "abab", pattern "ab" finds 0, then
        // 2, then -1, giving [0, 2].
        for (int i = 0; i < str.length(); i++) {
            int find = str.indexOf(pattern, index);

            if (find == -1) {
                break;
            }

            // Skipping past the whole match keeps matches from overlapping: "aaa" with "aa" yields
            // only index 0.
            index = find + pattern.length();

            arrs.add(find);
        }//end for

        if (arrs.isEmpty()){
            return sp;
        }

        // The colour is resolved only once, and only when there is at least one match.
        int colorValue = ContextCompat.getColor(context, color);

        for (Integer f : arrs) {

            //设置指定位置颜色
            ForegroundColorSpan color1 = new ForegroundColorSpan(colorValue);
            // Each range gets a new span object because setting the same span again would move it
            // rather than add a second range; EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
            // uncoloured.
            sp.setSpan(color1, f, f + pattern.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }//end for

        //返回一个Spanned对象
        return sp;

    }
}
