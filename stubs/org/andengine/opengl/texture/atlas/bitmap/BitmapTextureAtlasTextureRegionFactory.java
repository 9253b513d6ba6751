package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.debug.Debug;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region for a PNG asset, as
 * large as the image. A missing image is logged and gives an empty region.
 */
public class BitmapTextureAtlasTextureRegionFactory {

	private static String assetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		assetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas,
			final Context pContext, final String pAssetPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(assetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			Debug.e(e);
		}
		final TextureRegion region = new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0,
				Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
		pBuildableBitmapTextureAtlas.addTextureRegion(region);
		return region;
	}
}
