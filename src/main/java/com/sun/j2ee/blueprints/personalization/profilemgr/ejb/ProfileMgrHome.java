/*
 * Remote home of the profiles: create stores a new profile under a user id, and findByPrimaryKey
 * returns a reference to a stored one.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the personalization profiles, keyed by user id.
 */
public interface ProfileMgrHome extends EJBHome {

    /**
     * A taken id gives DuplicateKeyException and a null or blank id ProfileMgrAppException.
     */
    public ProfileMgr create(String userId, ExplicitInformation explicitInfo)
        throws RemoteException, DuplicateKeyException, CreateException, ProfileMgrAppException;

    public ProfileMgr findByPrimaryKey(String userId) throws RemoteException, FinderException;
}
