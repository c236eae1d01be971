/*
 * Map that holds its values through soft references, so the garbage collector may drop them when
 * memory runs low. Up to 30 of the most recently read values are pinned by strong references in
 * recentlyUsed. Each value is wrapped in a CacheEntry registered with staleQueue. put, remove,
 * size and clear drain that queue and drop mappings whose values were collected. entrySet throws,
 * so AbstractMap operations built on it, such as iteration and containsKey, are not available.
 */
package com.talredex.Straxis.Utils;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public final class SoftReferenceCache extends AbstractMap
{
    private final Map referents = new HashMap();
    private final int maxRecent = 30;
    // Strong references to recently read values, so they are not collected
    private final LinkedList recentlyUsed = new LinkedList();
    private final ReferenceQueue staleQueue = new ReferenceQueue();

    // Drops the entries whose values have been garbage collected
    private void expungeStaleEntries()
    {
        while (true)
        {
            CacheEntry localCacheEntry = (CacheEntry)this.staleQueue.poll();
            if (localCacheEntry == null)
                break;
            // The identity check stops a stale, replaced entry from removing a newer entry that
            // was put under the same key.
            if (this.referents.get(localCacheEntry.key) == localCacheEntry)
                this.referents.remove(localCacheEntry.key);
        }
    }

    public final void clear()
    {
        this.recentlyUsed.clear();
        expungeStaleEntries();
        this.referents.clear();
    }

    public final Set entrySet()
    {
        throw new UnsupportedOperationException();
    }

    public final Object get(Object key)
    {
        Object localObject1 = null;
        SoftReference localSoftReference = (SoftReference)this.referents.get(key);
        if (localSoftReference != null)
        {
            localObject1 = localSoftReference.get();
            if (localObject1 == null)
            {
                this.referents.remove(key);
                return localObject1;
            }
            // The same value can appear here several times; each read counts toward the cap of 30,
            // and the oldest reference is dropped first.
            this.recentlyUsed.addFirst(localObject1);
            if (this.recentlyUsed.size() > this.maxRecent)
                this.recentlyUsed.removeLast();
        }
        return localObject1;
    }

    public final Object put(Object key, Object value)
    {
        expungeStaleEntries();
        // Returns the previous CacheEntry wrapper, not the previous value.
        return this.referents.put(key, new CacheEntry(value, key, this.staleQueue));
    }

    public final Object remove(Object key)
    {
        expungeStaleEntries();
        return this.referents.remove(key);
    }

    public final int size()
    {
        expungeStaleEntries();
        return this.referents.size();
    }
}
