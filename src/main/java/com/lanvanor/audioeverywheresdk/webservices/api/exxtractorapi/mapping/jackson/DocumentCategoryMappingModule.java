/*
 * Jackson module that attaches mix-ins to DocumentData and DocumentCategory, so each element of a
 * category's "documents" list is bound with the DocumentData keys.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.DocumentCategory;
import com.lanvanor.audioeverywheresdk.business.model.DocumentData;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class DocumentCategoryMappingModule extends SimpleModule {

    @Override
    public void setupModule(final Module.SetupContext ctx) {
        // Runs the base SimpleModule setup first, so anything else added to this module stays
        // registered.
        super.setupModule(ctx);
        ctx.setMixInAnnotations(DocumentData.class, DocumentDataMixInAnnotation.class);
        ctx.setMixInAnnotations(DocumentCategory.class, DocumentCategoryMixInAnnotation.class);
    }
}
