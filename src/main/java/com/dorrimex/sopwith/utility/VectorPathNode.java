/*
 * A waypoint for VectorPath: a position, a slowingDistance, and a tolerationRadius that VectorPath
 * checks to decide when the node is reached. The one-argument constructor sets both numbers to 0.
 */
package com.dorrimex.sopwith.utility;

public class VectorPathNode {

	public Vector vector;
	public float slowingDistance;
	public float tolerationRadius;
	
	public VectorPathNode (Vector vector)
	{		
		this(vector, 0f, 0f);
	}
	
	public VectorPathNode (Vector vector, float slowingDistance, float tolerationRadius)
	{
		this.vector = vector;
		this.slowingDistance = slowingDistance;
		this.tolerationRadius = tolerationRadius;
	}

}
