/*
 * Shows a loading animation by redrawing a surface view at an offset that grows by 10 on each
 * tick. Setup waits until the view is laid out; surface creation restarts the loop and surface
 * destruction stops it.
 */
package com.synerel.fargao.project.musicbase.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.synerel.fargao.project.musicbase.view.MySurfaceView;
import com.ixrotra.R;

public class LoadingActivity extends BaseScreenOrientationActivity implements Handler.Callback {

	private MySurfaceView mySurfaceView;
	private SurfaceHolder holder;
	private Handler handler;
	private int x;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		mySurfaceView = (MySurfaceView) findViewById(R.id.mySurfaceView);
		holder = mySurfaceView.getHolder();

		// Posting to the view defers setup until after the first layout pass.
		mySurfaceView.post(new Runnable() {
			@Override
			public void run() {
				initHolder();//必须在画面绘制完后调才有效
			}
		});

	}

	public void initHolder() {
		// Each message draws at x, adds 10 and reschedules itself in 100 ms. x wraps to 0 once it
		// passes 1600, so one cycle covers 0 to 1600 in 161 frames, about 16 seconds.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (x>1600){
					x=0;
				}
				Log.i("TAGx","" + x);
				mySurfaceView.drawSportBit(x);
				x=x+10;
				handler.sendEmptyMessageDelayed(0,100);
			}
		};
		holder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				Log.e("TAG", "surfaceCreated");
				// Clearing pending ticks first makes a recreated surface run a single loop.
				handler.removeMessages(0);
				handler.sendEmptyMessageDelayed(0,10);
			}
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				handler.removeMessages(0);
			}
		});
		handler.sendEmptyMessageDelayed(0, 100);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (x> 500){
			x =0;
		}

		Log.i("TAG","" + x);
		mySurfaceView.drawSportBit(x);
		handler.sendEmptyMessageDelayed(0,10);
		x=x+10;
		return true;
	}
}
