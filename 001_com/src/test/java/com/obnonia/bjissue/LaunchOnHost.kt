package com.obnonia.bjissue

import com.obnonia.bjissue.mine.activity.LauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start command (README: `mvn -B test -Dtest=LaunchOnHost`): the host starts the app from its
 * manifest as a phone does, App first, then the launcher. App.onCreate's signature check refuses
 * this build, which isn't signed with the maker's certificate, so this run ends in that error.
 * Not part of the test suite (the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
class LaunchOnHost {
    @Test
    fun launch() {
        Robolectric.buildActivity(LauncherActivity::class.java).setup()
    }
}
