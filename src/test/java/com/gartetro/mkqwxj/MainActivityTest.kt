/*
 * Tests MainActivity's flutter_auto_track handler without Dart. Each test builds the activity
 * under Robolectric, takes the handler from the stub engine's map and feeds it MethodCalls
 * directly. Replies come back through the result callback. Lines that the AppLog stub logs show
 * which SDK calls were made, and the stub's did holds the device id.
 */
package com.gartetro.mkqwxj

import android.os.Looper
import com.bytedance.applog.did
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // getTrackInfo first needs no device id
class MainActivityTest {
    private val dart by lazy {
        // Built on first use, once per test instance; the !! fails if MainActivity registered no
        // handler under this name.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine.dartExecutor["flutter_auto_track"]!!
    }
    private val setup = mapOf("appid" to "app1", "channel" to "store", "needEncrypt" to true, "enabledAutoTrack" to true, "openDebugMode" to false)

    /**
     * The returned list still takes replies given later, and any reply made off the main thread
     * fails the check.
     */
    private fun call(method: String, arguments: Any? = null) = mutableListOf<Any?>().also { answers ->
        dart.onMethodCall(MethodCall(method, arguments)) { check(Looper.getMainLooper().isCurrentThread); answers += it }
    }

    private fun logs() = ShadowLog.getLogsForTag("AppLog").map { it.msg }

    @Test
    fun eventLogsItsNameAndParams() {
        assertEquals(listOf(1), call("event", mapOf("name" to "pay", "params" to mapOf("price" to 6))))
        call("event", mapOf("name" to "open"))
        // An event without params reaches AppLog as null and is logged as such.
        assertEquals(listOf("pay {\"price\":6}", "open null"), logs())
    }

    @Test
    fun getTrackInfoAnswersEachQueryOnce() {
        val first = call("getTrackInfo")
        Thread.sleep(1000)
        val second = call("getTrackInfo")
        Thread.sleep(5500)
        ShadowLooper.idleMainLooper()
        val third = call("getTrackInfo")
        call("setup", setup)
        // third holds the did that setup's init creates, so its reply came only once setup ran;
        // one element per list means no query was answered twice.
        assertEquals(listOf(listOf(""), listOf(""), listOf(did)), listOf(first, second, third))
        assertEquals(listOf(did), call("getTrackInfo"))
    }

    @Test
    fun setupInitsAppLogOnlyWithEveryFlag() {
        // Leaving out one flag throws before init, so nothing is logged.
        assertThrows(NullPointerException::class.java) { call("setup", setup - "openDebugMode") }
        assertEquals(listOf<Any>(), logs())
        assertEquals(listOf(1), call("setup", setup))
        assertEquals(listOf("init app1 store"), logs())
    }
}
