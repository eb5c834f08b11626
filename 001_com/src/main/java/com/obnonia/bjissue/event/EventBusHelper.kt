/*
 * Wraps the process-wide default greenrobot EventBus for posting, sticky posting and registration.
 * register and unregister check state first, so repeated calls do nothing, and they log exceptions
 * instead of throwing.
 */
package com.obnonia.bjissue.event

import com.obnonia.logger.log
import org.greenrobot.eventbus.EventBus

object EventBusHelper {

    private val eventBus = EventBus.getDefault()

    fun clearStickyEvents() {
        // Drops every stored sticky event, so subscribers that register later no longer receive
        // them.
        eventBus.removeAllStickyEvents()
    }

    fun postEvent(event: Any) {
        eventBus.post(event)
    }

    fun postStickyEvent(event: Any) {
        eventBus.postSticky(event)
    }

    fun register(subscriber: Any) {
        try {
            if (!isRegistered(subscriber)) eventBus.register(subscriber)
        } catch (exception: Exception) {
            log(exception)
        }
    }

    fun unregister(subscriber: Any) {
        try {
            if (isRegistered(subscriber)) eventBus.unregister(subscriber)
        } catch (exception: Exception) {
            log(exception)
        }
    }

    private fun isRegistered(subscriber: Any) = eventBus.isRegistered(subscriber)
}
