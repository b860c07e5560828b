package com.lanvanor.audioeverywheresdk.helper.logic;

import android.content.ContentResolver;
import android.content.Context;

import androidx.annotation.NonNull;

public class UriHelpers {
    @NonNull
    public static String getUriForResourceId(Context appContext, int resourceId) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" +
                appContext.getPackageName() +
                "/" +
                resourceId;
    }
}
