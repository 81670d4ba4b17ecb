// A plain stand-in for Google Play services app indexing (a Google service that can't run here),
// written for this project from its callers. Nothing is indexed or sent.
package com.google.android.gms.appindexing;

/** Something the user does in the app, such as viewing a page. */
public class Action {

    public static final String TYPE_VIEW = "ViewAction";
    public static final String STATUS_TYPE_COMPLETED = "CompletedActionStatus";

    public static class Builder {

        public Builder(String actionType) {
        }

        public Builder setObject(Thing thing) {
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            return this;
        }

        public Action build() {
            return new Action();
        }
    }
}
