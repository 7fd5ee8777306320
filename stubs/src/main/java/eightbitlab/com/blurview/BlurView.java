/* Stand-in for BlurView 1.6 (com.eightbitlab; not served by the registry): a FrameLayout that would
 * show the blurred root view behind its children. The blur itself needs RenderScript (native), so
 * this stand-in draws its children over a plain background; the settings change nothing and are not
 * kept. */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class BlurView extends FrameLayout {

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** rootView is the view whose content would be blurred behind this one. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        // Each call returns a new facade that keeps nothing. BlurView's own setupWith installs a
        // controller that draws rootView blurred.
        return new BlurViewFacade() {
            @Override
            public BlurViewFacade setFrameClearDrawable(@Nullable Drawable drawable) {
                return this;
            }

            @Override
            public BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm) {
                return this;
            }

            @Override
            public BlurViewFacade setBlurRadius(float radius) {
                return this;
            }

            @Override
            public BlurViewFacade setHasFixedTransformationMatrix(boolean fixed) {
                return this;
            }
        };
    }
}
