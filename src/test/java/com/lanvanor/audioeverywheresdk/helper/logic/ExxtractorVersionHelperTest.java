/*
 * Checks ExxtractorVersionHelper in two ways: how it compares dotted version strings, and which
 * FeaturesHelper API version it picks for a given server version. The version strings go straight
 * into the helper, with no server involved.
 */
package com.lanvanor.audioeverywheresdk.helper.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper.ExxtractorApiVersion;

import org.junit.Test;

public class ExxtractorVersionHelperTest {

    private final ExxtractorVersionHelper helper = new ExxtractorVersionHelper();

    @Test
    public void versionsCompareTokenByTokenAsNumbers() {
        assertTrue(helper.isVersionGreaterOrEqualThan("5.1.2", "5.0.44"));
        // The minor tokens are compared as the numbers 4 and 10, so the result is false. A text
        // comparison of "4" and "10" would have given true.
        assertFalse(helper.isVersionGreaterOrEqualThan("2.4", "2.10"));
        assertTrue(helper.isVersionGreaterOrEqualThan("4.2", "4.2"));
        // Only the tokens both have are compared.
        assertTrue(helper.isVersionGreaterOrEqualThan("5", "5.0.44"));
        // A current version that is not a number counts as newer; a minimum that is not, as unreachable.
        assertTrue(helper.isVersionGreaterOrEqualThan("Unknown", "4.2"));
        assertFalse(helper.isVersionGreaterOrEqualThan("4.2", "4.x"));
    }

    @Test
    public void apiVersionFollowsTheServerVersion() {
        assertEquals(ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION, helper.getApiVersionFromBoxVersion("2.30"));
        // If "2.9" were compared as text it would sort after "2.30" and pick the
        // partner-information version. Expecting version 1 shows that the minor token is compared
        // as the number 9.
        assertEquals(ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2, helper.getApiVersionFromBoxVersion("2.29"));
        assertEquals(ExxtractorApiVersion.EXXTRACTOR_API_VERSION_1, helper.getApiVersionFromBoxVersion("2.9"));
    }
}
