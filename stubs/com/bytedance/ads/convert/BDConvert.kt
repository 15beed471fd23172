// Stand-in for the BDConvert ad-conversion SDK: init does nothing.
package com.bytedance.ads.convert

import android.content.Context

object BDConvert {
    @JvmStatic
    fun getInstance() = this

    fun init(context: Context) {}
}
