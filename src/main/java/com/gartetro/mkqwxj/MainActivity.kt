/*
 * Routes calls arriving from Dart on a Flutter method channel to AutoTrackManager, forwarding each
 * call's argument map, its reply handle and, for setup and getTrackInfo, this activity.
 */
package com.gartetro.mkqwxj

import android.os.Bundle
import com.xq.flutter_auto_track.AutoTrackManager
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

class MainActivity: FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // The channel name must match the one the Dart side uses; the when has no else branch, so
        // other method names are ignored here.
        MethodChannel(flutterEngine.dartExecutor, "flutter_auto_track").setMethodCallHandler { call, result ->
            when (call.method) {
                "setup" -> AutoTrackManager.setup(call.arguments as Map<*, *>, result, this)
                "event" -> AutoTrackManager.event(call.arguments as Map<*, *>, result)
                "getTrackInfo" -> AutoTrackManager.getTrackInfo(result, this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
