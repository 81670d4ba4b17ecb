// Part of a small replacement for ConvenientBanner (com.bigkoo), written for this project from its
// callers; no registry serves the library.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes the view of one banner page and fills it with the page's data. */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
