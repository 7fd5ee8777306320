/* Stand-in for Matisse 0.5 (com.zhihu; not served by the registry): the Glide-backed image engine
 * (unused by the stand-in picker, see ImageEngine). */
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Empty here; Matisse's GlideEngine loads images with Glide.
 */
public class GlideEngine implements ImageEngine {
}
