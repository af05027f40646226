/*
 * Keeps a per-view listener holder in a view tag. On release, it notifies every listener
 * registered on a view and on each of its descendants.
 */
package app.pooling

import android.view.View
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.core.view.allViews

val poolingContainerListenerHolderTag = R.id.pooling_container_listener_holder_tag

val isPoolingContainerTag = R.id.is_pooling_container_tag

fun View.getPoolingContainerListenerHolder(): SubscribedDIDList {
    val tagValue = getTag(poolingContainerListenerHolderTag)
    // Creates and stores the holder on first access, so later calls on the same view return the
    // same instance.
    return (tagValue as SubscribedDIDList?) ?: SubscribedDIDList().also {
        setTag(poolingContainerListenerHolderTag, it)
    }
}

fun View.callPoolingContainerOnRelease() {
    for (child in allViews) {
        val listenerHolder = child.getPoolingContainerListenerHolder()
        val listeners = listenerHolder.listeners

        // Release listeners in reverse order of registration
        for (i in listeners.lastIndex downTo 0) {
            (listeners[i] as PoolingContainerListener).onRelease()
        }
    }
}
