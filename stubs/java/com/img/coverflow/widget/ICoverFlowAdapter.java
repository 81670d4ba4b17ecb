// A small replacement for the cover-flow widget's adapter interface (com.img.coverflow), written
// for this project from its implementations; no registry serves the library.
package com.img.coverflow.widget;

import android.view.View;
import android.view.ViewGroup;

/** What a cover flow shows: its items, each item's view, and the binding of an item to a view. */
public interface ICoverFlowAdapter {

    int getCount();

    Object getItem(int position);

    long getItemId(int position);

    View getView(int position, View convertView, ViewGroup parent);

    void getData(View view, int position);
}
