/*
 * Soft reference to a cached value that also carries its map key, so the cache can remove the
 * mapping after the value is cleared.
 */
package com.talredex.Straxis.Utils;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

final class CacheEntry extends SoftReference
{
    final Object key;

    CacheEntry(Object referent, Object key, ReferenceQueue q)
    {
        super(referent, q);
        this.key = key;
    }
}
