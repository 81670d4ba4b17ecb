// A plain stand-in for Google Play services app indexing (a Google service that can't run here),
// written for this project from its callers. Nothing is indexed or sent.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

/** Reports that the user started and ended an action. */
public interface AppIndexApi {

    void start(GoogleApiClient client, Action action);

    void end(GoogleApiClient client, Action action);
}
