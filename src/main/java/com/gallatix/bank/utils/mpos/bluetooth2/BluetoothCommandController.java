package com.gallatix.bank.utils.mpos.bluetooth2;

import android.content.Context;
import android.os.Handler;

import com.itron.android.bluetooth.DeviceSearchListener;
import com.itron.android.ftf.Util;
import com.itron.android.lib.Logger;
import com.itron.protol.android.BLECommandController;
import com.itron.protol.android.CommandReturn;
import com.itron.protol.android.CommunicationListener;
import com.itron.protol.android.TransactionDateTime;
import com.itron.protol.android.TransactionInfo;
import com.itron.protol.android.TransationCurrencyCode;
import com.itron.protol.android.TransationNum;
import com.itron.protol.android.TransationTime;
import com.itron.protol.android.TransationType;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.mpos.bluetooth.BluetoothRequest;
import com.gallatix.bank.utils.mpos.callback.SwipeResult;
import com.gallatix.bank.utils.mpos.device.MposType;

public class BluetoothCommandController {
    private BLECommandController bleController;
    private Handler handler;
    static Logger logger = Logger.getInstance(BluetoothCommandController.class);
    private int retries = 0;

    boolean stopping = false;
    byte[] cachedData = null;
    byte[] dummyPin = "123".getBytes();
    byte[] dummyPsam = "23347".getBytes();
    byte[] keyData = new byte[36];
    byte[] ksnSeed = new byte[]{0x12, 0x34, 0x56, 0x78, (byte) 0x90, 0x19};
    byte[] macKey = new byte[12];
    byte[] initVector = new byte[]{0x22, 0x34, 0x56, 0x78, (byte) 0x90, 0x19};
    byte[] ksnBase = new byte[]{0x32, 0x34, 0x56, 0x78, (byte) 0x90, 0x19};
    byte[] terminalCodeBytes = "123456789012345".getBytes();
    byte[] merchantBytes = "32145678".getBytes();
    String[] receiptTemplates = new String[]{
            "11      商户名称：***\n" + "商户存根            请妥善保管\n",
            "12    商户名称：***\n" + "持卡人存根             请妥善保管\n",
            "00商户编号（MERCHAANT NO） 123456", // Merchant
            // number
            "00终端编号（TERMINAL NO） 123456", // Terminal number
            "00发卡行：中国银行", // issuing bank
            "00卡号（CARD NO）622209******6620",// account no
            "00交易类型（TRANS TYPE）", // transaction type
            "00    消费（SALE）", // sale
            "00交易时间（DATE/TIME）", // date and time
            "00    2012/12/02   19:05:26", // date and time value
            "00参考号（REFERENCE NO）P000000000324", // reference number
            "00交易金额（RMB）￥ 200.00", // amount
            "00交易金额：1000.00元",
            "21持卡人签名\n" + "\n\n\n\n\n\n" + "本人确认以上交易", // card holder confirmation
            "21持卡人签名\n\n\n\n\n\n\n" + "本人确认以上交易，同意将其计入本卡账户\n"
                    + "I ACKNOWLEDGE SATISFACTORY RECEIPT OF RELATIVE GOODS/SERVICES",
            "22"};

    public BluetoothCommandController(Context context,
                                      CommunicationListener communicationCallback, Handler handler) {
        bleController = BLECommandController.GetInstance(context,
                communicationCallback);
        this.handler = handler;
    }

    public int openDevice(String mac) {
        return bleController.openDevice(mac);
    }

    public void searchDevices(DeviceSearchListener searchListener) {
        bleController.searchDevices(searchListener);
    }

    public void stopSearch() {
        bleController.stopSearchDevices();
    }

    public void disconnect() {
        if (!stopping) {
            stopping = true;
            bleController.Get_CommExit();
            stopping = false;
            logger.error("  INSTOP IS " + stopping);
        }
    }


    public void release() {
        bleController.release();

    }

    public void readCard(int readMode, String transType, String transNum, String money) {
        CommandReturn cr = new CommandReturn();
        TransactionInfo transInfo = new TransactionInfo();
        TransactionDateTime transDataTime = new TransactionDateTime();
        String DTime = Util.getCurrentDateYY();
        transDataTime.setDateTime(DTime);
        TransationTime m = new TransationTime();
        String aString = Util.getCurrentTime();
        m.setTime(aString);
        TransationCurrencyCode code = new TransationCurrencyCode();
        code.setCode("0156");
        TransationType aType = new TransationType();
        aType.setType(transType);
        TransationNum aNum = new TransationNum();
        aNum.setNum(transNum);
        transInfo.setNum(aNum);
        transInfo.setDateTime(transDataTime);
        transInfo.setCurrencyCode(code);
        transInfo.setTime(m);
        transInfo.setType(aType);
        byte cardMode = (byte) 0;

        String caMode = "10010000";
        String cbMode = "00000010";

        cr = bleController.statEmvSwiperI21(cardMode,
                new byte[]{(byte) Util.binaryStr2Byte(caMode),
                        (byte) Util.binaryStr2Byte(cbMode), 0x00, 0x00},
                null, money, null, 45, transInfo);

        if (cr != null && cr.Return_Result == 0) {
            if (readMode == 0) {
                String trackData2 = "";
                if (cr.Return_CardNo != null) {
                    trackData2 = Util.BinToHex(cr.Return_CardNo, 0,
                            cr.Return_CardNo.length);
                }

                trackData2 = extractOddDigits(trackData2);
                LogFactory.d("", "cardNo=" + trackData2);
                this.handler.sendMessage(this.handler.obtainMessage(5, trackData2));
            } else {
                String psamNo = "";
                if (cr.Return_PSAMNo != null) {
                    psamNo = Util.BinToHex(cr.Return_PSAMNo, 0,
                            cr.Return_PSAMNo.length);
                }
                LogFactory.d("", "psam=" + psamNo);
                String AllRandom = "";
                if (cr.Return_PSAMTrack != null) {
                    AllRandom = Util.BinToHex(cr.Return_PSAMTrack, 0,
                            cr.Return_PSAMTrack.length);

                }
                byte trackLenth1 = 0;
                byte trackLenth2 = 0;
                byte trackLenth3 = 0;
                trackLenth1 = cr.trackLengths[0];
                trackLenth2 = cr.trackLengths[1];
                trackLenth3 = cr.trackLengths[2];


                String Timestamp = "";
                if (cr.Return_PSAMRandom != null) {
                    Timestamp = Util.BinToHex(cr.Return_PSAMRandom, 0,
                            cr.Return_PSAMRandom.length);
                }
                String Track2Data = "";
                if (cr.Return_CardNo != null) {
                    Track2Data = Util.BinToHex(cr.Return_CardNo, 0,
                            cr.Return_CardNo.length);
                }
                Track2Data = extractOddDigits(Track2Data);
                if (cr.Return_PAN != null) {
                    Util.BinToHex(cr.Return_PAN, 0,
                            cr.Return_PAN.length);
                }

                String cardValidThru = "";

                cardValidThru = extractOddDigits(Util.BinToHex(cr.cardexpiryDate,
                        0, cr.cardexpiryDate.length));

                int newCardType = cr.CardType;
                LogFactory.d("", "cardType=" + newCardType);

                byte[] serialNo = null;
                if (cr.CardSerial != null) {
                    serialNo = cr.CardSerial;
                }
                byte[] ic_PAN_SEQ = null;
                if (cr.emvDataInfo != null) {
                    ic_PAN_SEQ = cr.emvDataInfo;
                }
                // A BluetoothRequest keyed by the card number: the i21-b-v screen takes it as a SwipeResult,
                // the A-MPos screen (BluetoothTransaction) as the request it builds the payment from.
                SwipeResult sr = new BluetoothRequest("", psamNo, AllRandom, trackLenth1,
                        trackLenth2, trackLenth3, Timestamp, Track2Data,
                        Track2Data, cardValidThru, "", "", newCardType,
                        serialNo, ic_PAN_SEQ, "", "", Track2Data);
                sr.setPosType(MposType.Aishua_i21bv);
                this.handler.sendMessage(this.handler.obtainMessage(5, sr));
            }
        } else {
            if (cr != null) {
                bleController.getlistener().onShowMessage(
                        "失败,应答码:" + Util.toHex(cr.Return_Result));
            }
            this.handler.sendMessage(this.handler.obtainMessage(
                    2, "刷卡失败"));
        }
    }

    private String extractOddDigits(String cardNo) {
        String txString = "";
        String tString = "";
        if (cardNo != null && !"".equals(cardNo)) {
            // 每隔一位取出有用部分；
            while ((cardNo.length() % 2) != 0) {
                cardNo = cardNo + "0";
            }
            for (int i = 0; i < (cardNo.length()) / 2; i++) {
                tString = cardNo.substring(2 * i + 1, 2 * i + 2);
                txString = txString + tString;

            }
        }
        return txString;
    }

    public void getKsn() {
        logger.debug("getKSN()");
        try {
            CommandReturn cr = bleController.getKsnI21();
            if (null != cr) {
                if (cr.Return_Result == 0) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("Return_Result:" + cr.Return_Result);
                    if (cr.ksn != null && cr.ksn.length > 0) {
                        buffer.append("\nPSAM卡号:" + Util.BinToHex(cr.ksn, 0, cr.ksn.length));
                    }

                    if (cr.Return_TerSerialNo != null && cr.Return_TerSerialNo.length > 0) {
                        buffer.append("\n终端ID:" + Util.BinToHex(cr.Return_TerSerialNo, 0, cr.Return_TerSerialNo.length));
                    }

                    if (cr.Return_TerVersion != null && cr.Return_TerVersion.length > 0) {
                        buffer.append("\n版本信息:" + Util.BytesToString(cr.Return_TerVersion, 0, cr.Return_TerVersion.length));
                    }
                    bleController.getlistener().onShowMessage(buffer.toString());

                    String allKSN = Util.BinToHex(cr.ksn, 0, cr.ksn.length);
                    String tempKSN = allKSN;
                    if (tempKSN != null && allKSN.length() >= 18 * 2) {
                        tempKSN = "97" + tempKSN.substring(tempKSN.length() - 17, tempKSN.length() - 1);

                    }
                    if (tempKSN != null && allKSN.length() >= 15) {
                        tempKSN = "97" + tempKSN.substring(tempKSN.length() - 14, tempKSN.length());
                    }
                    String addSuffix[] = new String[]{"97", "970", "9700", "97000", "970000", "9700000"};
                    if (tempKSN != null) {
                        if (tempKSN.length() < 15) {
                            tempKSN = addSuffix[15 - 1 - tempKSN.length()]
                                    + tempKSN;
                        }
                    }
                    this.handler.sendMessage(this.handler.obtainMessage(
                            4,
                            tempKSN));
                } else {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("Return_Result:" + cr.Return_Result);
                    if (cr.Return_RecvData != null) {
                        buffer.append("\n错误码:" + Util.BinToHex(cr.Return_RecvData, 0, cr.Return_RecvData.length));
                    }
                    bleController.getlistener().onShowMessage(buffer.toString());
                    this.handler.sendMessage(this.handler.obtainMessage(
                            2, "蓝牙匹配失败,请检查"));
                }
            } else {
                bleController.getlistener().onShowMessage(
                        "通信失败");
                this.handler.sendMessage(this.handler.obtainMessage(
                        2, "蓝牙匹配失败,请检查"));
            }
        } catch (Exception e) {
            this.handler.sendMessage(this.handler.obtainMessage(
                    2, "蓝牙匹配失败,请检查"));
        }
    }

}
