/*
 * The natives of business.utils.CodecUtils: a UDP socket, the solicitation that tells the
 * server where to stream, and the receive loop: RTP, optional AES-128-CTR, Opus at 48 kHz
 * into the playback queue of the output device (oboe_standin.c).
 */
#include <arpa/inet.h>
#include <errno.h>
#include <jni.h>
#include <netinet/in.h>
#include <openssl/evp.h>
#include <openssl/sha.h>
#include <opus/opus.h>
#include <poll.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#include "audio_queue.h"

#define RTP_HEADER 12
#define MAX_FRAME (120 * SAMPLE_RATE / 1000) /* longest Opus packet, per channel */

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER; /* guards everything below */
static OpusDecoder *decoder;
static int decoder_channels;
static int running;
static int in_loop;
static int use_sha1;
static int ended_by_server;
static int pa;
static double jitter;          /* RFC 3550 J, in timestamp units */
static int have_transit;
static uint32_t last_transit;
static struct timespec last_packet;

static double seconds_since(const struct timespec *t)
{
    struct timespec now;

    clock_gettime(CLOCK_MONOTONIC, &now);
    return (now.tv_sec - t->tv_sec) + (now.tv_nsec - t->tv_nsec) / 1e9;
}

/* The string's UTF-8 bytes (String.getBytes), malloc'd; NULL for a null string. */
static unsigned char *utf8_bytes(JNIEnv *env, jstring s, jsize *len)
{
    jclass cls;
    jmethodID get_bytes;
    jbyteArray array;
    unsigned char *bytes;

    if (s == NULL) {
        return NULL;
    }
    cls = (*env)->GetObjectClass(env, s);
    get_bytes = (*env)->GetMethodID(env, cls, "getBytes", "(Ljava/lang/String;)[B");
    array = (*env)->CallObjectMethod(env, s, get_bytes, (*env)->NewStringUTF(env, "UTF-8"));
    if (array == NULL) {
        return NULL;
    }
    *len = (*env)->GetArrayLength(env, array);
    bytes = malloc(*len + 1);
    if (bytes != NULL) {
        (*env)->GetByteArrayRegion(env, array, 0, *len, (jbyte *)bytes);
    }
    return bytes;
}

static int is_running(void)
{
    int r;

    pthread_mutex_lock(&lock);
    r = running;
    pthread_mutex_unlock(&lock);
    return r;
}

/* RFC 3550 6.4.1, with the arrival time in the 48 kHz timestamp clock. Called with lock held. */
static void update_jitter(uint32_t timestamp)
{
    struct timespec now;
    uint32_t arrival, transit;
    int32_t d;

    clock_gettime(CLOCK_MONOTONIC, &now);
    arrival = (uint32_t)(now.tv_sec * SAMPLE_RATE + now.tv_nsec / (1000000000 / SAMPLE_RATE));
    transit = arrival - timestamp;
    if (have_transit) {
        d = (int32_t)(transit - last_transit);
        jitter += (abs(d) - jitter) / 16;
    }
    last_transit = transit;
    have_transit = 1;
    last_packet = now;
}

/* Key for a non-empty channel key: the first 16 bytes of its SHA-1 or SHA-256. */
static int derive_key(JNIEnv *env, jstring channel_key, unsigned char key[SHA256_DIGEST_LENGTH])
{
    jsize len = 0;
    unsigned char *bytes = utf8_bytes(env, channel_key, &len);
    int sha1;

    if (bytes == NULL || len == 0) {
        free(bytes);
        return 0;
    }
    pthread_mutex_lock(&lock);
    sha1 = use_sha1;
    pthread_mutex_unlock(&lock);
    if (sha1) {
        SHA1(bytes, len, key);
    } else {
        SHA256(bytes, len, key);
    }
    free(bytes);
    return 1;
}

/* AES-128-CTR with the counter block SSRC, timestamp, sequence, six zero bytes. */
static int decrypt(EVP_CIPHER_CTX *ctx, const unsigned char *key, const unsigned char *rtp,
                   const unsigned char *in, int len, unsigned char *out)
{
    unsigned char iv[16] = { 0 };
    int n;

    memcpy(iv, rtp + 8, 4);
    memcpy(iv + 4, rtp + 4, 4);
    memcpy(iv + 8, rtp + 2, 2);
    return EVP_DecryptInit_ex(ctx, EVP_aes_128_ctr(), NULL, key, iv) == 1
           && EVP_DecryptUpdate(ctx, out, &n, in, len) == 1;
}

JNIEXPORT jint JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_openUDPSocket(JNIEnv *env, jclass cls, jint port, jint timeout_ms)
{
    struct sockaddr_in addr;
    struct timeval tv = { timeout_ms / 1000, (timeout_ms % 1000) * 1000 };
    int one = 1;
    int fd = socket(AF_INET, SOCK_DGRAM | SOCK_CLOEXEC, 0);

    (void)env;
    (void)cls;
    if (fd < 0) {
        return -1;
    }
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_port = htons(port);
    addr.sin_addr.s_addr = htonl(INADDR_ANY);
    if (setsockopt(fd, SOL_SOCKET, SO_REUSEADDR, &one, sizeof one) < 0
        || (timeout_ms > 0 && setsockopt(fd, SOL_SOCKET, SO_RCVTIMEO, &tv, sizeof tv) < 0)
        || bind(fd, (struct sockaddr *)&addr, sizeof addr) < 0) {
        close(fd);
        return -1;
    }
    return fd;
}

JNIEXPORT void JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_sendSolicitation(JNIEnv *env, jclass cls, jint port, jint fd, jstring server_ip, jstring token)
{
    struct sockaddr_in addr;
    const char *ip;
    unsigned char *bytes;
    jsize len = 0;
    int ok;

    (void)cls;
    if (server_ip == NULL || token == NULL) {
        return;
    }
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_port = htons(port);
    ip = (*env)->GetStringUTFChars(env, server_ip, NULL);
    if (ip == NULL) {
        return;
    }
    ok = inet_pton(AF_INET, ip, &addr.sin_addr) == 1;
    (*env)->ReleaseStringUTFChars(env, server_ip, ip);
    bytes = utf8_bytes(env, token, &len);
    if (ok && bytes != NULL) {
        sendto(fd, bytes, len, 0, (struct sockaddr *)&addr, sizeof addr);
    }
    free(bytes);
}

JNIEXPORT jint JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_closeUDPSocket(JNIEnv *env, jclass cls, jint fd)
{
    (void)env;
    (void)cls;
    return fd < 0 ? -1 : close(fd);
}

JNIEXPORT void JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_processIncomingAudio(JNIEnv *env, jclass cls, jstring channel_key, jint fd, jint max_packet)
{
    unsigned char key[SHA256_DIGEST_LENGTH];
    int encrypted = derive_key(env, channel_key, key);
    int size = max_packet > RTP_HEADER ? max_packet : 1500;
    unsigned char *packet = malloc(size), *plain = malloc(size), *payload;
    int16_t *pcm = malloc(MAX_FRAME * 2 * sizeof(int16_t));
    EVP_CIPHER_CTX *ctx = EVP_CIPHER_CTX_new();
    struct pollfd p = { fd, POLLIN, 0 };
    int channels = queue_channels(), ok, err, len, header, n;

    (void)cls;
    pthread_mutex_lock(&lock);
    if (decoder == NULL || decoder_channels != channels) {
        opus_decoder_destroy(decoder);
        decoder = opus_decoder_create(SAMPLE_RATE, channels, &err);
        decoder_channels = channels;
    }
    ended_by_server = 0;
    jitter = 0;
    have_transit = 0;
    clock_gettime(CLOCK_MONOTONIC, &last_packet);
    ok = packet != NULL && plain != NULL && pcm != NULL && ctx != NULL && decoder != NULL;
    in_loop = ok;
    pthread_mutex_unlock(&lock);

    while (ok && is_running()) {
        if (poll(&p, 1, 100) <= 0) {
            continue;
        }
        len = recv(fd, packet, size, MSG_DONTWAIT);
        if (len < 0) {
            if (errno != EAGAIN && errno != EWOULDBLOCK && errno != EINTR) {
                usleep(100000); /* not a usable socket: wait for setRunning(false) */
            }
            continue;
        }
        if (len < RTP_HEADER || packet[0] >> 6 != 2) {
            continue;
        }
        header = RTP_HEADER + 4 * (packet[0] & 0x0f);
        if (len < header) {
            continue;
        }
        if (len == header) { /* the server ended the stream */
            pthread_mutex_lock(&lock);
            ended_by_server = 1;
            pthread_mutex_unlock(&lock);
            break;
        }
        payload = packet + header;
        if (encrypted) {
            if (!decrypt(ctx, key, packet, payload, len - header, plain)) {
                continue;
            }
            payload = plain;
        }
        pthread_mutex_lock(&lock);
        update_jitter((uint32_t)packet[4] << 24 | packet[5] << 16 | packet[6] << 8 | packet[7]);
        pa = packet[1] >> 7;
        n = opus_decode(decoder, payload, len - header, pcm, MAX_FRAME, 0);
        pthread_mutex_unlock(&lock);
        if (n > 0) {
            queue_push(pcm, n, channels);
        }
    }

    pthread_mutex_lock(&lock);
    in_loop = 0;
    pthread_mutex_unlock(&lock);
    EVP_CIPHER_CTX_free(ctx);
    free(pcm);
    free(plain);
    free(packet);
}

JNIEXPORT void JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_setRunning(JNIEnv *env, jclass cls, jboolean is_running)
{
    (void)env;
    (void)cls;
    pthread_mutex_lock(&lock);
    running = is_running;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jint JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_validateUIUpdate(JNIEnv *env, jclass cls)
{
    int r;

    (void)env;
    (void)cls;
    pthread_mutex_lock(&lock);
    r = ended_by_server ? 0 : 1;
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT jint JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_getDelayTime(JNIEnv *env, jclass cls)
{
    double s = 0;

    (void)env;
    (void)cls;
    pthread_mutex_lock(&lock);
    if (in_loop) {
        s = seconds_since(&last_packet);
    }
    pthread_mutex_unlock(&lock);
    return s >= 1 ? (jint)s : 0;
}

JNIEXPORT jint JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_getPackagesOnQueue(JNIEnv *env, jclass cls)
{
    (void)env;
    (void)cls;
    return queue_frames();
}

JNIEXPORT jlong JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_getJitter(JNIEnv *env, jclass cls)
{
    jlong ms;

    (void)env;
    (void)cls;
    pthread_mutex_lock(&lock);
    ms = (jlong)(jitter * 1000 / SAMPLE_RATE);
    pthread_mutex_unlock(&lock);
    return ms;
}

JNIEXPORT jlong JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_getPA(JNIEnv *env, jclass cls)
{
    jlong r;

    (void)env;
    (void)cls;
    pthread_mutex_lock(&lock);
    r = pa;
    pthread_mutex_unlock(&lock);
    return r;
}

JNIEXPORT void JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_setSha1Encryption(JNIEnv *env, jclass cls, jboolean enable)
{
    (void)env;
    (void)cls;
    pthread_mutex_lock(&lock);
    use_sha1 = enable;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_CodecUtils_resetDecoder(JNIEnv *env, jclass cls)
{
    (void)env;
    (void)cls;
    pthread_mutex_lock(&lock);
    if (decoder != NULL) {
        opus_decoder_ctl(decoder, OPUS_RESET_STATE);
    }
    pthread_mutex_unlock(&lock);
    return JNI_TRUE;
}
