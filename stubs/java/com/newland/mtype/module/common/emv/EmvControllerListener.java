// Stand-in for the Newland ME3x audio reader SDK (EmvControllerListener): the SDK drives a card reader on the headset jack,
// a device that can't be had here. Plain stand-in with the members the app calls; the reader's serial and
// the card it reads come from the run's input (System properties mpos.ksn, mpos.card.*), see DeviceManager.
package com.newland.mtype.module.common.emv;

public interface EmvControllerListener {
    void onEmvFinished(boolean success, EmvTransInfo info);
    void onError(EmvTransController controller, Exception e);
    void onFallback(EmvTransInfo info);
    void onRequestOnline(EmvTransController controller, EmvTransInfo info);
    void onRequestPinEntry(EmvTransController controller, EmvTransInfo info);
    void onRequestSelectApplication(EmvTransController controller, EmvTransInfo info);
    void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo info);
}
