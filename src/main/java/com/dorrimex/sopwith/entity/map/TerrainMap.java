/*
 * Holds the plane start, the terrain height points and the map objects that Map's constructor
 * builds from.
 */
package com.dorrimex.sopwith.entity.map;

public class TerrainMap{
	public int plane;
	public int points[];
	public MapObject objects[];
	
	@SuppressWarnings("unused")
	private TerrainMap(){}
	
	public TerrainMap(int plane, int[] points, MapObject[] objects){
		this.plane = plane;
		this.points = points;
		this.objects = objects;
	}
	
}
