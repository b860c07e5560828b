package com.lanvanor.audioeverywheresdk.business.services;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class PlaybackWorker extends Worker {

    public PlaybackWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params
    ) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Loops while the "Running" preference is true and the work is not stopped, polling every
        // 100 ms; an interrupt ends it too. An absent key counts as false and ends the work
        // immediately.
        while(this.getRunning() && !isStopped()) {
            try {
                Thread.sleep(100);
            } catch (Exception ignored) {
                break;
            }
        }
        return Result.success();
    }

    private Boolean getRunning() {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        return settings.getBoolean("Running", false);
    }
}
