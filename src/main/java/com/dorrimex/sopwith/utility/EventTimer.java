/*
 * Adds each frame's seconds and returns true once the sum exceeds the interval, then restarts from
 * zero; with interval 1 and steps of 0.4, it fires on every third call.
 */
package com.dorrimex.sopwith.utility;

public class EventTimer
{
	float time = 0f;
	float interval = 0f;

	public EventTimer(float interval)
	{
		this.interval = interval;
	}
	
	public boolean check(float pSecondsElapsed)
	{
		time += pSecondsElapsed;
		boolean ret;

		if(time>interval)
		{
			ret = true;
			time = 0f;
		}
		else
		{
			ret = false;
		}
		return ret;
	}
}
