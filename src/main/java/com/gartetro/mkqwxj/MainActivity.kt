package com.gartetro.mkqwxj

import android.os.Bundle
import io.flutter.embedding.android.FlutterActivity

/**
 * Hosts the Flutter UI; FlutterActivity supplies the engine.
 */
class MainActivity: FlutterActivity() {



    override fun onCreate(savedInstanceState: Bundle?) {
        // Required, because FlutterActivity sets up its engine here.
        super.onCreate(savedInstanceState)
    }
}
