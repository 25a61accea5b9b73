package com.sun.j2ee.blueprints.personalization.profilemgr.model;

/**
 * What a customer states about themself: a preferred language and a favourite category.
 */
public class ExplicitInformation implements java.io.Serializable {

    private String preferredLanguage;
    private String favoriteCategory;

    public ExplicitInformation(String preferredLanguage, String favoriteCategory) {
        this.preferredLanguage = preferredLanguage;
        this.favoriteCategory = favoriteCategory;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public String getFavoriteCategory() {
        return favoriteCategory;
    }
}
