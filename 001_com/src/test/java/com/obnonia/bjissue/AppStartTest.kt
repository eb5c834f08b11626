/*
 * Checks App's start-up on the plain host Application: onCreate on an attached App stops at the
 * signature check, the steps after the check start InitService, and clearLegacyChannels empties
 * the whole Channel box when a "中央高层" channel is stored but keeps other channels.
 */
package com.obnonia.bjissue

import android.app.Application
import com.obnonia.bjissue.dbentity.Channel
import com.obnonia.bjissue.service.InitService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppStartTest {

    @After
    fun tearDown() {
        // stop() runs only when App.boxStore can be read, so the test that never builds a store
        // still tears down without failing.
        if (runCatching { App.boxStore }.isSuccess) BehindTheCheck.stop()
    }

    @Test
    fun signatureCheckRefusesThisUnsignedBuild() {
        val app = BehindTheCheck.attachedApp()
        // The check refuses this build by failing with KotlinNullPointerException, so nothing
        // after it in onCreate runs.
        assertThrows(KotlinNullPointerException::class.java) { app.onCreate() }
    }

    @Test
    fun startUpStepsAfterTheCheckRunAndStartInitService() {
        BehindTheCheck.startUp()

        // Robolectric records each startService intent; startUp's app.startService() should be the
        // first one.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(InitService::class.java.name, started.component!!.className)
    }

    @Test
    fun storedCentralLeadersChannelClearsAllChannels() {
        val app = BehindTheCheck.start()
        val box = App.boxStore.boxFor(Channel::class.java)
        box.put(listOf(Channel(channel = "中央高层", type = "1", cateid = "1013"), Channel(channel = "头条", type = "1", cateid = "1")))

        // The count drops from 2 to 0, so the other channel "头条" is removed as well, not only the
        // legacy entry.
        app.clearLegacyChannels()

        assertEquals(0, box.count())
    }

    @Test
    fun otherStoredChannelsStay() {
        val app = BehindTheCheck.start()
        val box = App.boxStore.boxFor(Channel::class.java)
        box.put(listOf(Channel(channel = "头条", type = "1", cateid = "1"), Channel(channel = "北京", type = "0", cateid = "2")))

        app.clearLegacyChannels()

        assertEquals(2, box.count())
    }
}
