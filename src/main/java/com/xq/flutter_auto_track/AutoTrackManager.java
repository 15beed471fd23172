/*
 * Bridges Flutter method-channel calls to the AppLog analytics SDK: one call configures and starts
 * AppLog plus the conversion SDK from an argument map, one forwards named events, and one returns
 * the device id. getTrackInfo replies at most once, from the id already known, from an AppLog
 * observer callback, or from a five-second timer. A per-call AtomicBoolean decides which of these
 * paths sends the reply.
 */
package com.xq.flutter_auto_track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ads.convert.BDConvert;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class AutoTrackManager {

    public static void setup(Map arg, final MethodChannel.Result result, Context context) {
        String appid = (String) arg.get("appid");
        String channel = (String) arg.get("channel");
        // The (boolean) casts unbox a Boolean, so a missing or null needEncrypt, enabledAutoTrack
        // or openDebugMode entry throws NullPointerException before any SDK call.
        boolean needEncrypt = (boolean) arg.get("needEncrypt");
        boolean enabledAutoTrack = (boolean) arg.get("enabledAutoTrack");
        boolean openDebugMode = (boolean) arg.get("openDebugMode");

        InitConfig config = new InitConfig(appid, channel);
        config.setUriConfig(0);
        AppLog.setEncryptAndCompress(needEncrypt);
        config.setEnablePlay(true);
        config.setAutoStart(enabledAutoTrack);
        config.setLogEnable(openDebugMode);

        BDConvert.getInstance().init(context);

        config.enableDeferredALink();

        AppLog.init(context, config);

        AppLog.setHeaderInfo("csj_attribution", 1);

        // Replies 1 once the init calls return, without waiting for any id or config to load.
        result.success(1);
    }

    public static void event(Map arg, MethodChannel.Result result) {
        Map params = (Map) arg.get("params");
        // With no params map the event is sent with a null JSON object, not an empty one.
        AppLog.onEventV3((String) arg.get("name"), params == null ? null : new JSONObject(params));

        result.success(1);
    }

    /**
     * Overwritten on every getTrackInfo call; each timer task cancels its own captured timer
     * instead.
     */
    static Timer queryTimer;
    static String deviceBDDID = "";

    public static void getTrackInfo(final MethodChannel.Result result, Context context) {

        // Flutter's Result takes only one reply, so every reply path must win this flag first.
        final AtomicBoolean alreadyQueryBDDID = new AtomicBoolean();
        deviceBDDID = AppLog.getDid();

        // Fallback: answer with whatever device id is known after 5 seconds
        queryTimer = new Timer();
        final Timer timer = queryTimer;
        queryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread, so the reply is posted to the main looper.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (alreadyQueryBDDID.compareAndSet(false, true)) {
                        result.success(deviceBDDID);
                    }
                });

                // Cancelling after the single run lets the timer's thread end.
                timer.cancel();
            }
        }, 5000);

        // When the id is already known the reply is immediate; the timer still fires later but
        // loses the flag.
        if (!TextUtils.isEmpty(deviceBDDID)) {
            result.success(deviceBDDID);
            alreadyQueryBDDID.set(true);
        } else {
            // In this branch the timer fallback replies with the empty or null id read at the
            // start.
            AppLog.addDataObserver(new IDataObserver() {
                @Override
                public void onIdLoaded(String did, String iid, String ssid) {
                    // An empty id is ignored, leaving the reply to a later callback or the timer.
                    if (!TextUtils.isEmpty(did) && alreadyQueryBDDID.compareAndSet(false, true)) {
                        result.success(did);
                    }
                }

                @Override
                public void onRemoteIdGet(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
                    // Reads the id from AppLog rather than using newDid.
                    String did = AppLog.getDid();

                    if (!TextUtils.isEmpty(did) && alreadyQueryBDDID.compareAndSet(false, true)) {
                        result.success(did);
                    }
                }

                @Override
                public void onRemoteConfigGet(boolean changed, JSONObject config) {

                }

                @Override
                public void onRemoteAbConfigGet(boolean changed, JSONObject abConfig) {

                }

                @Override
                public void onAbVidsChange(String vids, String extVids) {

                }
            });
        }
    }
}
