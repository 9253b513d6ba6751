/*
 * Reuses entities instead of creating new ones. obtainItem takes a queued entity and makes it
 * visible and updating again, or has the subclass allocate a new one, which is recorded in
 * entityList. recycleItem hides an entity, freezes it and queues it, and recycleAll does this for
 * every entity ever allocated.
 */
package com.dorrimex.sopwith.util.pool;

import java.util.LinkedList;
import java.util.Queue;

import org.andengine.entity.Entity;

public abstract class EntityPool<E extends Entity> 
{
	private final Queue<E> unlocked = new LinkedList<E>();
	private final LinkedList<E> entityList = new LinkedList<E>();

	public void recycleItem(final E pItem)
	{
		pItem.setVisible(false);
		pItem.setIgnoreUpdate(true);
		unlocked.offer(pItem);
	}
	
	public E obtainItem()
	{
		E pItem = unlocked.poll();
		
		if(pItem == null)
		{
			// A freshly allocated item is returned as the subclass built it, without the
			// visibility and update reset applied to reused items.
			pItem = allocateItem();
		}
		else
		{
			pItem.setVisible(true);
			pItem.setIgnoreUpdate(false);
		}

		return pItem;
	}
	
	protected E allocateItem()
	{
		final E pItem = onAllocatePoolItem();
		entityList.offer(pItem);
		return pItem;	
	}

	protected abstract E onAllocatePoolItem();
	
	public void recycleAll() {
		// Every entity is queued again below, so drop the old queue to avoid duplicates
		unlocked.clear();
		for (E e : entityList) {
			recycleItem(e);
		}
		
	}
}
