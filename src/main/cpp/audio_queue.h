/* The playback queue shared by the receive loop (codec_utils.c) and the output device (oboe_standin.c). */
#ifndef AUDIO_QUEUE_H
#define AUDIO_QUEUE_H

#include <stdint.h>

#define SAMPLE_RATE 48000
#define FRAME_SAMPLES 960 /* 20 ms at 48 kHz, per channel */

/* Appends interleaved samples; drops them when there is no queue or its channel count differs. */
void queue_push(const int16_t *pcm, int frames_per_channel, int channels);
/* Whole 20 ms frames waiting to be played. */
int queue_frames(void);
/* Channels the output was initialised for: 2 for stereo, else 1. */
int queue_channels(void);

#endif
