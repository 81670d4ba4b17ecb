/*
 * Static helpers for sizing views and reading display metrics. Two resize methods cast the view's
 * layout params to the parent's layout type before changing them, and show a toast when the parent
 * is not a ViewGroup. Screen-relative sizes treat the screen width as 360 units, so results scale
 * with the device. The height, status bar and navigation bar helpers read the window's display or
 * system dimension resources, and the navigation bar height depends on navigationBarExist.
 */
package com.synerel.fargao.project.wegit.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.gaoyuan.gylibrary.widget.nim.common.util.sys.ScreenUtil;
import com.synerel.fargao.project.wegit.TCApp;

public class ViewUtil {

    /**
     * 16:9比例
     */
    public static void setViewParams16b9(View view, int width) {
        View v = (View) view.getParent();
        // Scaling happens before integer division, so width 1080 gives 1080 * 9 / 16 = 607.
        int y_width = width * 9;
        int height = y_width / 16;
        // The cast must match the parent's params class, so each known layout is checked before
        // the general ViewGroup branch; only the height changes and the width is left as it was.
        if (v instanceof LinearLayout) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        } else if (v instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        } else if (v instanceof FrameLayout) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        } else if (v instanceof ViewGroup) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            view.setLayoutParams(params);
        } else {
            // Reached when the parent is null or not a ViewGroup, so no size is applied.
            ToastUtil.show(TCApp.get(), "viewGroup not found!");
        }
    }

    /**
     * 根据屏幕适配
     */
    public static void screenAdaptation(View view, float width, float height) {
        View v = (View) view.getParent();

        // Both sizes are in units of one 360th of the screen width, so on a 1080-pixel-wide screen
        // a width of 100 gives 1080 * 100 / 360 = 300 pixels.
        int y_height = (int) (ScreenUtil.screenWidth * height / 360);
        int y_width = (int) (ScreenUtil.screenWidth * width / 360);
        if (v instanceof LinearLayout) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();

            // A requested size of exactly -1 stands for MATCH_PARENT instead of being scaled, and
            // the same rule repeats in every parent branch below.
            params.height = -1f == height ? ViewGroup.LayoutParams.MATCH_PARENT : y_height;
            params.width = -1f == width ? ViewGroup.LayoutParams.MATCH_PARENT : y_width;
            view.setLayoutParams(params);

            Log.e("TAGe", (-1f == height) + ", " + params.height + ", " + params.width);
        } else if (v instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

            params.height = -1f == height ? ViewGroup.LayoutParams.MATCH_PARENT : y_height;
            params.width = -1f == width ? ViewGroup.LayoutParams.MATCH_PARENT : y_width;
            view.setLayoutParams(params);
        } else if (v instanceof FrameLayout) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();

            params.height = -1f == height ? ViewGroup.LayoutParams.MATCH_PARENT : y_height;
            params.width = -1f == width ? ViewGroup.LayoutParams.MATCH_PARENT : y_width;
            view.setLayoutParams(params);
        } else if (v instanceof ViewGroup) {
            ViewGroup.LayoutParams params = view.getLayoutParams();

            params.height = -1f == height ? ViewGroup.LayoutParams.MATCH_PARENT : y_height;
            params.width = -1f == width ? ViewGroup.LayoutParams.MATCH_PARENT : y_width;
            view.setLayoutParams(params);
        } else {
            ToastUtil.show(TCApp.get(), "viewGroup not found!");
        }
    }

    /**
     * 获取view的宽高
     *
     * @param view
     */
    public static void getViewWidthAndHeight(final View view) {
        // The listener removes itself on the first global layout, so it runs only once.
        final ViewTreeObserver vto = view.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public static int getScreentHeight(Activity context) {
        // Starts from the getMetrics height, then tries the full-screen height by reflection:
        // getRawHeight on API 14 to 16 and getRealSize on 17 and above.
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int temp;
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                temp = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
                screenHeight = temp;
            } catch (Exception e) {
                // keep the height from getMetrics
            }
        } else if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                temp = realSize.y;
                screenHeight = temp;
            } catch (Exception e) {
                // keep the height from getMetrics
            }
        }
        return screenHeight;
    }

    /**
     * Android的状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the status bar height by its system dimension name in the android package and
        // converts it to pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = context.getResources().getDimensionPixelSize(resourceId);
        LogUtil.v("dbw", "Status height:" + result);
        return result;
    }

    /**
     * Android底部导航栏高度
     */
    public static int getNavigationBarHeight(Activity context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        int result = context.getResources().getDimensionPixelSize(resourceId);
        LogUtil.v("dbw", "Navi height:" + result);
        // The resource value is read even when no bar is shown, but 0 is returned in that case.
        return (!navigationBarExist(context)) ? 0 : result;
    }

    /**
     * Android底部是否有导航栏
     */
    public static boolean navigationBarExist(Activity context) {
        // Compares the real display size with the app-usable size from getMetrics, and takes any
        // extra width or height as room used by a navigation bar.
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Below API 17 the real metrics stay unfilled, so their zero sizes make both differences
        // non-positive and the method returns false.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(realDisplayMetrics);
        }
        int realHeight = realDisplayMetrics.heightPixels; //带返回按钮高度
        int realWidth = realDisplayMetrics.widthPixels; //底部带返回按钮宽度

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels; //不带返回按钮高度
        int displayWidth = displayMetrics.widthPixels; //不带返回按钮宽度

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }


    public static void addUnderline(TextView tv) {
        // setFlags replaces all paint flags with the underline flag, so anti-aliasing is set again
        // afterwards.
        tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //加下划线
        tv.getPaint().setAntiAlias(true);//抗锯齿
    }


    /**
     * 换算真实的1像素
     */
    public static float getDeviceRealPixel() {
        // Gives the pixel width of one of the 360 units that screenAdaptation uses.
        return ScreenUtil.screenWidth / 360;
    }
}
