/*
 * Stand-in for the audio output device (no real device here): the natives of
 * business.utils.Oboe over a plain PCM queue. A consumer thread takes one 20 ms frame
 * every 20 ms, as a device would play it. Frames go nowhere, unless the environment
 * variable SDK_AUDIO_OUT names a file, where they are appended as 16-bit little-endian PCM.
 */
#include <fcntl.h>
#include <jni.h>
#include <pthread.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#include "audio_queue.h"

#define QUEUE_SAMPLES (100 * FRAME_SAMPLES * 2) /* 2 s of stereo */

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;    /* guards the queue */
static pthread_mutex_t control = PTHREAD_MUTEX_INITIALIZER; /* serialises start, stop, destroy */
static int16_t *ring;                                       /* NULL when there is no queue */
static int head, count;                                     /* in samples */
static int channels = 1;
static int stopping;
static int consumer_started;
static pthread_t consumer;

void queue_push(const int16_t *pcm, int frames_per_channel, int pcm_channels)
{
    int i, n = frames_per_channel * pcm_channels;

    pthread_mutex_lock(&lock);
    if (ring != NULL && pcm_channels == channels) {
        for (i = 0; i < n; i++) {
            if (count == QUEUE_SAMPLES) { /* full: the oldest sample goes */
                head = (head + 1) % QUEUE_SAMPLES;
                count--;
            }
            ring[(head + count) % QUEUE_SAMPLES] = pcm[i];
            count++;
        }
    }
    pthread_mutex_unlock(&lock);
}

int queue_frames(void)
{
    int frames;

    pthread_mutex_lock(&lock);
    frames = count / (FRAME_SAMPLES * channels);
    pthread_mutex_unlock(&lock);
    return frames;
}

int queue_channels(void)
{
    int n;

    pthread_mutex_lock(&lock);
    n = channels;
    pthread_mutex_unlock(&lock);
    return n;
}

/* Takes one whole frame off the queue into frame; returns its sample count, or 0. */
static int queue_pop_frame(int16_t *frame)
{
    int i, n;

    pthread_mutex_lock(&lock);
    n = FRAME_SAMPLES * channels;
    if (ring == NULL || count < n) {
        n = 0;
    }
    for (i = 0; i < n; i++) {
        frame[i] = ring[head];
        head = (head + 1) % QUEUE_SAMPLES;
        count--;
    }
    pthread_mutex_unlock(&lock);
    return n;
}

static void write_le16(int fd, const int16_t *pcm, int n)
{
    unsigned char bytes[FRAME_SAMPLES * 2 * 2];
    int i;

    for (i = 0; i < n; i++) {
        bytes[2 * i] = (uint16_t)pcm[i] & 0xff;
        bytes[2 * i + 1] = (uint16_t)pcm[i] >> 8;
    }
    if (write(fd, bytes, 2 * n) < 0) {
        return; /* a failed capture does not stop playback */
    }
}

static void *consume(void *unused)
{
    int16_t frame[FRAME_SAMPLES * 2];
    const char *path = getenv("SDK_AUDIO_OUT");
    int out = -1, n, stop = 0;
    struct timespec next;

    (void)unused;
    if (path != NULL && path[0] != '\0') {
        out = open(path, O_WRONLY | O_CREAT | O_APPEND | O_CLOEXEC, 0644);
    }
    clock_gettime(CLOCK_MONOTONIC, &next);
    while (!stop) {
        next.tv_nsec += 20000000;
        if (next.tv_nsec >= 1000000000) {
            next.tv_nsec -= 1000000000;
            next.tv_sec++;
        }
        clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &next, NULL);
        n = queue_pop_frame(frame);
        if (n > 0 && out >= 0) {
            write_le16(out, frame, n);
        }
        pthread_mutex_lock(&lock);
        stop = stopping;
        pthread_mutex_unlock(&lock);
    }
    if (out >= 0) {
        close(out);
    }
    return NULL;
}

/* Called with control held. */
static void stop_consumer(void)
{
    if (!consumer_started) {
        return;
    }
    pthread_mutex_lock(&lock);
    stopping = 1;
    pthread_mutex_unlock(&lock);
    pthread_join(consumer, NULL);
    consumer_started = 0;
}

JNIEXPORT void JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_Oboe_initializeOboeEngine(JNIEnv *env, jclass cls, jboolean stereo)
{
    int wanted = stereo ? 2 : 1;

    (void)env;
    (void)cls;
    pthread_mutex_lock(&control);
    pthread_mutex_lock(&lock);
    if (ring == NULL) {
        ring = malloc(QUEUE_SAMPLES * sizeof(int16_t));
        head = count = 0;
    }
    if (channels != wanted) {
        head = count = 0;
        channels = wanted;
    }
    stopping = 0;
    pthread_mutex_unlock(&lock);
    if (!consumer_started && ring != NULL) {
        consumer_started = pthread_create(&consumer, NULL, consume, NULL) == 0;
    }
    pthread_mutex_unlock(&control);
}

JNIEXPORT void JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_Oboe_setHeadsetDisconnected(JNIEnv *env, jclass cls)
{
    (void)env;
    (void)cls;
    pthread_mutex_lock(&lock);
    head = count = 0;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_Oboe_stopPlaybackFromCurrentQueue(JNIEnv *env, jclass cls)
{
    (void)env;
    (void)cls;
    pthread_mutex_lock(&control);
    stop_consumer();
    pthread_mutex_unlock(&control);
}

/* A device without a queue has nothing to play, so this stops the consumer too. */
JNIEXPORT void JNICALL
Java_com_lanvanor_audioeverywheresdk_business_utils_Oboe_destroyQueue(JNIEnv *env, jclass cls)
{
    (void)env;
    (void)cls;
    pthread_mutex_lock(&control);
    stop_consumer();
    pthread_mutex_lock(&lock);
    free(ring);
    ring = NULL;
    head = count = 0;
    pthread_mutex_unlock(&lock);
    pthread_mutex_unlock(&control);
}
