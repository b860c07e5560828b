package com.lanvanor.audioeverywheresdk.business.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class BeaconsWorker extends Worker {
    private final String LOG_TAG = "BeaconsWorker";

    public BeaconsWorker(
            @NonNull Context context,
            @NonNull WorkerParameters params
    ) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Keeps the worker alive while the "Scanning" preference is true and the work is not
        // stopped, checking every 500 ms; an interrupt ends it too. A missing key reads as false,
        // so the worker then returns success at once.
        while(this.getRunning() && !isStopped()) {
            try {
                Thread.sleep(500);
            } catch (Exception e) {
                Log.i(LOG_TAG, "Worker fails scheduling next sleep");
                break;
            }
        }
        return Result.success();
    }

    private Boolean getRunning() {
        SharedPreferences settings = getApplicationContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        return settings.getBoolean("Scanning", false);
    }
}
