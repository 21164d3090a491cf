/*
 * Sends data for encryption. When useEmvDevice is set it either converts the enum values in the
 * caller's params table to codes with CurrencyTable.toCode and passes the table to encryptData,
 * or, with no params, wraps the shared dataBuffer under the key data. Otherwise it resets the
 * response handler and sends one chunk of dataBuffer as command 66, numbering chunks through the
 * shared static chunkIndex.
 */
package com.bbpos.command;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;

final class EmvSwipeController2$61 implements Runnable {
    private EmvSwipeController2 device;
    private final Hashtable params;
    private final byte[] data;
    private final int count;

    EmvSwipeController2$61(EmvSwipeController2 emvSwipeController2, Hashtable params, byte[] data, int count) {
        this.device = emvSwipeController2;
        this.params = params;
        this.data = data;
        this.count = count;
    }

    public final void run() {
        if (this.device.ensureResponseReceived()) {
            if (EmvSwipeController2.useEmvDevice) {
                if (this.params != null) {
                    try {
                        if (this.params.containsKey("encryptionMethod")) {
                            // The params table is changed in place: each present enum value is
                            // replaced by its code. A value of the wrong type throws
                            // ClassCastException, which is caught below and reported as
                            // INPUT_INVALID.
                            this.params.put("encryptionMethod", CurrencyTable.toCode((EmvTypes.EncryptionMethod) this.params.get("encryptionMethod")));
                        }
                        if (this.params.containsKey("encryptionKeySource")) {
                            this.params.put("encryptionKeySource", CurrencyTable.toCode((EmvTypes.KeySource) this.params.get("encryptionKeySource")));
                        }
                        if (this.params.containsKey("encryptionPaddingMethod")) {
                            this.params.put("encryptionPaddingMethod", CurrencyTable.toCode((EmvTypes.PaddingMethod) this.params.get("encryptionPaddingMethod")));
                        }
                        if (this.params.containsKey("keyUsage")) {
                            this.params.put("keyUsage", CurrencyTable.toCode((EmvTypes.KeyUsage) this.params.get("keyUsage")));
                        }
                        EmvSwipeController2.emvDevice.encryptData(this.params);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.device.notifyErrorCode(EmvTypes.ErrorCode.INPUT_INVALID, "");
                        return;
                    }
                }
                Hashtable hashtable = new Hashtable();
                hashtable.put("data", EmvSwipeController2.dataBuffer);
                EmvSwipeController2.emvDevice.encryptData(hashtable);
                return;
            }
            // Chunk header: prefix, total number of 240-byte chunks, index of this chunk
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(CommandCodes.commandPrefix);
            // This byte is the total chunk count; for example, a 500-byte dataBuffer gives
            // ceil(500/240) = 3. write(int) keeps only the low 8 bits of the value.
            byteArrayOutputStream.write((int) Math.ceil(((double) EmvSwipeController2.dataBuffer.length) / 240.0d));
            // chunkIndex is shared across calls and incremented before it is written, so a counter
            // at 0 labels this chunk 1, and the next call labels its chunk 2.
            EmvSwipeController2.chunkIndex = EmvSwipeController2.chunkIndex + 1;
            byteArrayOutputStream.write(EmvSwipeController2.chunkIndex);
            // The first count bytes of data are appended; a count larger than data.length throws
            // IndexOutOfBoundsException.
            byteArrayOutputStream.write(this.data, 0, this.count);
            EmvSwipeController2.responseHandler.reset();
            if (!EmvSwipeController2.sendCommand(new Command((byte) 66, byteArrayOutputStream.toByteArray()))) {
                this.device.notifyErrorCode(EmvTypes.ErrorCode.DEVICE_BUSY, "");
            }
        }
    }
}
