// Stand-in for the AppLog analytics SDK: it logs events and makes the device id.
@file:JvmName("AppLog")

package com.bytedance.applog

import android.content.Context
import android.util.Log
import org.json.JSONObject
import java.util.UUID

private val observers = ArrayList<IDataObserver>()

var did = ""
    private set

fun init(context: Context, config: InitConfig) {
    Log.i("AppLog", "init ${config.appid} ${config.channel}")
    did = UUID.randomUUID().toString()
    observers.forEach { it.onIdLoaded(did, "", "") }
}

fun addDataObserver(observer: IDataObserver) {
    observers += observer
}

/**
 * Only logs the event here; the real AppLog records it for reporting.
 */
fun onEventV3(event: String?, params: JSONObject?) {
    Log.i("AppLog", "$event $params")
}

fun setEncryptAndCompress(enable: Boolean) {}

fun setHeaderInfo(key: String, value: Any?) {}

class InitConfig(val appid: String?, val channel: String?) {
    fun setUriConfig(config: Int) {}
    fun setEnablePlay(enable: Boolean) {}
    fun setAutoStart(enable: Boolean) {}
    fun setLogEnable(enable: Boolean) {}
    fun enableDeferredALink() {}
}

interface IDataObserver {
    fun onIdLoaded(did: String, iid: String, ssid: String)
    fun onRemoteIdGet(changed: Boolean, oldDid: String, newDid: String, oldIid: String, newIid: String, oldSsid: String, newSsid: String)
    fun onRemoteConfigGet(changed: Boolean, config: JSONObject)
    fun onRemoteAbConfigGet(changed: Boolean, abConfig: JSONObject)
    fun onAbVidsChange(vids: String, extVids: String)
}
