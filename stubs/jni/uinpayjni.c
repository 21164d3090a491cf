/*
 * Stand-in for the native library "uinpayjni" (libuinpayjni.so) that
 * com.cn.gallatix.jni.gallatixJni loads; the real library can't be had.
 * Only the natives the app calls are here. Its own simple keyed cipher, mirrored by the server
 * replacement (stubs/server/com/gallatix/server/Crypto.java):
 *  - keys: 16 bytes folded from the key string (k[i%16] = k[i%16]*31 + byte + i);
 *  - transaction key = folded session key XOR the characters of the 16-char random;
 *  - block cipher XTEA (32 rounds); MAC = CBC-MAC over the padded text (16 hex digits);
 *  - PINs and local data: counter-mode keystream, hex encoded.
 * check() (the app's signature check against its signed package) has nothing to compare here and
 * returns. getHiddenString and the other declared-but-uncalled natives are not implemented.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define LOCAL_KEY "uinpayjni-local-key"

static unsigned char pin_key[16], mac_key[16], pos_key[16];
static unsigned char pin_tk[16], mac_tk[16], pos_tk[16];
static int have_session = 0;
static unsigned int counter = 0;

static void fold(const char *s, unsigned char k[16]) {
    size_t i, n = s ? strlen(s) : 0;
    memset(k, 0, 16);
    for (i = 0; i < n; i++) {
        k[i % 16] = (unsigned char) (k[i % 16] * 31 + (unsigned char) s[i] + i);
    }
}

static void tx_key(const unsigned char k[16], const char *random, unsigned char out[16]) {
    size_t i, n = strlen(random);
    for (i = 0; i < 16; i++) {
        out[i] = k[i] ^ (n ? (unsigned char) random[i % n] : 0);
    }
}

static uint64_t xtea(const unsigned char key[16], uint64_t block) {
    uint32_t k[4], v0 = (uint32_t) (block >> 32), v1 = (uint32_t) block, sum = 0, delta = 0x9E3779B9;
    int i;
    for (i = 0; i < 4; i++) {
        k[i] = ((uint32_t) key[4 * i] << 24) | ((uint32_t) key[4 * i + 1] << 16) | ((uint32_t) key[4 * i + 2] << 8) | key[4 * i + 3];
    }
    for (i = 0; i < 32; i++) {
        v0 += (((v1 << 4) ^ (v1 >> 5)) + v1) ^ (sum + k[sum & 3]);
        sum += delta;
        v1 += (((v0 << 4) ^ (v0 >> 5)) + v0) ^ (sum + k[(sum >> 11) & 3]);
    }
    return ((uint64_t) v0 << 32) | v1;
}

static uint64_t cbc_mac(const unsigned char key[16], const unsigned char *data, size_t len) {
    uint64_t h = 0;
    size_t blocks = len == 0 ? 1 : (len + 7) / 8, n, j;
    for (n = 0; n < blocks; n++) {
        uint64_t blk = 0;
        for (j = 0; j < 8; j++) {
            size_t i = n * 8 + j;
            blk = (blk << 8) | (i < len ? data[i] : 0);
        }
        h = xtea(key, h ^ blk);
    }
    return h;
}

static void ctr(const unsigned char key[16], const unsigned char *in, unsigned char *out, size_t len) {
    uint64_t ks = 0;
    size_t i;
    for (i = 0; i < len; i++) {
        if (i % 8 == 0) ks = xtea(key, (uint64_t) (i / 8));
        out[i] = in[i] ^ (unsigned char) (ks >> (56 - 8 * (i % 8)));
    }
}

static char *to_hex(const unsigned char *b, size_t len) {
    char *s = malloc(len * 2 + 1);
    size_t i;
    for (i = 0; i < len; i++) sprintf(s + 2 * i, "%02X", b[i]);
    s[len * 2] = 0;
    return s;
}

static int hexval(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    return -1;
}

/* Decodes hex; returns NULL when s is not hex. */
static unsigned char *from_hex(const char *s, size_t *len) {
    size_t n = strlen(s), i;
    unsigned char *b;
    if (n % 2) return NULL;
    b = malloc(n / 2 + 1);
    for (i = 0; i < n / 2; i++) {
        int hi = hexval(s[2 * i]), lo = hexval(s[2 * i + 1]);
        if (hi < 0 || lo < 0) { free(b); return NULL; }
        b[i] = (unsigned char) (hi * 16 + lo);
    }
    *len = n / 2;
    return b;
}

/* Java String from UTF-8 bytes (through new String(byte[], "UTF-8"), safe for any bytes). */
static jstring utf8_string(JNIEnv *env, const unsigned char *b, size_t len) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor = (*env)->GetMethodID(env, cls, "<init>", "([BLjava/lang/String;)V");
    jbyteArray arr = (*env)->NewByteArray(env, (jsize) len);
    (*env)->SetByteArrayRegion(env, arr, 0, (jsize) len, (const jbyte *) b);
    return (jstring) (*env)->NewObject(env, cls, ctor, arr, (*env)->NewStringUTF(env, "UTF-8"));
}

/* UTF-8 bytes of a Java String (through getBytes("UTF-8")); caller frees. */
static unsigned char *string_utf8(JNIEnv *env, jstring s, size_t *len) {
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray arr = (jbyteArray) (*env)->CallObjectMethod(env, s, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    jsize n = (*env)->GetArrayLength(env, arr);
    unsigned char *b = malloc((size_t) n + 1);
    (*env)->GetByteArrayRegion(env, arr, 0, n, (jbyte *) b);
    b[n] = 0;
    *len = (size_t) n;
    return b;
}

static jstring new_random(JNIEnv *env, jint seed, char out[17]) {
    unsigned char k[16];
    uint64_t r;
    fold("uinpayjni-random", k);
    r = xtea(k, ((uint64_t) (uint32_t) seed << 32) ^ ((uint64_t) ++counter << 16) ^ (uint64_t) time(NULL));
    snprintf(out, 17, "%016llX", (unsigned long long) r);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT void JNICALL Java_com_cn_gallatix_jni_gallatixJni_init(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_com_cn_gallatix_jni_gallatixJni_setJniLog(JNIEnv *env, jclass cls, jint level) {
}

JNIEXPORT void JNICALL Java_com_cn_gallatix_jni_gallatixJni_check(JNIEnv *env, jclass cls) {
}

JNIEXPORT jint JNICALL Java_com_cn_gallatix_jni_gallatixJni_setSessionKeys(JNIEnv *env, jclass cls, jstring pinKey, jstring macKey) {
    const char *p, *m;
    if (pinKey == NULL || macKey == NULL) return -1;
    p = (*env)->GetStringUTFChars(env, pinKey, NULL);
    m = (*env)->GetStringUTFChars(env, macKey, NULL);
    fold(p, pin_key);
    fold(m, mac_key);
    (*env)->ReleaseStringUTFChars(env, pinKey, p);
    (*env)->ReleaseStringUTFChars(env, macKey, m);
    have_session = 1;
    return 0;
}

/* New 16-char random and the transaction keys derived from it; "0" without session keys. */
JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_initTransactionKeys(JNIEnv *env, jclass cls, jint seed) {
    char random[17];
    jstring r;
    if (!have_session) return (*env)->NewStringUTF(env, "0");
    r = new_random(env, seed, random);
    tx_key(pin_key, random, pin_tk);
    tx_key(mac_key, random, mac_tk);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_calcMAC(JNIEnv *env, jclass cls, jstring text) {
    size_t len;
    unsigned char *b;
    char out[17];
    if (text == NULL || !have_session) return (*env)->NewStringUTF(env, "0");
    b = string_utf8(env, text, &len);
    snprintf(out, 17, "%016llX", (unsigned long long) cbc_mac(mac_tk, b, len));
    free(b);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_pinEncrypt(JNIEnv *env, jclass cls, jstring pin) {
    size_t len;
    unsigned char *b, *e;
    char *hex;
    jstring r;
    if (pin == NULL || !have_session) return (*env)->NewStringUTF(env, "0");
    b = string_utf8(env, pin, &len);
    e = malloc(len + 1);
    ctr(pin_tk, b, e, len);
    hex = to_hex(e, len);
    r = (*env)->NewStringUTF(env, hex);
    free(b); free(e); free(hex);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_encrypt(JNIEnv *env, jclass cls, jstring msg) {
    unsigned char k[16], *b, *e;
    size_t len;
    char *hex;
    jstring r;
    if (msg == NULL) return NULL;
    fold(LOCAL_KEY, k);
    b = string_utf8(env, msg, &len);
    e = malloc(len + 1);
    ctr(k, b, e, len);
    hex = to_hex(e, len);
    r = (*env)->NewStringUTF(env, hex);
    free(b); free(e); free(hex);
    return r;
}

/* Inverse of encrypt; null when msg is not such a hex string. */
JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_decrypt(JNIEnv *env, jclass cls, jstring msg) {
    unsigned char k[16], *b, *d;
    size_t len;
    const char *s;
    jstring r;
    if (msg == NULL) return NULL;
    s = (*env)->GetStringUTFChars(env, msg, NULL);
    b = from_hex(s, &len);
    (*env)->ReleaseStringUTFChars(env, msg, s);
    if (b == NULL) return NULL;
    fold(LOCAL_KEY, k);
    d = malloc(len + 1);
    ctr(k, b, d, len);
    r = utf8_string(env, d, len);
    free(b); free(d);
    return r;
}

JNIEXPORT jint JNICALL Java_com_cn_gallatix_jni_gallatixJni_SetPosKey(JNIEnv *env, jclass cls, jstring key) {
    const char *s;
    if (key == NULL) return -1;
    s = (*env)->GetStringUTFChars(env, key, NULL);
    fold(s, pos_key);
    (*env)->ReleaseStringUTFChars(env, key, s);
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_InitPosKey(JNIEnv *env, jclass cls, jint seed) {
    char random[17];
    jstring r = new_random(env, seed, random);
    tx_key(pos_key, random, pos_tk);
    return r;
}

/* CBC-MAC under the POS transaction key over the hex-decoded data (a single block is plain
 * XTEA encryption, as for a PIN block). */
JNIEXPORT jstring JNICALL Java_com_cn_gallatix_jni_gallatixJni_POSEncrypt(JNIEnv *env, jclass cls, jstring src) {
    const char *s;
    size_t len;
    unsigned char *b;
    char out[17];
    if (src == NULL) return (*env)->NewStringUTF(env, "0");
    s = (*env)->GetStringUTFChars(env, src, NULL);
    b = from_hex(s, &len);
    if (b == NULL) {
        len = strlen(s);
        b = malloc(len + 1);
        memcpy(b, s, len);
    }
    (*env)->ReleaseStringUTFChars(env, src, s);
    snprintf(out, 17, "%016llX", (unsigned long long) cbc_mac(pos_tk, b, len));
    free(b);
    return (*env)->NewStringUTF(env, out);
}
