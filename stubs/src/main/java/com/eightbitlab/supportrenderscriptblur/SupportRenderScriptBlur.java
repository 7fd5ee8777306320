/* Stand-in for supportrenderscriptblur 1.0 (com.eightbitlab; not served by the registry): the
 * support-RenderScript blur for BlurView. RenderScript is native, so this one blurs nothing; it only
 * marks which algorithm was chosen. */
package com.eightbitlab.supportrenderscriptblur;

import android.content.Context;

import eightbitlab.com.blurview.BlurAlgorithm;

public class SupportRenderScriptBlur implements BlurAlgorithm {
    /**
     * The context is ignored here, while the library creates its RenderScript from it.
     */
    public SupportRenderScriptBlur(Context context) {
    }
}
