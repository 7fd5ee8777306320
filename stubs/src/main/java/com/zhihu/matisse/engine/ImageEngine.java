/* Stand-in for Matisse 0.5 (com.zhihu; not served by the registry): the image loader handed to the
 * picker. The stand-in picker is the system's own (ACTION_PICK) and draws no thumbnails, so nothing
 * is asked of it. */
package com.zhihu.matisse.engine;

/**
 * Matisse's interface declares the thumbnail and image loading methods; this one declares none.
 */
public interface ImageEngine {
}
