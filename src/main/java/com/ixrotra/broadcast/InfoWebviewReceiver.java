package com.ixrotra.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InfoWebviewReceiver extends BroadcastReceiver {
    /**
     * The system creates a receiver through a public no-argument constructor, so this must stay.
     */
    public InfoWebviewReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // TODO: This method is called when the BroadcastReceiver is receiving
        // an Intent broadcast.
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
