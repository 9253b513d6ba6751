package org.andengine.opengl.texture.atlas.bitmap.source;

/** Stand-in for AndEngine's IBitmapTextureAtlasSource: the kind of image a bitmap atlas holds. */
public interface IBitmapTextureAtlasSource {
}
