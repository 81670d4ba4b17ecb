/*
 * Wires SimilarToRecommendFragmentGridViewHolder to its layout for ButterKnife. The constructor
 * looks up the image, title and group views by id and routes clicks on the group to
 * target.onClick, and unbind undoes both. unbind may run only once, because it clears target and a
 * second call throws IllegalStateException.
 */
package com.synerel.fargao.project.appreciate.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrotra.R;

public class SimilarToRecommendFragmentGridViewHolder_ViewBinding<T extends SimilarToRecommendFragmentGridViewHolder> implements Unbinder {
	protected T target;

	private View viewRelativeLayoutGroup;

	@UiThread
	public SimilarToRecommendFragmentGridViewHolder_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The findRequired calls throw with the quoted field name if the id is missing from source
		// or the view has the wrong type.
		target.ivRecommendSubjectImg = Utils.findRequiredViewAsType(source, R.id.iv_recommend_subject_img, "field 'ivRecommendSubjectImg'", ImageView.class);
		target.tvRecommendSubjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_subject_title, "field 'tvRecommendSubjectTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.relative_layout_group, "field 'mRelativeLayoutGroup' and method 'onClick'");
		target.mRelativeLayoutGroup = Utils.castView(view, R.id.relative_layout_group, "field 'mRelativeLayoutGroup'", RelativeLayout.class);
		// The clicked view is kept so unbind can detach its listener later.
		viewRelativeLayoutGroup = view;
		// DebouncingOnClickListener ignores a quick repeat click, so a rapid double tap does not
		// post two events.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivRecommendSubjectImg = null;
		target.tvRecommendSubjectTitle = null;
		target.mRelativeLayoutGroup = null;

		// Removing the listener stops later clicks from calling onClick on a holder whose fields
		// are now null.
		viewRelativeLayoutGroup.setOnClickListener(null);
		viewRelativeLayoutGroup = null;

		this.target = null;
	}
}
