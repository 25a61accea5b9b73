package com.sun.j2ee.blueprints.personalization.profilemgr.exceptions;

/**
 * Application exception of the profile manager; it reaches the client as it is.
 */
public class ProfileMgrAppException extends Exception {

    public ProfileMgrAppException(String message) {
        super(message);
    }
}
