// Stand-in for Matisse's Glide thumbnail loader; the stand-in gallery shows no thumbnails.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
