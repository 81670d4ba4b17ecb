/*
 * Hosts InformationDetailsFragment for one item. start passes the id as an extra. onCreate reads
 * it, builds the fragment with it and shows the fragment in frame_information_details. The base
 * toolbar is turned off, and the page name comes from a string resource.
 */
package com.synerel.fargao.project.information.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.synerel.fargao.project.information.fragment.InformationDetailsFragment;
import com.synerel.fargao.project.wegit.ui.TCActivity;
import com.ixrotra.R;

public class InformationDetailsActivity extends TCActivity{
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, InformationDetailsActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_details_layout);
        String id = getIntent().getStringExtra("id");
        InformationDetailsFragment fragment = InformationDetailsFragment.newInstance(id);
        // The container id is set on the fragment before switchFragmentContent is given it, so the
        // fragment carries the frame it is shown in.
        fragment.setContainerId(R.id.frame_information_details);
        switchFragmentContent(fragment);
    }

    @Override
    protected String onPageName() {
        return getString(R.string.information_details_activity_title);
    }

    @Override
    public boolean getShowToolBar() {
        return false;
    }
}
