/*
 * Declares a single lookup of document categories that takes no arguments and delivers the list to
 * the handler instead of returning it.
 */
package com.lanvanor.audioeverywheresdk.webservices.app;

import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.webservices.WebService;
import com.lanvanor.audioeverywheresdk.webservices.WebServiceResponseHandler;

import java.util.List;

public interface DocumentCategoryWebService extends WebService {

    void getDocumentCategories(WebServiceResponseHandler<List<DocumentCategory>> handler);

}
