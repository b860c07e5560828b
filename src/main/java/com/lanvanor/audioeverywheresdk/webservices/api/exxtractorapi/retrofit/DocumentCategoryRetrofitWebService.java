/*
 * Forwards document category requests to the Retrofit API, wrapping the caller's handler in an
 * APIRetrofitCallback with the server and client HTTP exception classes. The category list or an
 * error reaches that handler later.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.retrofit;

import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;
import com.lanvanor.audioeverywheresdk.webservices.app.DocumentCategoryWebService;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpClientException;
import com.lanvanor.audioeverywheresdk.webservices.exceptions.HttpServerException;
import com.lanvanor.audioeverywheresdk.webservices.retrofit.APIRetrofitCallback;

import java.util.List;

import retrofit.RetrofitError;

public class DocumentCategoryRetrofitWebService implements DocumentCategoryWebService
{
    private DocumentCategoryRetrofitAPI mApi;

    public DocumentCategoryRetrofitWebService(DocumentCategoryRetrofitAPI api)
    {
        this.mApi = api;
    }

    /**
     * Returns without waiting for the response; nothing is handed back to the caller directly.
     */
    @Override
    public void getDocumentCategories(WebServiceResponseHandler<List<DocumentCategory>> callback)
            throws RetrofitError
    {
        this.mApi.getDocumentCategories(new APIRetrofitCallback<>(
                callback,
                HttpServerException.class,
                HttpClientException.class));
    }
}
