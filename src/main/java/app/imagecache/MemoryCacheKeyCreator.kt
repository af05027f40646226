/*
 * Rebuilds a Coil memory cache key from a parcel. It reads the key, then a count, then that many
 * key-value pairs, keeping them in insertion order.
 */
package app.imagecache

import android.os.Parcel
import android.os.Parcelable

import coil.memory.MemoryCache

class MemoryCacheKeyCreator : Parcelable.Creator<MemoryCache.Key> {
    override fun createFromParcel(parcel: Parcel): MemoryCache.Key {
        // A null string in the parcel throws through !!.
        val key = parcel.readString()!!
        val extrasCount = parcel.readInt()
        val extras = LinkedHashMap<String, String>(extrasCount)
        for (i in 0 until extrasCount) {
            extras[parcel.readString()!!] = parcel.readString()!!
        }
        return MemoryCache.Key(key, extras)
    }

    override fun newArray(size: Int) = arrayOfNulls<MemoryCache.Key?>(size)
}
