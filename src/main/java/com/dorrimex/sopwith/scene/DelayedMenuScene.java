/*
 * Holds back input on a menu scene for a short time after it is set up. initialize sets a blocked
 * flag and schedules a task on one timer shared by all instances, which clears the flag 200 ms
 * later; subclasses check isBlocked before acting on a touch.
 */
package com.dorrimex.sopwith.scene;

import com.dorrimex.sopwith.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.util.adt.color.Color;

public abstract class DelayedMenuScene extends MenuScene{

	/**
	 * Volatile because the timer thread clears it while the scene's touch handling reads it on
	 * another thread.
	 */
	private volatile boolean blocked = true;
	private Long delay = 200L;
	/**
	 * One daemon timer for every instance, so pending tasks never keep the process alive.
	 */
	private static Timer timer = new Timer(true);
	
	
	public DelayedMenuScene() {
		super(BaseActivity.getInstance().getBoundCamera());
		this.setBackground(new Background(Color.BLACK));
		this.setOnSceneTouchListener(this);
		this.initialize();
	}

	public void initialize()
	{
		// Resetting the flag here lets initialize be called again to restart the delay.
		blocked = true;
		timer.schedule(new Task(), delay);
	}

	protected boolean isBlocked() { return blocked; }

	class Task extends TimerTask {
		public void run() {
			blocked = false;
		}
	}
}
