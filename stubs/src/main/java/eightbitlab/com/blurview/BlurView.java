/* Stand-in for BlurView 1.6 (com.eightbitlab; not served by the registry): a FrameLayout that would
 * show the blurred root view behind its children. The blur itself needs RenderScript (native), so
 * this stand-in keeps the settings and draws its children over a plain background. */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class BlurView extends FrameLayout {

    private ViewGroup blurRoot;
    private Drawable frameClearDrawable;
    private BlurAlgorithm blurAlgorithm;
    private float blurRadius;
    private boolean hasFixedTransformationMatrix;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** rootView is the view whose content would be blurred behind this one. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        blurRoot = rootView;
        return new BlurViewFacade() {
            @Override
            public BlurViewFacade setFrameClearDrawable(@Nullable Drawable drawable) {
                frameClearDrawable = drawable;
                return this;
            }

            @Override
            public BlurViewFacade setBlurAlgorithm(BlurAlgorithm algorithm) {
                blurAlgorithm = algorithm;
                return this;
            }

            @Override
            public BlurViewFacade setBlurRadius(float radius) {
                blurRadius = radius;
                return this;
            }

            @Override
            public BlurViewFacade setHasFixedTransformationMatrix(boolean fixed) {
                hasFixedTransformationMatrix = fixed;
                return this;
            }
        };
    }
}
