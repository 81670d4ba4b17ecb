/*
 * Adds a listener whose callbacks receive this subclass instead of the base musicbase
 * CoverFlowView. setCoverFlowListener wraps the given listener in a base listener that forwards
 * all three callbacks, replacing the view argument with CoverFlowView.this.
 */
package com.synerel.fargao.project.mine.vip.indicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The VIP screen's cover flow: the music-basics CoverFlowView, with a listener that receives this
 * view.
 */
public class CoverFlowView<T extends CoverFlowAdapter> extends com.synerel.fargao.project.musicbase.view.CoverFlowView<T> {

    public interface CoverFlowListener<V extends CoverFlowAdapter> {
        void imageOnTop(CoverFlowView<V> coverFlowView, int position, float left, float top, float right, float bottom);

        void topImageClicked(CoverFlowView<V> coverFlowView, int position);

        void invalidationCompleted();
    }

    public CoverFlowView(Context context) {
        super(context);
    }

    public CoverFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCoverFlowListener(final CoverFlowListener<T> listener) {
        // A null listener is passed straight to the base, so the base gets null rather than a
        // wrapper around null.
        if (listener == null) {
            super.setCoverFlowListener(null);
            return;
        }
        super.setCoverFlowListener(new com.synerel.fargao.project.musicbase.view.CoverFlowView.CoverFlowListener<T>() {
            @Override
            public void imageOnTop(com.synerel.fargao.project.musicbase.view.CoverFlowView<T> view, int position,
                                   float left, float top, float right, float bottom) {
                // The view argument from the base is dropped and CoverFlowView.this is passed
                // instead, so the listener receives this subclass's type.
                listener.imageOnTop(CoverFlowView.this, position, left, top, right, bottom);
            }

            @Override
            public void topImageClicked(com.synerel.fargao.project.musicbase.view.CoverFlowView<T> view, int position) {
                listener.topImageClicked(CoverFlowView.this, position);
            }

            @Override
            public void invalidationCompleted() {
                listener.invalidationCompleted();
            }
        });
    }
}
