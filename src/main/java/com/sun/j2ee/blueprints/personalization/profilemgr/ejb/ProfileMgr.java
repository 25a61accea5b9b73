/*
 * Remote view of one stored profile: getDetails reads it as a serializable snapshot, and
 * updateExplicitInformation replaces the customer's stated language and category.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ProfileMgrModel;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of one customer's personalization profile.
 */
public interface ProfileMgr extends EJBObject {

    public ProfileMgrModel getDetails() throws RemoteException;

    /**
     * Replaces both values at once; a null argument stores nulls in both columns.
     */
    public void updateExplicitInformation(ExplicitInformation updatedInfo) throws RemoteException;
}
