/*
 * A plain data holder that Levels converts to and from JSON with Gson: the level reached and an
 * array of high scores.
 */
package com.dorrimex.sopwith.utility;

public class LevelSave 
{
	public int levelReached;
	public int[] highscores;
	
	public LevelSave()
	{
	}
	
	public LevelSave(int levelReached, int[] highscores)
	{
		this.levelReached = levelReached;
		this.highscores = highscores;
	}
}
