// A plain stand-in for Google Play services app indexing (a Google service that can't run here),
// written for this project from its callers. Nothing is indexed or sent.
package com.google.android.gms.common.api;

/** A Play services API that a client may use. */
public class Api {
}
