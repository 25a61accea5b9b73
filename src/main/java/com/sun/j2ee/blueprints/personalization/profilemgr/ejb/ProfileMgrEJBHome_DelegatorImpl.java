/*
 * Serves as the ProfileMgrHome that clients hold, forwarding each call to the home given to the
 * constructor, which the superclass keeps as m_home. create, findByPrimaryKey and both remove
 * overloads cast m_home to ProfileMgrEJBHome_Impl and call it directly, so the constructor must
 * receive that type or those calls fail with ClassCastException. getEJBMetaData and getHomeHandle
 * instead go through invokeContainerImplMethod by method name, with no arguments.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.hp.mwlabs.j2ee.containers.ejb.EjbHome;
import com.hp.mwlabs.j2ee.containers.ejb.HomeSerializationController;
import com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class ProfileMgrEJBHome_DelegatorImpl
    extends HomeSerializationController
    implements ProfileMgrHome {
    
    public ProfileMgrEJBHome_DelegatorImpl(EjbHome ejbHome)
        throws RemoteException {
        super(ejbHome);
    }
    
    
    public ProfileMgr create(String customerId, ExplicitInformation explicitInformation)
        throws DuplicateKeyException, CreateException, ProfileMgrAppException, RemoteException {
        // Arguments and exceptions pass through unchanged; the implementation runs the container
        // hooks and marshals the arguments.
        return ((ProfileMgrEJBHome_Impl) m_home).create(customerId, explicitInformation);
    }
    
    public ProfileMgr findByPrimaryKey(String id)
        throws FinderException, RemoteException {
        return ((ProfileMgrEJBHome_Impl) m_home).findByPrimaryKey(id);
    }
    
    public EJBMetaData getEJBMetaData()
        throws RemoteException {
        // The empty signature and argument arrays match a no-argument method, and the final 3 is
        // the same access code the home implementation passes in create and findByPrimaryKey.
        return (EJBMetaData)m_home.invokeContainerImplMethod(m_home, "getEJBMetaData", new String[0], new Object[] {} , 3 );
    }
    
    public HomeHandle getHomeHandle()
        throws RemoteException {
        return (HomeHandle)m_home.invokeContainerImplMethod(m_home, "getHomeHandle", new String[0], new Object[] {}, 3);
    }
    
    public void remove(Handle handle)
        throws RemoteException, RemoveException {
        ((ProfileMgrEJBHome_Impl) m_home).remove(handle);
    }
    
    public void remove(Object primaryKey)
        throws RemoteException, RemoveException {
        ((ProfileMgrEJBHome_Impl) m_home).remove(primaryKey);
    }
    
}
