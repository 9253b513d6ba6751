/*
 * Every frame runs on the main looper through one Handler. AndEngine's Engine instead updates on
 * its own update thread, so runOnUpdateThread work here runs on the main thread at the start of
 * the next frame.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's Engine. While started it runs a frame about every 16 ms on the main
 * looper: the runnables queued for the update thread, then the scene, then the camera and its HUD,
 * each with the seconds since the last frame. Touches on the view reach the HUD first, then the
 * scene, in scene coordinates.
 */
public class Engine implements View.OnTouchListener {

	private static final long FRAME_MILLIS = 16;

	private final EngineOptions engineOptions;
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final ArrayList<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Scene scene;
	private boolean running;
	private long lastTick;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			onUpdate((now - lastTick) / 1000f);
			lastTick = now;
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		engineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() { return engineOptions; }
	public Camera getCamera() { return engineOptions.getCamera(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return vertexBufferObjectManager; }
	public TextureManager getTextureManager() { return textureManager; }
	public FontManager getFontManager() { return fontManager; }
	public Scene getScene() { return scene; }
	public void setScene(final Scene pScene) { scene = pScene; }

	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (updateThreadRunnables) {
			updateThreadRunnables.add(pRunnable);
		}
	}

	public void start() {
		if (!running) {
			running = true;
			lastTick = SystemClock.uptimeMillis();
			handler.postDelayed(tick, FRAME_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	/**
	 * Takes elapsed seconds as a float, while AndEngine's Engine.onUpdate takes elapsed
	 * nanoseconds as a long.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (updateThreadRunnables) {
			runnables = new ArrayList<Runnable>(updateThreadRunnables);
			updateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		getCamera().onUpdate(pSecondsElapsed);
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final TouchEvent touchEvent = getCamera().convertSurfaceToSceneTouchEvent(pMotionEvent.getX(),
				pMotionEvent.getY(), pMotionEvent.getActionMasked(), pView.getWidth(), pView.getHeight());
		final HUD hud = getCamera().getHUD();
		if (hud != null && hud.onSceneTouchEvent(touchEvent)) {
			return true;
		}
		if (scene != null) {
			scene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}
}
