// Stand-in for the Newland ME3x audio reader SDK (CardReader): the SDK drives a card reader on the headset jack,
// a device that can't be had here. Plain stand-in with the members the app calls; the reader's serial and
// the card it reads come from the run's input (System properties mpos.ksn, mpos.card.*), see DeviceManager.
package com.newland.mtype.module.common.cardreader;

import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.swiper.SwipResult;

public interface CardReader {
    SwipResult openCardReaderWithAudio(ModuleType[] modules, int timeout, String prompt, byte flag, String model,
                                       WorkingKey key, byte[] time, byte[] random, byte[] extra, String extraText);
}
