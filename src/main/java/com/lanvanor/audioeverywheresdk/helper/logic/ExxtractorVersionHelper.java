package com.lanvanor.audioeverywheresdk.helper.logic;

/**
 * Class to parse the different versions of the exxtractor
 * and decide which api version to use
 *
 * Exxtractor versions are separated by tokens, every token represents an specific
 * feature, so Exxtractor Version 2.4 is "greater" than 2.3.
 *
 */

public class ExxtractorVersionHelper {


    // Lowest Exxtractor version to support Exxtractor API V2
    public static final String EXXTRACTOR_API_V2_MIN_VERSION = "2.10";

    // First Exxtractor Version to have support for Partner info.
    public static final String EXXTRACTOR_API_V2_PARTNER_INFORMATION = "2.30";


    /**
     *
     * Iterate over both version strings, tokenizing them
     * with the dot sign and comparing them from bigger units to smaller
     * @param currentVersion : Actual exxtractor version.
     * @param minimumVersion : Minimum version required.
     * @return true if currentVersion higher or equals minimum version.
     */
    public boolean isVersionGreaterOrEqualThan(String currentVersion, String minimumVersion){

        // split takes a regex, so the dot is escaped; "2.30" gives ["2", "30"]. Tokens compare as
        // integers, so "2.4" is below "2.10" because 4 < 10. A null argument throws at split.
        String[] currentVersionNumbers = currentVersion.split("\\.");
        String[] minimumVersionNumbers = minimumVersion.split("\\.");

        boolean isGreaterOrEqual = false;
        // Only the shared leading tokens are compared, so extra tokens are ignored. "2.30.1"
        // against "2.30" is equal, and "2" against "2.10" also counts as greater or equal.
        int tokensToProcess = Math.min(currentVersionNumbers.length, minimumVersionNumbers.length);
        for(int i = 0; i<tokensToProcess; i++){
            String currentVersionToken = currentVersionNumbers[i];
            String otherVersionToken = minimumVersionNumbers[i];
            int currentVersionInteger, otherVersionInteger;
            try{
                // This check is reached only when all earlier tokens are equal. So "2.x" passes
                // "2.10", "1.x" fails it, and a value like "Unknown" passes any minimum.
                currentVersionInteger = Integer.parseInt(currentVersionToken);
            }catch(Exception ex){
                // If current version is not a number, I will asume that is because it is a
                // release or test version that could be more up to date than the latest.
                return true;
            }
            try{
                otherVersionInteger = Integer.parseInt(otherVersionToken);
            }catch(Exception ex){
                // If it gets here that means that the token of the current exxtractor is a number and the
                // other is not. Since the case where the current token is not a number was caught earlier
                // I can assume that a posterior version will not have more numbers but something
                // else, so it is less that what we are waiting for.
                return false;
            }
            if(currentVersionInteger > otherVersionInteger ){
                // If current version token is higher than minimum required version, then current is upper.
                isGreaterOrEqual = true;
                break;
            }else if( currentVersionInteger < otherVersionInteger){
                // here we are sure that current version is lower than the string we are
                // comparing it with.
                isGreaterOrEqual = false;
                break;
            }else if( i == tokensToProcess-1 && currentVersionInteger == otherVersionInteger){
                // if we are at the last token, and currentVersion equals the comparingVersion
                isGreaterOrEqual = true;
                break;
            }
        }
        // If either split yields no tokens, for example ".", the loop never runs and the result is
        // false.
        return isGreaterOrEqual;
    }

    /**
     * Get the API version
     * @param mCurrentExxtractorVersion : Actual exxtractor version.
     * @return : the corresponding version depending on current version of the exxtractor
     */
    public FeaturesHelper.ExxtractorApiVersion getApiVersionFromBoxVersion(String mCurrentExxtractorVersion){
        FeaturesHelper.ExxtractorApiVersion currentVersion;
        // Thresholds are checked from highest to lowest, so a 2.30 or later box gets the partner
        // API rather than plain V2.
        if(isVersionGreaterOrEqualThan(mCurrentExxtractorVersion, EXXTRACTOR_API_V2_PARTNER_INFORMATION)){
            currentVersion = FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION;
        }else if(isVersionGreaterOrEqualThan(mCurrentExxtractorVersion, EXXTRACTOR_API_V2_MIN_VERSION)){
            currentVersion = FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2;
        }else{
            currentVersion = FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_1;
        }
        return currentVersion;
    }


}
