/*
 * Holds one audio channel's display and connection attributes. Its setters return this so calls
 * can be chained, and its getters replace missing values with defaults: an empty string for null
 * text, false for null PA and private flags, and API version 1 for a null version. Two members
 * transform data instead of just storing it: getBackgroundColor rewrites the stored color when it
 * is read, and setGain stores an inverted level. Protected legacy setters map fields from an older
 * source onto the same fields, and the title setter among them also decodes backslash-u escapes.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import com.lanvanor.audioeverywheresdk.helper.logic.ColorHelper;
import com.lanvanor.audioeverywheresdk.helper.logic.FeaturesHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioChannel {

    public enum ChannelStatus {
        PLAYING,
        STOPPED,
        READY,
        ISSUE,
        LOADING
    }

    /**
     * Upper bound used by setGain to invert the incoming level.
     */
    private static int MAX_GAIN_LEVEL = 4;

    /**
     * A new channel starts in READY until setState changes it.
     */
    private ChannelStatus mState = ChannelStatus.READY;
    private String mChannelNumber;
    private String mPort;
    private String mTitle;
    private String mDescription;
    private String mBackgroundColor;
    private String mImageUrl;
    private String mPlayingImageUrl;
    private Boolean mIsPa;
    private Boolean mIsAvailable;
    private String mIpAddress;
    private String mSubtitle;
    private String mTag;
    /**
     * Stores the inverted level computed in setGain, not the value passed in.
     */
    private Integer mGain;
    private Integer mApiVersion;
    private Boolean mIsPrivate;
    private String mPassphrase;
    private Boolean mIsHidden;
    private String mLeIdAudioOpt;
    private List<String> availableLanguages;
    private String currentDefaultLanguage;
    private String mTriggerId;

    public String getmTriggerId() {
        return mTriggerId;
    }

    public void setmTriggerId(String mTriggerId) {
        this.mTriggerId = mTriggerId;
    }

    public String getmLeIdAudioOpt() {
        return mLeIdAudioOpt;
    }


    public void setmLeIdAudioOpt(String mLeIdAudioOpt) {
        this.mLeIdAudioOpt = mLeIdAudioOpt;
    }

    public Boolean getIsHidden() {
        return mIsHidden;
    }

    public void setIsHidden(Boolean mIsHidden) {
        this.mIsHidden = mIsHidden;
    }

    public AudioChannel() {

    }

    public ChannelStatus getState() {
        return mState;
    }

    public String getChannelNumber() {
        return mChannelNumber;
    }

    public String getPort() {
        return mPort;
    }

    public String getTitle() {
        // Null title, description, subtitle and tag all read as "", so callers can use them
        // without null checks.
        return mTitle == null ? "" : mTitle;
    }

    public String getDescription() {
        return mDescription == null ? "" : mDescription;
    }

    /**
     * This getter changes state: it writes the formatted, validated or generated color back into
     * mBackgroundColor before returning it.
     */
    public String getBackgroundColor() {
        if (mBackgroundColor != null) {
            mBackgroundColor = ColorHelper.formatColorString(mBackgroundColor);
            if (ColorHelper.isColorValid(mBackgroundColor)) {
                return mBackgroundColor;
            }
            else {
                // A color that fails validation is replaced with white and stored, so later reads
                // return white directly.
                mBackgroundColor = ColorHelper.getWhiteColorAsString();
                return mBackgroundColor;
            }
        } else {
            // A random color is stored when none was set, so later calls go through the non-null
            // branch instead of picking a new random color.
            mBackgroundColor = ColorHelper.getRandomColor();
            return mBackgroundColor;
        }
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getPlayingImageUrl() {
        return mPlayingImageUrl;
    }

    /**
     * A null PA flag reads as false; getIsAvailable, by contrast, returns null as it is.
     */
    public Boolean getIsPa() {
        if (mIsPa != null) {
            return mIsPa;
        } else {
            return false;
        }
    }

    public Boolean getIsAvailable() {
        return mIsAvailable;
    }

    public String getIpAddress() {
        return mIpAddress;
    }

    public String getSubtitle() {
        if (mSubtitle == null) {
            return "";
        }
        return mSubtitle;
    }

    public String getTag() {
        return mTag == null ? "" : mTag;
    }

    public List<String> getAvailableLanguages() {
        return availableLanguages;
    }

    public void setAvailableLanguages(List<String> availableLanguages) {
        this.availableLanguages = availableLanguages;
    }

    public String getCurrentDefaultLanguage() {
        return currentDefaultLanguage;
    }

    public void setCurrentDefaultLanguage(String currentDefaultLanguage) {
        this.currentDefaultLanguage = currentDefaultLanguage;
    }

    /**
     * A null version maps to version 1; any other value is converted by
     * ExxtractorApiVersion.fromInteger.
     */
    public FeaturesHelper.ExxtractorApiVersion getCurrentApiVersion() {
        return mApiVersion == null ? FeaturesHelper.ExxtractorApiVersion.EXXTRACTOR_API_VERSION_1 : FeaturesHelper.ExxtractorApiVersion.fromInteger(mApiVersion);
    }

    public Integer getGain() {
        return mGain;
    }

    public Boolean getIsPrivate() {
        if (mIsPrivate != null) {
            return mIsPrivate;
        } else {
            return false;
        }
    }

    public String getPassphrase() {
        return mPassphrase;
    }

    public AudioChannel setState(ChannelStatus state) {
        mState = state;
        return this;
    }

    public AudioChannel setChannelNumber(String channelNumber) {
        mChannelNumber = channelNumber;
        return this;
    }

    public AudioChannel setPort(String port) {
        mPort = port;
        return this;
    }

    public AudioChannel setTitle(String title) {
        mTitle = title;
        return this;
    }

    public AudioChannel setDescription(String description) {
        mDescription = description;
        return this;
    }

    public AudioChannel setBackgroundColor(String backgroundColor) {
        mBackgroundColor = backgroundColor;
        return this;
    }

    public AudioChannel setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        return this;
    }

    public AudioChannel setPlayingImageUrl(String playingImageUrl) {
        mPlayingImageUrl = playingImageUrl;
        return this;
    }

    public AudioChannel setIsPa(Boolean isPa) {
        mIsPa = isPa;
        return this;
    }

    public AudioChannel setIsAvailable(Boolean isAvailable) {
        mIsAvailable = isAvailable;
        return this;
    }

    public AudioChannel setIpAddress(String ipAddress) {
        mIpAddress = ipAddress;
        return this;
    }

    public AudioChannel setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        return this;
    }

    public AudioChannel setTag(String tag) {
        mTag = tag;
        return this;
    }

    /**
     * Stores MAX_GAIN_LEVEL minus the argument, so 1 is stored as 3 and 4 as 0. The argument must
     * not be null, because unboxing null throws.
     */
    public AudioChannel setGain(Integer gain) {
        mGain = MAX_GAIN_LEVEL - gain;
        return this;
    }

    public AudioChannel setApiVersion(Integer apiVersion) {
        mApiVersion = apiVersion;
        return this;
    }

    public AudioChannel setIsPrivate(Boolean isPrivate) {
        mIsPrivate = isPrivate;
        return this;
    }

    public AudioChannel setPassphrase(String passphrase) {
        mPassphrase = passphrase;
        return this;
    }

    private String evaluateUnicode(String originalString) {
        String regex = "(?i)\\\\u([\\da-f]{4})";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(originalString);
        StringBuffer bufStr = new StringBuffer();
        while (m.find()) {
            String character = String.valueOf((char) Integer.parseInt(m.group(1), 16));
            m.appendReplacement(bufStr, Matcher.quoteReplacement(character));
        }
        m.appendTail(bufStr);

        return bufStr.toString();
    }

    protected void setLegacyChannelNumber(String channelNumber) {
        mChannelNumber = channelNumber;
    }

    protected void setLegacyChannelTitle(String channelTitle) {
        // Only the legacy path decodes escapes; setTitle stores its argument as given.
        mTitle = evaluateUnicode(channelTitle);
    }

    protected void setLegacyImageURL(String imageURL) {
        mImageUrl = imageURL;
    }

    protected void setLegacyLargeImageURL(String imageURL) {
        mPlayingImageUrl = imageURL;
    }

    protected void setLegacyName(String name) {
        mTag = name;
    }

    protected void setLegacyIsPaChannel(Boolean channelIsPa) {
        mIsPa = channelIsPa;
    }

    public String generateUniqueId() {
        return mIpAddress + mChannelNumber;
    }

    @Override
    public String toString() {
        return "AudioChannel{" +
                "mState=" + mState +
                ", mChannelNumber='" + mChannelNumber + '\'' +
                ", mPort='" + mPort + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mBackgroundColor='" + mBackgroundColor + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mPlayingImageUrl='" + mPlayingImageUrl + '\'' +
                ", mIsPa=" + mIsPa +
                ", mIsAvailable=" + mIsAvailable +
                ", mIpAddress='" + mIpAddress + '\'' +
                ", mSubtitle='" + mSubtitle + '\'' +
                ", mTag='" + mTag + '\'' +
                ", mGain=" + mGain +
                ", mApiVersion=" + mApiVersion +
                ", mIsPrivate=" + mIsPrivate +
                ", mPassphrase='" + mPassphrase + '\'' +
                ", mIsHidden=" + mIsHidden +
                ", mLeIdAudioOpt='" + mLeIdAudioOpt + '\'' +
                ", mTriggerId='" + mTriggerId + '\'' +
                '}';
    }
}
