package com.lanvanor.audioeverywheresdk.helper.logic;

/**
 * Class to help features manipulation, checking which features are available
 * for the current exxtractor API version.
 */

public class FeaturesHelper {
	
	/**
	 * Enum to include all the different exxtractor versions
	 */
	public enum ExxtractorApiVersion{
		/**
		 * Version 1 Exxtractor
		 */
		EXXTRACTOR_API_VERSION_1(1),
		
		/**
		 * Version 2 Exxtractor
		 */
		EXXTRACTOR_API_VERSION_2(2),
		
		/**
		 * Version 2 Exxtractor versions including partner data
		 */
		EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION(3);
		
		/**
		 * Codes rise with capability, and every feature check compares with >=. A new version must
		 * therefore take a higher code than all versions whose features it includes.
		 */
		private int code;
		
		private ExxtractorApiVersion(int code){
			this.code = code;
		}
		
		/**
		 * Get the code of the exxtractor
		 */
		public int getCode(){
			return code;
		}
		
		/**
		 * Get the ExxtractorApiVersion depending on the integer representation
		 * @param code: Exxtractorversion as an integer
		 * @return Exxtractor version if found, else a null.
		 */
		public static ExxtractorApiVersion fromInteger(int code) {
	        // Only 1 to 3 map to a version. Any other value, including 0, returns null, which
	        // callers must handle before passing it to FeaturesHelper.
	        switch(code) {
	        case 1:
	            return EXXTRACTOR_API_VERSION_1;
	        case 2:
	            return EXXTRACTOR_API_VERSION_2;
	        case 3: 
	        	return EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION;
	        }
	        return null;
	    }
		
		/**
		 * This must name the constant with the highest code, because areAllFeaturesEnabled
		 * compares against it.
		 */
		public static ExxtractorApiVersion getLastExxtractorApiVersion(){
			return ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION;
		}
		
	}
	
	/**
	 * Initiate with the given version of the exxtractor
	 * @param currentVersion the current version of the exxtrator
	 */
	public FeaturesHelper(ExxtractorApiVersion currentVersion){
		// A null version makes every feature check below throw NullPointerException.
		mCurrentVersion = currentVersion;
	}
	
	ExxtractorApiVersion mCurrentVersion;
	
	/**
	 * Provide to the class the current version of the exxtractor
	 * @param currentVersion Current version to use.
	 */
	public void setCurrentVersion(ExxtractorApiVersion currentVersion){
		mCurrentVersion = currentVersion;
	}
	
	/**
	 * Check if location feature is enabled
	 * @return true if is enabled, false if not
	 */
	public boolean isLocationEnabled(){
		// True for API 2 and partner-information boxes; false only for API 1.
		return mCurrentVersion.getCode() >= ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2.getCode();
	}
	
	/**
	 * Check if file feature is enabled
	 * @return true if file feature is enabled, false if not.
	 */
	public boolean areFilesEnabled(){
		return mCurrentVersion.getCode() >= ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2.getCode();
	}
	
	/**
	 * Check if partner information feature is enabled
	 * @return true if is enabled, false if not
	 */
	public boolean arePartnerInformationEnabled(){
		// Only code 3 or higher passes, so plain API 2 boxes get no partner information.
		return mCurrentVersion.getCode() >= ExxtractorApiVersion.EXXTRACTOR_API_VERSION_2_PARTNER_INFORMATION.getCode();
	}
	
	/**
	 * Check if offers are enabled, for now just check partner feature
	 * @return true if is enabled, false if not
	 */
	public boolean areOffersEnabled(){
		return arePartnerInformationEnabled();
	}
	
	
	/**
	 * Check if all the listed features in this helper are available.
	 * @return True if all the features are available, false if not
	 */
	public boolean areAllFeaturesEnabled(){
		return mCurrentVersion.getCode() >= ExxtractorApiVersion.getLastExxtractorApiVersion().getCode();
	}
}
