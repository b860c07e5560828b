/*
 * Represents a user account: token, name, password and a numeric level, from which setLevel
 * derives the permission list. Of the level constants, 0 is tech support, 1 is admin and 2 is
 * ordinary user; for these three levels, permissions widen as the number drops.
 */
package com.lanvanor.audioeverywheresdk.business.model;

import java.util.ArrayList;
import java.util.List;

public class User {

    public static int USER_LVEL_USER = 2;
    public static int USER_LVEL_ADMIN = 1;
    public static int USER_LEVEL_TECH_SUPPORT = 0;

    /**
     * User token
     */
    private String mToken;

    /**
     * User level
     */
    private Integer mLevel;

    /**
     * User name
     */
    private String mName;

    private String mPassword;

    public enum UserPermissions {
        SERVER_LIST,
        EDIT_CHANNELS,
        REQUEST_SUPPORT,
        SEE_SERVER_CONFIGURATION,
        SET_ABILITY_PA,
        SET_PA_ENABLED,
        CHANGE_DEBUG_LEVEL,
        RESTART_EXXTRACTOR,
        CREATE_NEW_ACCOUNT,
        DISPLAY_HARD_DRIVE_INFO
    }

    /**
     * Null until setLevel runs, so getUserPermissions returns null before then. Later calls clear
     * and refill the same list, so a list a caller already holds shows the new contents.
     */
    private List<UserPermissions> mUserPermissions;

    //<editor-fold desc="Getters">
    public String getToken() {
        return mToken;
    }

    public Integer getLevel() {
        return mLevel;
    }

    public String getName() {
        return mName;
    }

    public String getPassword(){
        return mPassword;
    }

    //</editor-fold>

    //<editor-fold desc="Setters">

    public void setPassword(String password){
        mPassword = password;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Rebuilds permissions in enum declaration order. SERVER_LIST and EDIT_CHANNELS go to every
     * level, the five from SET_ABILITY_PA to DISPLAY_HARD_DRIVE_INFO only to level 0, and
     * REQUEST_SUPPORT, SEE_SERVER_CONFIGURATION and RESTART_EXXTRACTOR to any level except 2.
     * Level 2 yields 2 permissions, level 1 yields 5, level 0 yields all 10, and an unlisted level
     * such as 3 also yields 5.
     */
    public void setLevel(int a_userLevel) {
        mLevel = a_userLevel;

        if (mUserPermissions == null) {
            mUserPermissions = new ArrayList<>();
        } else {
            mUserPermissions.clear();
        }

        //Logic to assign permissions to users
        for (UserPermissions it : UserPermissions.values()) {
            switch (it) {
                case SERVER_LIST:
                case EDIT_CHANNELS:
                    mUserPermissions.add(it);
                    break;
                case SET_ABILITY_PA:
                case SET_PA_ENABLED:
                case CHANGE_DEBUG_LEVEL:
                case CREATE_NEW_ACCOUNT:
                case DISPLAY_HARD_DRIVE_INFO:
                    if (a_userLevel == USER_LEVEL_TECH_SUPPORT) {
                        mUserPermissions.add(it);
                    }
                    break;
                case REQUEST_SUPPORT:
                case SEE_SERVER_CONFIGURATION:
                case RESTART_EXXTRACTOR:
                    // Reads mLevel, which was just set to a_userLevel, so this gives the same
                    // result as comparing a_userLevel.
                    if (mLevel != USER_LVEL_USER) {
                        mUserPermissions.add(it);
                    }
                    break;
            }
        }
    }

    /**
     * List of user permissions
     * @return mUserPermissions
     */
    public List<UserPermissions> getUserPermissions() {
        return mUserPermissions;
    }
    //</editor-fold>
}
