// Stand-in for the Flutter engine: dartExecutor is Dart's side, each channel's handler by name.
package io.flutter.embedding.engine

import io.flutter.plugin.common.MethodChannel

class FlutterEngine {
    val dartExecutor = HashMap<String, MethodChannel.MethodCallHandler>()
}
