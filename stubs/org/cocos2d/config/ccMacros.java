// Stand-in for the cocos2d-android engine's logging macro.
package org.cocos2d.config;

import android.util.Log;

public class ccMacros {
    public static void CCLOG(String logTag, String logString) {
        Log.d(logTag, logString);
    }
}
