/*
 * Settings FacebookHelper reads when it builds and opens sessions. The id, name and permission
 * lists come from a SessionConfigBuilder as the builder's own list objects, so adding permissions
 * to the builder after build() changes this config too. Audience and login behavior keep the
 * defaults below, and publishRequested is true only when at least one publish permission was
 * added.
 */
package com.talredex.Straxis.GlobalShare.Services.facebook;

import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;

import java.util.List;

/**
 * This class encapsulates all the configuration settings needed for performing opening and closing of a Facebook Session.
 */
public final class SessionConfig {

    private String applicationId;
    private List<String> readPermissions = null;
    private List<String> publishPermissions = null;
    /**
     * Neither default has a setter, so every config uses FRIENDS and SUPPRESS_SSO.
     */
    private SessionDefaultAudience defaultAudience = SessionDefaultAudience.FRIENDS;
    private SessionLoginBehavior loginBehavior = SessionLoginBehavior.SUPPRESS_SSO;
    private boolean publishRequested = false;
    private String applicationName;

    SessionConfig (SessionConfigBuilder builder) {
        this.applicationId = builder.applicationId;
        this.applicationName = builder.applicationName;
        this.readPermissions = builder.readPermissions;
        this.publishPermissions = builder.publishPermissions;

        // The builder always creates this list, so it is never null; one publish permission gives
        // true, none leaves false.
        if (this.publishPermissions.size() > 0) {
            this.publishRequested = true;
        }
    }

    final String getApplicationId() {
        return this.applicationId;
    }

    final List<String> getReadPermissions() {
        // Empty when no read permissions were added.
        return this.readPermissions;
    }

    final boolean needsPublishPermissions() {
        return this.publishRequested;
    }

    final SessionLoginBehavior getLoginBehavior() {
        return this.loginBehavior;
    }

    final SessionDefaultAudience getDefaultAudience() {
        return this.defaultAudience;
    }


}
