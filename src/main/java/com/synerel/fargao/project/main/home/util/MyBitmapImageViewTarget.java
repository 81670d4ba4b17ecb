/*
 * A Glide bitmap target for an ImageView whose overrides (resource ready, setResource, load
 * started, failed and cleared) each pass their arguments straight to BitmapImageViewTarget, so it
 * behaves like the base target. Because the base onResourceReady hands the bitmap to setResource,
 * that override is where a change to how the bitmap reaches the view would take effect.
 */
package com.synerel.fargao.project.main.home.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class MyBitmapImageViewTarget extends BitmapImageViewTarget {
	public MyBitmapImageViewTarget(ImageView view) {
		super(view);
	}

	@Override
	public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
		super.onResourceReady(resource, glideAnimation);
	}

	@Override
	protected void setResource(Bitmap resource) {
		super.setResource(resource);
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		super.onLoadFailed(e, errorDrawable);
	}

	@Override
	public void onLoadStarted(Drawable placeholder) {
		super.onLoadStarted(placeholder);
	}

	@Override
	public void onLoadCleared(Drawable placeholder) {
		super.onLoadCleared(placeholder);
	}
}
