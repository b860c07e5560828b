/*
 * Pairs a category name with its list of DocumentData entries. Both start null until set. The list
 * is stored and returned as the same reference, so changes made through either side show in the
 * other.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.List;

public class DocumentCategory {

    private String mCategoryName;
    private List<DocumentData> mDocuments;

    public void setCategoryName(String CategoryName) {
        mCategoryName = CategoryName;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setDocuments(List<DocumentData> documents) {
        mDocuments = documents;
    }

    public List<DocumentData> getDocuments() {
        return mDocuments;
    }

    @Override
    public String toString() {
        return "DocumentCategory{" +
                "mCategoryName='" + mCategoryName + '\'' +
                ", mDocuments=" + mDocuments +
                '}';
    }
}
