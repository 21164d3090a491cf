// Stand-in for the itron card-reader SDK (CSwiper): the SDK drives an audio/Bluetooth card reader, a device
// that can't be had here. Plain stand-in with the members the app calls.
package com.itron.cswiper4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.itron.android.ftf.Util;
import com.itron.protol.android.TransactionInfo;

/**
 * The audio reader. Its serial is System property mpos.ksn (none: no reader on the jack); a swipe reads
 * the card of mpos.card.pan, mpos.card.expiry (YYMM), mpos.card.track2, mpos.card.icc ("true": chip),
 * mpos.card.seq, mpos.card.icdata (field 55 hex); no card means the swipe times out. Callbacks come later
 * on the main thread.
 */
public class CSwiper {
    private static CSwiper instance;
    private CSwiperStateChangedListener listener;
    private boolean registered;
    private boolean running;
    private final Handler main = new Handler(Looper.getMainLooper());

    private CSwiper(CSwiperStateChangedListener listener) {
        this.listener = listener;
    }

    public static CSwiper GetInstance(Context context, CSwiperStateChangedListener listener) {
        if (instance == null) instance = new CSwiper(listener);
        instance.listener = listener;
        return instance;
    }

    public void registerServiceReceiver() {
        registered = true;
    }

    public void unregisterServiceReceiver() {
        registered = false;
    }

    /** The reader's serial; null when no reader answers. */
    public String getKSN() {
        return registered ? Util.prop("mpos.ksn") : null;
    }

    public void statEmvSwiper(byte mode, byte[] cardTypes, byte[] random, String extraData, byte[] macData, int timeout,
                              TransactionInfo info) {
        running = true;
        main.post(new Runnable() {
            public void run() {
                if (!running) return;
                String ksn = getKSN();
                if (ksn == null) {
                    listener.onNoDeviceDetected();
                    return;
                }
                listener.onWaitingForCardSwipe();
                String pan = Util.prop("mpos.card.pan");
                if (pan == null) {
                    running = false;
                    listener.onTimeout();
                    return;
                }
                listener.onCardSwipeDetected();
                listener.onDecodingStart();
                boolean icc = "true".equals(Util.prop("mpos.card.icc"));
                String track2 = Util.track2(pan);
                String seq = Util.prop("mpos.card.seq");
                String ic = Util.prop("mpos.card.icdata");
                running = false;
                listener.onDecodeCompleted("", ksn, Util.hexOf(track2.getBytes()), 0, track2.length(), 0,
                        Util.randomHex(16), pan, pan, Util.expiry(), "", "", icc ? 1 : 0,
                        icc && seq != null ? Util.hexToBytes(seq) : null, icc && ic != null ? Util.hexToBytes(ic) : null);
            }
        });
    }

    public void stopCSwiper() {
        running = false;
    }

    public void deleteCSwiper() {
        running = false;
        instance = null;
    }
}
