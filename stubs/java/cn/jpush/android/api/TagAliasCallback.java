// A plain stand-in for the JPush SDK (a push service that can't run here), written for this
// project from its callers.
package cn.jpush.android.api;

import java.util.Set;

/** The answer to setTags: 0 on success, with the tags that were set. */
public interface TagAliasCallback {

    void gotResult(int responseCode, String alias, Set<String> tags);
}
