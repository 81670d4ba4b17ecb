/*
 * Reads the default display's metrics through the WindowManager system service. getScreenHW
 * returns width, height and density dpi in one array and catches any exception itself, while
 * getWindowWidth and getWindowHeight each return one pixel size and let exceptions reach the
 * caller. Each call fills a fresh DisplayMetrics, so no value is cached between calls.
 */
package com.synerel.fargao.project.main.home.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DeviceUtils {

	public static final int DEVICE_SCALE=640;
	
	/**
	 * get windos width & height
	 * @return  index 0===>width
	 * 			index 1===>height
	 * 			index 2===>density
	 */
	public static int[] getScreenHW(Context context) {
		// Entries start at 0 and keep that value if any step below throws; for example, a null
		// context yields {0, 0, 0}.
		int[] hw = new int[3];
		try {
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics dm = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(dm);
			hw[0] = dm.widthPixels;
			hw[1] = dm.heightPixels;
			hw[2] = dm.densityDpi;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hw;
	}
	
	/**
	* 获得屏幕宽度
	* 
	* @param context
	* @return
	*/
	@SuppressWarnings("deprecation")
	public static int getWindowWidth(Context context) {
	     // There is no catch here, unlike getScreenHW, so a failed service or display lookup
	     // propagates.
	     WindowManager wm = (WindowManager) context
	              .getSystemService(Context.WINDOW_SERVICE);

	     Display display = wm.getDefaultDisplay();
	     DisplayMetrics dm = new DisplayMetrics();
	     display.getMetrics(dm);
	     return dm.widthPixels;
	}
	
	/**

	* 获得屏幕高度

	* 

	* @param context

	* @return

	*/

	@SuppressWarnings("deprecation")

	public static int getWindowHeight(Context context) {

	     WindowManager wm = (WindowManager) context
	              .getSystemService(Context.WINDOW_SERVICE);

	     Display display = wm.getDefaultDisplay();
	     DisplayMetrics dm = new DisplayMetrics();
	     display.getMetrics(dm);
	     return dm.heightPixels;

	}
}
