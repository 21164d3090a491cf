/*
 * Builds a printable sales receipt as one byte array from a payment body, for a printer driven by
 * the raw control sequences declared below. buildReceipt() writes those sequences and the text
 * into a ByteArrayOutputStream in a fixed order. Formatting set by one sequence stays in effect
 * until another replaces it, so each section re-sends its font, size and alignment. Chinese labels
 * go through WisePadController.getUnicodeCommand(), while ASCII labels and field values use
 * String.getBytes(). Any exception while building makes the method return null instead of a
 * partial receipt.
 */
package com.gallatix.bank.utils.mpos.wisepad;

import com.bbpos.wisepad.WisePadController;
import com.gallatix.bank.entity.transcode.ejyhmpospayment.InPacketmposPaymentBody;

import java.io.ByteArrayOutputStream;

/**
 * Class to print receipt
 */
public class ReceiptFormatter {
    // printer command
    private static byte[] INIT = new byte[]{0x1b, 0x40};
    /**
     * Each array is written verbatim into the receipt stream; their effect depends on the order of
     * the writes in buildReceipt().
     */
    private static byte[] SELECT_ON = new byte[]{0x1b, 0x3d, 0x01};
    private static byte[] SELECT_OFF = new byte[]{0x1b, 0x3d, 0x02};
    private static byte[] LINE_FEED = new byte[]{0x0A};
    private static byte[] ALIGN_LEFT = new byte[]{0x1B, 0x61, 0x00};
    private static byte[] ALIGN_CENTER = new byte[]{0x1B, 0x61, 0x01};
    private static byte[] ALIGN_RIGHT = new byte[]{0x1B, 0x61, 0x02};
    private static byte[] BOLD_ON = new byte[]{0x1B, 0x45, 0x01};
    private static byte[] BOLD_OFF = new byte[]{0x1B, 0x45, 0x00};
    private static byte[] FONT_A = new byte[]{0x1B, 0x4d, 0x00};
    private static byte[] FONT_B = new byte[]{0x1B, 0x4d, 0x01};
    private static byte[] FONT_C = new byte[]{0x1B, 0x4d, 0x02};
    private static byte[] FONT_D = new byte[]{0x1B, 0x4d, 0x03};
    private static byte[] SIZE_NORMAL = new byte[]{0x1d, 0x21, 0x00};
    private static byte[] SIZE_DOUBLE = new byte[]{0x1d, 0x21, 0x11};
    private static byte[] SPACING_DEFAULT = new byte[]{0x1B, 0x20, 0x00};
    private static byte[] SPACING_WIDE = new byte[]{0x1B, 0x20, 0x01};
    private static byte[] CHINESE_MODE_OFF = new byte[]{0x1c, 0x28, 0x41, 0x02, 0x00, 0x30, 0x00};
    private static byte[] CHINESE_MODE_ON = new byte[]{0x1c, 0x28, 0x41, 0x02, 0x00, 0x30, 0x01};

    /**
     * Method to build receipt
     *
     * @return byte stream of receipt
     */
    public static byte[] buildReceipt(InPacketmposPaymentBody trandetails) {
        byte[] final_receipt = null;
        // line holds 48 dashes and is printed as the separator under the title and again above the
        // signature block.
        String line = "",equalline="";
        // 48 length
        for (int i = 0; i < 48; i++) {
            line += "-";
        }
        for (int i = 0; i < 48; i++) {
            equalline += "=";
        }
        try {
            // OutputStream.write(byte[]) declares IOException, which is why the writes sit inside
            // the try.
            ByteArrayOutputStream receipt = new ByteArrayOutputStream();

            receipt.write(INIT);
            // SELECT_ON here is paired with SELECT_OFF as the last write of the receipt.
            receipt.write(SELECT_ON);
            receipt.write(LINE_FEED);
            receipt.write(ALIGN_CENTER);
            receipt.write(SPACING_DEFAULT);
            // The title is centered and double-size; size and alignment go back to normal and left
            // right after it.
            receipt.write(SIZE_DOUBLE);
            receipt.write(FONT_C);
            receipt.write(WisePadController.getUnicodeCommand("销售单"));
            receipt.write(LINE_FEED);
            receipt.write(ALIGN_LEFT);
            receipt.write(SIZE_NORMAL);
            receipt.write(FONT_C);
            receipt.write(line.getBytes());
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            // Each field block follows the same pattern: FONT_D, a Chinese label, an ASCII label,
            // a line feed, the value between BOLD_ON and BOLD_OFF, then two line feeds.
            receipt.write(FONT_D);
            receipt.write(WisePadController.getUnicodeCommand("终端编号"));
            receipt.write("    <TERMIANL NO>:".getBytes());
            receipt.write(LINE_FEED);
            receipt.write(BOLD_ON);
            // Values are encoded with the platform default charset through getBytes(); a null
            // value throws NullPointerException, which is caught below, so the whole receipt
            // becomes null.
            receipt.write(trandetails.getTerminalId().getBytes());
            receipt.write(BOLD_OFF);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(FONT_D);
            receipt.write(WisePadController.getUnicodeCommand("卡号"));
            receipt.write("    <CARD NO>:".getBytes());
            receipt.write(LINE_FEED);
            receipt.write(BOLD_ON);
            receipt.write(trandetails.getCardNo().getBytes());
            receipt.write(BOLD_OFF);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(FONT_D);
            receipt.write(WisePadController.getUnicodeCommand("交易类型"));
            receipt.write(LINE_FEED);
            receipt.write(BOLD_ON);

            // The transaction type has no ASCII label and, unlike the other values, is encoded
            // through getUnicodeCommand() like the Chinese labels.
            receipt.write(WisePadController.getUnicodeCommand(trandetails.getTransType()));
            receipt.write(BOLD_OFF);

            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(FONT_D);
            receipt.write(WisePadController.getUnicodeCommand("账单号"));
            receipt.write("    <ORDER NO>:".getBytes());
            receipt.write(LINE_FEED);
            receipt.write(BOLD_ON);
            receipt.write(trandetails.getOrderNo().getBytes());
            receipt.write(BOLD_OFF);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(FONT_D);
            receipt.write(WisePadController.getUnicodeCommand("凭证号"));
            receipt.write("    <REF NO>:".getBytes());
            receipt.write(LINE_FEED);
            receipt.write(BOLD_ON);
            receipt.write(trandetails.getVoucherNo().getBytes());
            receipt.write(BOLD_OFF);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(FONT_D);
            receipt.write(WisePadController.getUnicodeCommand("日期/时间"));
            receipt.write("    <DATE/TIME>:".getBytes());
            receipt.write(LINE_FEED);
            receipt.write(BOLD_ON);
            receipt.write(trandetails.getDateTime().getBytes());
            receipt.write(BOLD_OFF);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(FONT_D);
            receipt.write(WisePadController.getUnicodeCommand("金额"));
            receipt.write("    <AMOUNT>:".getBytes());
            receipt.write(LINE_FEED);
            receipt.write(BOLD_ON);
            // The amount is printed as given, after the prefix "RMB: "; no formatting is applied
            // here.
            receipt.write(("RMB: " + trandetails.getAmount()).getBytes());
            receipt.write(BOLD_OFF);
            receipt.write(LINE_FEED);

            /* signature */
            receipt.write(LINE_FEED);
            // Alignment, size and font are sent again so the second separator matches the first.
            receipt.write(ALIGN_LEFT);
            receipt.write(SIZE_NORMAL);
            receipt.write(FONT_C);
            receipt.write(line.getBytes());
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);

            receipt.write(FONT_D);
            receipt.write(WisePadController.getUnicodeCommand("持卡人签名"));
            receipt.write(LINE_FEED);
            receipt.write(BOLD_ON);
            receipt.write("CARD HOLDER SIGNATURE:".getBytes());
            receipt.write(BOLD_OFF);
            receipt.write(LINE_FEED);
            // The run of line feeds leaves blank space below the signature label.
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(ALIGN_CENTER);

            // CHINESE_MODE_ON is sent only around the first closing line and switched off before
            // the thanks line, while bold stays on for both.
            receipt.write(CHINESE_MODE_ON);
            receipt.write(BOLD_ON);
            receipt.write(WisePadController.getUnicodeCommand("请妥善保管好收据单"));
            receipt.write(LINE_FEED);
            receipt.write(CHINESE_MODE_OFF);
            receipt.write(WisePadController.getUnicodeCommand("谢谢"));
            receipt.write(BOLD_OFF);

            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            receipt.write(LINE_FEED);
            // Closes the SELECT_ON sent at the start of the stream.
            receipt.write(SELECT_OFF);
            // Only reached when every write succeeded; otherwise final_receipt stays null.
            final_receipt = receipt.toByteArray();

        } catch (Exception e) {
            // Failures are only printed, so the caller receives null and must check for it.
            e.printStackTrace();
        }

        return final_receipt;
    }
}
