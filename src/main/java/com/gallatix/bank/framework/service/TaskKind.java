/*
 * Kinds of work BackgroundService can route; its dispatch forwards only COMMON.
 */
package com.gallatix.bank.framework.service;

enum TaskKind {
    COMMON,
    CARD,
    IMAGE;

    private TaskKind() {
    }
}
