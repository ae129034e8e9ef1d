// Stand-in for the cocos2d-android engine's GL view: no renderer is set, so no GL thread starts.
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CCGLSurfaceView extends GLSurfaceView {
    public CCGLSurfaceView(Context context) {
        super(context);
    }
}
