package com.sun.j2ee.blueprints.personalization.profilemgr.model;

/**
 * A customer's personalization profile: the user id and what the customer stated.
 */
public class ProfileMgrModel implements java.io.Serializable {

    private String userId;
    private ExplicitInformation explicitInformation;

    public ProfileMgrModel(String userId, ExplicitInformation explicitInformation) {
        this.userId = userId;
        this.explicitInformation = explicitInformation;
    }

    public String getUserId() {
        return userId;
    }

    public ExplicitInformation getExplicitInformation() {
        return explicitInformation;
    }
}
