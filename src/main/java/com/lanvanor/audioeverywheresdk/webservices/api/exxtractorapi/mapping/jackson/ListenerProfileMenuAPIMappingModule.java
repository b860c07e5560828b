/*
 * Jackson module that attaches mix-ins to ListenerProfileMenu and to ListenerProfileInformation,
 * the element type of its list, so both the wrapper and each entry use the mapped keys.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson;

import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileInformation;
import com.lanvanor.audioeverywheresdk.business.model.ListenerProfileMenu;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.module.SimpleModule;

public class ListenerProfileMenuAPIMappingModule extends SimpleModule {

    @Override
    public void setupModule(Module.SetupContext context) {
        // Runs the SimpleModule setup first, so anything else added to this module stays
        // registered.
        super.setupModule(context);
        context.setMixInAnnotations(ListenerProfileMenu.class,
                ListenerProfileMenuMixinAnnotations.class);
        context.setMixInAnnotations(ListenerProfileInformation.class,
                ListenerProfileInformationMixinAnnotations.class);
    }
}
