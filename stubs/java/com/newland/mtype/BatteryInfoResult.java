// Stand-in for the Newland ME3x audio reader SDK (BatteryInfoResult): the SDK drives a card reader on the headset jack,
// a device that can't be had here. Plain stand-in with the members the tree calls; the reader's serial and
// the card it reads come from the run's input (System properties mpos.ksn, mpos.card.*, mpos.pin), see DeviceManager.
package com.newland.mtype;

public class BatteryInfoResult {
    private final String electricBattery;

    public BatteryInfoResult(String electricBattery) {
        this.electricBattery = electricBattery;
    }

    public String getElectricBattery() {
        return electricBattery;
    }
}
