// Stand-in for the Newland ME3x audio reader SDK (PinInput): the SDK drives a card reader on the headset jack,
// a device that can't be had here. Plain stand-in with the members the tree calls; the reader's serial and
// the card it reads come from the run's input (System properties mpos.ksn, mpos.card.*, mpos.pin), see DeviceManager.
package com.newland.mtype.module.common.pin;

public interface PinInput {
    byte[] loadMainKeyAndVerify(KekUsingType type, int keyIndex, byte[] key, byte[] checkValue, int kekIndex);

    byte[] loadWorkingKeyAndVerify(WorkingKeyType type, int mainKeyIndex, int keyIndex, byte[] key, byte[] checkValue);

    PinInputResult startPinInputWithoutKeyboard(WorkingKey key, PinManageType type, AccountInputType accountType, String pan,
                                                byte[] extra, int maxLength, byte[] padding, byte[] account);

    byte[] calcMac(MacAlgorithm algorithm, WorkingKey key, byte[] data);
}
