/*
 * Declares the pause, win check and restart operations that a game scene adds to its per-frame
 * update handling.
 */
package com.dorrimex.sopwith.scene;

import org.andengine.engine.handler.IUpdateHandler;

interface GameCoreInterface extends IUpdateHandler
{

	public boolean isPaused();

	public void setPaused(boolean paused);

	public void checkWin();

	public void restartGame();
}
