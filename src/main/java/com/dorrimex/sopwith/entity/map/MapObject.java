package com.dorrimex.sopwith.entity.map;

/**
 * The value type shows which map object we want to place on the
 * map.
 */
public class MapObject{
	public boolean friendly;
	/**
	 * X position on the terrain, where the object is placed.
	 */
	public int position;
	public EntityType type;
	
	public int pointsX[];		//the flightPattern for plane X values
	public int pointsY[];		//the flightPattern for plane Y values
	
	public MapObject(){
		
	}
	
	/**
	 * pointsX and pointsY are read only for the plane type.
	 */
	public MapObject(boolean friendly, int position, EntityType type, int pointsX[], int pointsY[]){
		this.pointsX = pointsX;
		this.pointsY = pointsY;
		
		this.friendly = friendly;
		this.position = position;
		this.type = type;
		
	}
	
	public enum EntityType { 
		tank, 
		hangar, 
		cow, 
		fuel_depot, 
		factory, 
		plane 
	}
	
	
}
