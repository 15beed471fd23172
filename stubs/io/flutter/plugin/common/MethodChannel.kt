// Stand-in for Flutter's method channel: it puts its handler on Dart's side.
package io.flutter.plugin.common

class MethodChannel(private val messenger: MutableMap<String, MethodCallHandler>, private val name: String) {
    fun setMethodCallHandler(handler: MethodCallHandler) {
        messenger[name] = handler
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * Only success here; Flutter's Result also has error and notImplemented.
     */
    fun interface Result {
        fun success(result: Any?)
    }
}

class MethodCall(val method: String, val arguments: Any?)
