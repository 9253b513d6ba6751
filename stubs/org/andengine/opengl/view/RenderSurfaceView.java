package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

/** Stand-in for AndEngine's RenderSurfaceView: the game's view; it draws nothing but black. */
public class RenderSurfaceView extends View {

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
		setBackgroundColor(0xFF000000);
	}
}
