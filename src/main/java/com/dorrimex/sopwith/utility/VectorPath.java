/*
 * Leads a mover through an ordered list of nodes. GetPathNode returns the current target and
 * advances it when the given position comes within that node's tolerationRadius. isNewTarget
 * reports whether the latest call counted as reaching the node.
 */
package com.dorrimex.sopwith.utility;

import java.util.ArrayList;

public class VectorPath {

	private int target;
	private boolean targetJustChanged = false;

	public ArrayList<VectorPathNode> path = new ArrayList<VectorPathNode>();
	public boolean isCyclic;

	public VectorPath(boolean isCyclic)
	{
		this.isCyclic = isCyclic;
	}

	public VectorPath()
	{
		this(false);
	}

	public void add(VectorPathNode v)
	{
		path.add(v);
	}

		
	
	public VectorPathNode GetPathNode(Vector position)
	{		
		// The path must hold at least one node. Because the check is a strict less-than, a node
		// with radius 0 is never reached.
		VectorPathNode pathNode = path.get(target);
		float distance = pathNode.vector.distance(position);
		if (distance < pathNode.tolerationRadius)
		{
			targetJustChanged = true;
			// On the last node, a non-cyclic path stays there while the flag is still set to true;
			// a cyclic path wraps to node 0.
			if (target + 1 < path.size())
			{
				target++;
			}
			else if (isCyclic)
			{
				resetTarget();
			}
		}
		else
		{
			targetJustChanged = false;
		}
		
		return path.get(target);
	}

	public void resetTarget()
	{
		target = 0;
	}
	
	public boolean isNewTarget()
	{
		return targetJustChanged;
	}
}
