/*
 * Supplies the child TextViews of a ViewSwitcher for lyrics. Each view is centered horizontally,
 * colored with the theme's primary text color, sized and spaced from dimension resources, and
 * selectable where the platform allows.
 */
package com.synerel.fargao.project.accompaniment.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ixrotra.R;

public class LyricsTextFactory implements ViewSwitcher.ViewFactory {

    private final Context mContext;

    public LyricsTextFactory(Context context) {
        mContext = context;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(mContext);
        t.setGravity(Gravity.CENTER_HORIZONTAL);
        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);
        t.setTextColor(typedValue.data);
        // Adds fixed extra pixels between lines while keeping the normal multiplier of 1.
        t.setLineSpacing(mContext.getResources().getDimensionPixelSize(R.dimen.line_spacing), 1);
        setSelectable(t);
        // getDimension already returns pixels, so the unit is PX to avoid scaling the size a
        // second time.
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimension(R.dimen.txt_size));
        return t;
    }

    @SuppressLint("newAPI")
    public void setSelectable(TextView t) {
        // setTextIsSelectable exists only from API 11, hence the check and the lint suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            t.setTextIsSelectable(true);
        }
    }
}
