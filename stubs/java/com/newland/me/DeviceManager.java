// Stand-in for the Newland ME3x audio reader SDK (DeviceManager): the SDK drives a card reader on the headset jack,
// a device that can't be had here. Plain stand-in with the members the app calls; the reader's serial and
// the card it reads come from the run's input (System properties mpos.ksn, mpos.card.*), see DeviceManager.
package com.newland.me;

import android.content.Context;

import com.bbpos.emvswipe.EmvSwipeController;
import com.newland.mtype.BatteryInfoResult;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceInfo;
import com.newland.mtype.ModuleType;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputResult;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.module.common.swiper.SwipResult;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;

import java.math.BigDecimal;

/**
 * The connection to the reader. connect() finds a reader only when System property mpos.ksn (its serial)
 * is set; the card it reads is mpos.card.pan, mpos.card.expiry (YYMM), mpos.card.track2, mpos.card.icc
 * ("true": chip card), mpos.card.seq and mpos.card.icdata (field 55 hex). No card: the read times out.
 */
public class DeviceManager {

    /** The connected reader. */
    public class Device implements CardReader, Swiper, EmvModule, PinInput {
        private final String serial;

        Device(String serial) {
            this.serial = serial;
        }

        public Object getStandardModule(ModuleType type) {
            return this;
        }

        public DeviceInfo getDeviceInfo() {
            return new DeviceInfo(serial);
        }

        public void setBundle(DeviceConnParams params) {
        }

        public void cancelCurrentExecute() {
        }

        public boolean isAlive() {
            return device == this;
        }

        public BatteryInfoResult getBatteryInfo() {
            return new BatteryInfoResult("100");
        }

        @Override
        public byte[] loadMainKeyAndVerify(KekUsingType type, int keyIndex, byte[] key, byte[] checkValue, int kekIndex) {
            return new byte[4];
        }

        @Override
        public byte[] loadWorkingKeyAndVerify(WorkingKeyType type, int mainKeyIndex, int keyIndex, byte[] key, byte[] checkValue) {
            return checkValue;
        }

        /** The PIN typed on the reader (mpos.pin) as an ISO format-0 block; none typed: null. */
        @Override
        public PinInputResult startPinInputWithoutKeyboard(WorkingKey key, PinManageType type, AccountInputType accountType,
                                                           String pan, byte[] extra, int maxLength, byte[] padding, byte[] account) {
            String pin = prop("mpos.pin");
            if (pin == null) return null;
            StringBuilder p = new StringBuilder(String.format("0%X", pin.length())).append(pin);
            while (p.length() < 16) p.append('F');
            return new PinInputResult(com.newland.mtype.util.ISOUtils.hex2byte(p.toString()));
        }

        @Override
        public byte[] calcMac(MacAlgorithm algorithm, WorkingKey key, byte[] data) {
            byte[] mac = new byte[8];
            for (int i = 0; data != null && i < data.length; i++) mac[i % 8] ^= data[i];
            return mac;
        }

        @Override
        public SwipResult openCardReaderWithAudio(ModuleType[] modules, int timeout, String prompt, byte flag, String model,
                                                  WorkingKey key, byte[] time, byte[] random, byte[] extra, String extraText) {
            String pan = prop("mpos.card.pan");
            if (pan == null) throw new com.newland.mtype.ProcessTimeoutException("刷卡超时");
            boolean icc = "true".equals(prop("mpos.card.icc"));
            return new SwipResult(icc ? ModuleType.COMMON_ICCARD : ModuleType.COMMON_SWIPER, pan, track2Bcd(pan), null,
                    expiry(), random8());
        }

        @Override
        public SwipResult readEncryptResult(SwiperReadModel[] models, WorkingKey key, String prompt) {
            String pan = prop("mpos.card.pan");
            return new SwipResult(ModuleType.COMMON_SWIPER, pan, pan == null ? null : track2Bcd(pan), null, expiry(), random8());
        }

        @Override
        public EmvTransController getEmvTransController(final EmvControllerListener listener) {
            return new EmvTransController() {
                public void startEmv(BigDecimal amount, BigDecimal cashback, boolean forceOnline) {
                    String ic = prop("mpos.card.icdata");
                    EmvTransInfo info = new EmvTransInfo(prop("mpos.card.pan"),
                            prop("mpos.card.seq") == null ? "001" : prop("mpos.card.seq"), expiry(),
                            ic == null ? null : com.newland.mtype.util.ISOUtils.hex2byte(ic));
                    listener.onRequestOnline(this, info);
                }

                public void startEmv(int transType, int channel, BigDecimal amount, boolean forceOnline) {
                    startEmv(amount, BigDecimal.ZERO, forceOnline);
                }
            };
        }
    }

    private Device device;
    private DeviceEventListener<ConnectionCloseEvent> closeListener;

    public void init(Context context, String driverName, DeviceConnParams params, DeviceEventListener<ConnectionCloseEvent> listener) {
        this.closeListener = listener;
    }

    public void init(Context context, ME3xDriver driver, DeviceConnParams params, DeviceEventListener<ConnectionCloseEvent> listener) {
        this.closeListener = listener;
    }

    /** Connects to the reader on the jack; none there throws, as the SDK does. */
    public void connect() {
        String serial = prop("mpos.ksn");
        if (serial == null) throw new IllegalStateException("未检测到设备");
        device = new Device(serial);
    }

    public void disconnect() {
        if (device == null) return;
        device = null;
        if (closeListener != null) closeListener.onEvent(new ConnectionCloseEvent(true), null);
    }

    public void destroy() {
        disconnect();
    }

    public Device getDevice() {
        return device;
    }

    /* The run's card input is read as the EmvSwipe stand-in reads it. */
    static String prop(String key) { return EmvSwipeController.prop(key); }
    static String expiry() { return EmvSwipeController.expiry(); }

    /** Track 2 as the reader sends it: digits packed two per byte ('=' as D), padded with F to 24 bytes. */
    static byte[] track2Bcd(String pan) {
        String digits = EmvSwipeController.track2(pan).replace('=', 'D');
        StringBuilder sb = new StringBuilder(digits);
        while (sb.length() < 48) sb.append('F');
        return com.newland.mtype.util.ISOUtils.hex2byte(sb.substring(0, 48));
    }

    static byte[] random8() {
        byte[] b = new byte[8];
        new java.security.SecureRandom().nextBytes(b);
        return b;
    }
}
