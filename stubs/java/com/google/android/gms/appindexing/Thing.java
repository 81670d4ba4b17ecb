// A plain stand-in for Google Play services app indexing (a Google service that can't run here),
// written for this project from its callers. Nothing is indexed or sent.
package com.google.android.gms.appindexing;

import android.net.Uri;

/** What an action is about. */
public class Thing {

    public static class Builder {

        public Builder setName(String name) {
            return this;
        }

        public Builder setUrl(Uri url) {
            return this;
        }

        public Thing build() {
            return new Thing();
        }
    }
}
