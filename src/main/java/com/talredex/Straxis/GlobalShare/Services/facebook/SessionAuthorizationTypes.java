/*
 * Holds the SDK's publish and read authorization type constants under short package-private names
 * for this package.
 */
package com.talredex.Straxis.GlobalShare.Services.facebook;

import com.facebook.internal.SessionAuthorizationType;

final class SessionAuthorizationTypes {

        //Facebook Session Authorizations Types
        static final SessionAuthorizationType publishType = SessionAuthorizationType.PUBLISH;
        static final SessionAuthorizationType readType = SessionAuthorizationType.READ;
}
