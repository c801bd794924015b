/*
 * Stand-in for the push SDK's TagAliasCallback (the real SDK is not served here).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
