/* Stand-in for BlurView 1.6 (com.eightbitlab; not served by the registry): the blur algorithm handed
 * to a BlurView. The stand-in draws no blur (the real algorithm runs on RenderScript, which is
 * native), so nothing is asked of it. */
package eightbitlab.com.blurview;

/**
 * BlurView's interface declares the blur methods; this one declares none.
 */
public interface BlurAlgorithm {
}
