/*
 * Serves the remote ProfileMgr view for whichever entity the current thread has selected. The home
 * holds one instance and keeps the primary key in a ThreadLocal. Each thread must therefore call
 * hpmw_setPrimaryKey before a business method; if none is set, the key read is null. getDetails,
 * updateExplicitInformation and remove open a TxEntityBeanProxy for that key, call
 * preInvokeMethod, invoke the instance container, and always call onAfterMethod in finally.
 * getEJBHome, getHandle, getPrimaryKey and isIdentical instead look up the instance container by
 * key and invoke the named method through the home.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.hp.mw.common.util.logging.Logger;
import com.hp.mwlabs.j2ee.Application;
import com.hp.mwlabs.j2ee.containers.ejb.EntityDelegator;
import com.hp.mwlabs.j2ee.containers.ejb.EntityEjbHome;
import com.hp.mwlabs.j2ee.containers.ejb.generation.EjbGenerationLogger;
import com.hp.mwlabs.j2ee.containers.ejb.transaction.TxEntityBeanProxy;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ProfileMgrModel;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public class ProfileMgrEJBRemote_DelegatorImpl
    implements EJBObject, EntityDelegator {
    protected  static Logger m_logger = EjbGenerationLogger.getLogger();
    private EntityEjbHome m_home = null;
    /**
     * Per-thread storage lets concurrent callers use the same delegator for different entities
     * without overwriting each other's key.
     */
    private ThreadLocal   m_pk = new ThreadLocal();
    
    public ProfileMgrEJBRemote_DelegatorImpl( EntityEjbHome home )
        throws RemoteException {
        m_home = home;
    }
    
    public Object hpmw_getPrimaryKey(){
        return m_pk.get();
    }
    
    public void hpmw_setPrimaryKey( Object pk ){
        m_pk.set( pk );
    }
    
    public ProfileMgrModel getDetails()
        throws RemoteException {
        
        // The key is read once here, so the proxy targets that entity even if this thread sets a
        // new key later.
        TxEntityBeanProxy txEntityProxy = new TxEntityBeanProxy( m_home, hpmw_getPrimaryKey() );
        try {
            m_home.preInvokeMethod("getDetails", new String[] { }, 1, txEntityProxy );
            // Passing false makes the instance container use access code 1, the same code given to
            // preInvokeMethod and onAfterMethod here. It also makes the container marshal the
            // result with flag true.
            return ((ProfileMgrEJBInstanceContainer_Impl)txEntityProxy.getBean())._hpmw_getDetails(false);
            
        } finally {
           // This runs even when preInvokeMethod or the bean call throws, so each preInvokeMethod
           // attempt is paired with an onAfterMethod call.
           m_home.onAfterMethod("getDetails", new String[] { }, 1, txEntityProxy );
        }
    }
    
    
    public void updateExplicitInformation(ExplicitInformation explicitInformation)
        throws RemoteException {
        
        TxEntityBeanProxy txEntityProxy = new TxEntityBeanProxy( m_home, hpmw_getPrimaryKey() );
         
        try {
            // The signature array names the parameter's fully qualified type and matches the one
            // in onAfterMethod and in the instance container.
            m_home.preInvokeMethod("updateExplicitInformation", new String[] { "com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation" }, 1, txEntityProxy );
            ((ProfileMgrEJBInstanceContainer_Impl)txEntityProxy.getBean())._hpmw_updateExplicitInformation(explicitInformation, false);
        } finally {
           m_home.onAfterMethod("updateExplicitInformation", new String[] { "com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation" }, 1, txEntityProxy );
        }
    }
    
    
    public EJBHome getEJBHome()
        throws java.rmi.RemoteException {
        // delegates to the instance container for the current primary key
        ProfileMgrEJBInstanceContainer_Impl beanBuddy = (ProfileMgrEJBInstanceContainer_Impl)m_home.getInstanceContainerImpl(hpmw_getPrimaryKey() );
        return (EJBHome)m_home.invokeContainerImplMethod(beanBuddy, "getEJBHome", new String[0], new Object[] {}, 1 );
    }
    
    public Handle getHandle()
        throws java.rmi.RemoteException {
        // delegates to the instance container for the current primary key
        ProfileMgrEJBInstanceContainer_Impl beanBuddy = (ProfileMgrEJBInstanceContainer_Impl)m_home.getInstanceContainerImpl(hpmw_getPrimaryKey() );
        return (Handle)m_home.invokeContainerImplMethod(beanBuddy, "getHandle", new String[0], new Object[] {}, 1 );
    }
    
    public java.lang.Object getPrimaryKey()
        throws java.rmi.RemoteException {
        // delegates to the instance container for the current primary key
        ProfileMgrEJBInstanceContainer_Impl beanBuddy = (ProfileMgrEJBInstanceContainer_Impl)m_home.getInstanceContainerImpl(hpmw_getPrimaryKey() );
        return m_home.invokeContainerImplMethod(beanBuddy, "getPrimaryKey", new String[0], new Object[] {}, 1 );
    }
    
    public boolean isIdentical(EJBObject obj)
        throws java.rmi.RemoteException {
        // delegates to the instance container for the current primary key
        ProfileMgrEJBInstanceContainer_Impl beanBuddy = (ProfileMgrEJBInstanceContainer_Impl)m_home.getInstanceContainerImpl(hpmw_getPrimaryKey() );
        // The container method returns a boxed Boolean, which is unwrapped here.
        return ((Boolean)m_home.invokeContainerImplMethod(beanBuddy, "isIdentical", new String[] { "javax.ejb.EJBObject" }, new Object[] { obj }, 1 )).booleanValue();
    }
    
    public void remove()
        throws java.rmi.RemoteException, RemoveException {
        
        TxEntityBeanProxy txEntityProxy = new TxEntityBeanProxy( m_home, hpmw_getPrimaryKey() );
        try {
            // remove keeps the same before and after pairing, but calls the container's own remove
            // rather than a ProfileMgrEJB method.
            m_home.preInvokeMethod("remove", new String[] { }, 1, txEntityProxy );
            ((ProfileMgrEJBInstanceContainer_Impl)txEntityProxy.getBean()).remove();
        } finally {
            m_home.onAfterMethod("remove", new String[] { }, 1, txEntityProxy );
        }
    }
    
    public java.lang.String hpmw_getEjbName(){
        return m_home.getEjbName();
    }
    
    /**
     * Package-private, so only classes in this package can reach the owning application through
     * the delegator.
     */
    Application hpmw_getApplication(){
        return m_home.getApplication();
    }
}
