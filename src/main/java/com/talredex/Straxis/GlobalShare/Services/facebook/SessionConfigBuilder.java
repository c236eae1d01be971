/*
 * Collects the application id, name and permissions through chained setters; build() hands the
 * builder itself to SessionConfig, which keeps these same lists. Several build calls therefore
 * share one set of lists. Permissions are sorted into read and publish lists in the order added,
 * with duplicates kept.
 */
package com.talredex.Straxis.GlobalShare.Services.facebook;

import java.util.ArrayList;
import java.util.List;

public final class SessionConfigBuilder {

    /**
     * Stays null unless set; FacebookHelper passes it to the SDK session builder.
     */
    String applicationId = null;
    String applicationName = null;
    List<String> readPermissions = new ArrayList<String>();
    List<String> publishPermissions = new ArrayList<String>();

    public SessionConfigBuilder() {
    }

    public final SessionConfig build() {
        return new SessionConfig(this);
    }

    public final SessionConfigBuilder setApplicationName(String applicationName) {
        this.applicationName = applicationName;
        return this;
    }

    public final SessionConfigBuilder setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public final SessionConfigBuilder addPermissions(FacebookPermission[] permissions) {
        for (FacebookPermission permission : permissions) {
            // A permission whose type matches neither case is skipped without error.
            switch (permission.getType()) {
                case PUBLISH:
                    this.publishPermissions.add(permission.getValue());
                    break;
                case READ:
                    this.readPermissions.add(permission.getValue());
                    break;
            }
        }

        return this;
    }

}
