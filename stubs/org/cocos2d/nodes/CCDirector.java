// Stand-in for the cocos2d-android engine's director: it keeps the attached view, its activity,
// the orientation and the running scene, and reports the window size. It draws nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static CCDirector sharedDirector;
    private View openGLView;
    private boolean landscape;
    private CCScene runningScene;

    public static CCDirector sharedDirector() {
        if (sharedDirector == null) {
            sharedDirector = new CCDirector();
        }
        return sharedDirector;
    }

    public void attachInView(View view) {
        openGLView = view;
    }

    public Activity getActivity() {
        return (Activity) openGLView.getContext();
    }

    public void setLandscape(boolean on) {
        landscape = on;
    }

    /**
     * The view is not laid out yet when this is first asked, so the size is the display's;
     * in landscape the width is the longer side.
     */
    public CGSize winSize() {
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        int longer = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
        return landscape ? new CGSize(longer, shorter) : new CGSize(shorter, longer);
    }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }
}
