/*
 * Base class for background tasks. compareTo ranks lower priority() values first, so a
 * PriorityBlockingQueue hands those out first.
 */
package com.talredex.Straxis.BGService.Task;

import android.content.Context;

public abstract class PrioritizedTask implements Comparable {

	public abstract void execute(Context ctx);

	public abstract int priority();

	@Override
	public int compareTo(final Object _o) {
		final PrioritizedTask o = (PrioritizedTask) _o;
		return (priority() < o.priority()) ? -1 : (priority() > o.priority()) ? 1 : 0;
	}
}
