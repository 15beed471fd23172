// Stand-in for the Flutter engine: dartExecutor holds each channel's handler by name.
package io.flutter.embedding.engine

import io.flutter.plugin.common.MethodChannel

class FlutterEngine {
    /**
     * A plain map, unlike Flutter's DartExecutor.
     */
    val dartExecutor = HashMap<String, MethodChannel.MethodCallHandler>()
}
