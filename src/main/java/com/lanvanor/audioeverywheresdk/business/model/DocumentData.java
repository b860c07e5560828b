package com.lanvanor.audioeverywheresdk.business.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

import com.lanvanor.audioeverywheresdk.helper.logic.DateHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The static helpers build documents from Android resources and copy each raw file into the cache
 * directory.
 */
public class DocumentData {

    private static final String LOG_TAG = "Document Data";
    private String mDocumentName;
    private String mDocumentUrl;
    private String mDocumentId;
    private String mDocumentExpirationDate;

    public String getDocumentUrl() {
        return mDocumentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.mDocumentUrl = documentUrl;
    }

    public String getDocumentName() {
        return mDocumentName;
    }

    public void setDocumentName(String DocumentName) {
        this.mDocumentName = DocumentName;
    }

    public String getDocumentId() {
        return mDocumentId;
    }

    public void setDocumentId(String DocumentId) {
        this.mDocumentId = DocumentId;
    }

    public String getDocumentExpirationDate() {
        return mDocumentExpirationDate;
    }

    public void setDocumentExpirationDate(String DocumentExpirationDate) {
        this.mDocumentExpirationDate = DocumentExpirationDate;
    }

    @Override
    public String toString() {
        return "DocumentData{" +
                "mDocumentName='" + mDocumentName + '\'' +
                ", mDocumentUrl='" + mDocumentUrl + '\'' +
                ", mDocumentId='" + mDocumentId + '\'' +
                ", mDocumentExpirationDate='" + mDocumentExpirationDate + '\'' +
                '}';
    }

    /**
     * categoryResourceId names a typed array whose items are themselves typed arrays of exactly
     * two entries: a raw resource id, then a display name. Items of any other length are skipped,
     * as are items whose file copy fails. The id is the item's index k, so skipped items leave
     * gaps in the ids. The result is null, not an empty list, when nothing was added.
     */
    static public List<DocumentData> getDocumentsForCategoryResourceId(int categoryResourceId, Context appContext) {
        TypedArray documentCategoryResourceArray = appContext.getResources().obtainTypedArray(categoryResourceId);
        List<DocumentData> documents = new ArrayList<>();
        for (int k = 0; k < documentCategoryResourceArray.length(); k++) {
            TypedArray documentTypedArrayList = appContext.getResources().obtainTypedArray(documentCategoryResourceArray.getResourceId(k, 0));
            if (documentTypedArrayList.length() == 2) {
                String newUrl = DocumentData.getUrlFromResourceIdOnCacheDir(documentTypedArrayList.getResourceId(0, 0), appContext);
                if (newUrl == null) {
                    documentTypedArrayList.recycle();
                    continue;
                }
                String name = documentTypedArrayList.getString(1);
                DocumentData documentData = new DocumentData();
                documentData.setDocumentName(name);
                documentData.setDocumentId(String.valueOf(k));
                // Stores whatever DateHelper.getAWeekFromToday returns, turned into text with
                // String.valueOf.
                documentData.setDocumentExpirationDate(String.valueOf(DateHelper.getAWeekFromToday()));
                documentData.setDocumentUrl(newUrl);
                documents.add(documentData);
            }
            documentTypedArrayList.recycle();
        }
        documentCategoryResourceArray.recycle();
        return documents.size() > 0 ? documents : null;
    }


    /**
     * Copies the raw resource to <cacheDir>/file_<resourceId>.pdf once and returns its file: URL.
     * For resource 42 the file is file_42.pdf and the result looks like "file:/.../file_42.pdf".
     * If the file already exists it is reused as is. Returns null on any I/O failure, and a copy
     * that a write error cut short is removed.
     */
    public static String getUrlFromResourceIdOnCacheDir(int resourceId, Context appContext) {
        OutputStream fileWriter = null;
        InputStream resourceStream = null;
        String url = "";
        final File file = new File(appContext.getCacheDir().getPath() + "/file_" + resourceId + ".pdf");
        try {
            byte[] buffer = new byte[1024];
            if (!file.exists()) {
                fileWriter = new FileOutputStream(file);
                resourceStream = appContext.getResources().openRawResource(resourceId);
                int bytesRead;
                while ((bytesRead = resourceStream.read(buffer)) != -1) {
                    fileWriter.write(buffer, 0, bytesRead);
                }
            }
            url = file.toURI().toURL().toString();
        } catch (final FileNotFoundException ex) {
            Log.i(LOG_TAG, "File could not not be found when writing the cache", ex);
            url = null;
        } catch (final IOException e) {
            Log.i(LOG_TAG, "File can not be created on the cache directory", e);
            file.delete();
            url = null;
        } finally {
            // Closes both streams whichever path was taken. A failure while closing is only logged
            // and does not change the returned URL.
            try {
                if (fileWriter != null) {
                    fileWriter.flush();
                    fileWriter.close();
                }
                if (resourceStream != null) {
                    resourceStream.close();
                }
            } catch (final IOException e) {
                Log.e(LOG_TAG, "The stream could not be closed", e);
            }
        }
        return url;
    }



}
