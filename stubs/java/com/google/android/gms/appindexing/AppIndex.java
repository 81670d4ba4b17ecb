// A plain stand-in for Google Play services app indexing (a Google service that can't run here),
// written for this project from its callers. Nothing is indexed or sent.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {

    public static final Api API = new Api();

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public void start(GoogleApiClient client, Action action) {
        }

        @Override
        public void end(GoogleApiClient client, Action action) {
        }
    };
}
