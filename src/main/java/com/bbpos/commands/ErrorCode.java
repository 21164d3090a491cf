/*
 * Lists the error kinds that can be reported. NotifyErrorTask carries one of these values,
 * together with a text, to the listener's notifyError callback.
 */
package com.bbpos.commands;

public enum ErrorCode {
    CMD_NOT_AVAILABLE,
    CMD_NOT_SUPPORT,
    COMM_ERROR,
    COMM_LINK_UNINITIALIZED,
    CRC_ERROR,
    DEVICE_BUSY,
    FIRMWARE_NOT_SUPPORTED,
    INPUT_INVALID,
    TIMEOUT,
    UNKNOWN,
    VOLUME_WARNING_NOT_ACCEPTED,
    WAITING_FOR_DEVICE,
    INVALID_FUNCTION_IN_CURRENT_MODE,
    ILLEGAL_STATE,
    FAIL_TO_START_BTV2,
    FAIL_TO_START_BTV4,
    FAIL_TO_START_AUDIO,
    BTV4_NOT_SUPPORTED,
    FAIL_TO_START_SERIAL
}
