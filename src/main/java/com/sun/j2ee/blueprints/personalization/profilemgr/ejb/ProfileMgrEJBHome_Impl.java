/*
 * Implements the home side of the ProfileMgr entity: it creates and finds ProfileMgrEJB instances
 * and returns a remote reference for the resulting primary key. The constructor wires the home and
 * remote delegators and names the instance-container and bean classes, while the local delegators
 * stay null. create and findByPrimaryKey each build a TxEntityBeanProxy, run a before hook, and
 * call the bean with arguments passed through EjbMarshaller. The matching after hook runs in
 * finally, on success and on failure alike. Remote references are built per key around the single
 * remote delegator made here.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.hp.mw.common.util.logging.Logger;
import com.hp.mwlabs.j2ee.containers.ejb.EjbMarshaller;
import com.hp.mwlabs.j2ee.containers.ejb.EntityEjbBean;
import com.hp.mwlabs.j2ee.containers.ejb.EntityEjbHome;
import com.hp.mwlabs.j2ee.containers.ejb.generation.EjbGenerationLogger;
import com.hp.mwlabs.j2ee.containers.ejb.transaction.TxEntityBeanProxy;
import com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;

public class ProfileMgrEJBHome_Impl
    extends EntityEjbHome {
    protected  static Logger m_logger = EjbGenerationLogger.getLogger();
    
    public ProfileMgrEJBHome_Impl() 
        throws RemoteException {
        // Passing this ties both delegators to this home, and both forward their work back to it.
        m_delegator = new ProfileMgrEJBHome_DelegatorImpl(this);
        m_remoteEntityDelegator = new ProfileMgrEJBRemote_DelegatorImpl(this);
        m_localDelegator = null;
        m_localEntityDelegator = null;
        // Classes are named as strings, so these must match the instance container and bean class
        // names exactly.
        m_remoteImplClassName = "com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgrEJBInstanceContainer_Impl" ;
        m_beanInstanceClassName = "com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgrEJB";
    }
    
    public ProfileMgr create(String customerId, ExplicitInformation explicitInformation)
        throws  DuplicateKeyException,
         CreateException, ProfileMgrAppException, RemoteException {
        
        String[] signature  = new String[] { "java.lang.String", "com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation"};
        int accessType = 3;
        String method = "create";
        TxEntityBeanProxy txEntityProxy = new TxEntityBeanProxy(this, null );
        String pk = null;
        try {
            // The bean is read from txEntityProxy only after this hook, so the hook must come
            // first.
            onBeforeCreate( method, signature, accessType, txEntityProxy );
            EntityEjbBean entityBean = (EntityEjbBean)txEntityProxy.getBean() ;
            ProfileMgrEJB bean = (ProfileMgrEJB)entityBean.getEJBBean();
            pk = bean.ejbCreate((String)EjbMarshaller.get(customerId, true, getEjbClassLoader()), (ExplicitInformation)EjbMarshaller.get(explicitInformation, true, getEjbClassLoader()));

            // The key from ejbCreate is set before ejbPostCreate, following the EJB rule that
            // post-create runs once the entity has its identity.
            entityBean.setPrimaryKey(pk);

            bean.ejbPostCreate((String)EjbMarshaller.get(customerId, true, getEjbClassLoader()), (ExplicitInformation)EjbMarshaller.get(explicitInformation, true, getEjbClassLoader()));
            
        } catch (javax.ejb.CreateException ex) {

            // CreateException and ProfileMgrAppException are logged, reported to onAppException
            // and rethrown unchanged. Any other Throwable goes to onNonAppException and is not
            // rethrown here.
            m_logger.warn("exceptionRaised", ex.getMessage());
            onAppException(ex, txEntityProxy.getBean() );
            throw ex;

        } catch (ProfileMgrAppException ex) {

            m_logger.warn("exceptionRaised", ex.getMessage());
            onAppException(ex, txEntityProxy.getBean() );
            throw ex;

        } catch (Throwable t){

            m_logger.warn("exceptionRaised", t.getMessage());
            onNonAppException(t, txEntityProxy.getBean(), method, signature, accessType);

        } finally {
            onAfterCreate(method, signature, accessType, txEntityProxy );
        }
        
        // The remote reference is chosen by the key that ejbCreate returned.
        return (ProfileMgr)getRemoteForClient(pk);
    }
    
    public ProfileMgr findByPrimaryKey(String id)
        throws  FinderException, RemoteException {
        
        String[] signature = new String[] { "java.lang.String" };
        int accessType = 3;
        TxEntityBeanProxy txEntityProxy  = new TxEntityBeanProxy(this, null );
        String method = "findByPrimaryKey";
        ProfileMgr profile = null;

        try {

            onBeforeFind( method, signature, accessType, txEntityProxy );

            EntityEjbBean entityBean = (EntityEjbBean)txEntityProxy.getBean() ;
            ProfileMgrEJB bean = (ProfileMgrEJB)entityBean.getEJBBean();
            // The key returned by the finder, not the argument id, selects the remote reference.
            String pk = bean.ejbFindByPrimaryKey((String)EjbMarshaller.get(id, true, getEjbClassLoader()));
            profile = (ProfileMgr)getRemoteForClient(pk);

        } catch (javax.ejb.FinderException ex ) {
            m_logger.warn("exceptionRaised", ex.getMessage());
            onAppException(ex, txEntityProxy.getBean() );
            throw ex;
        } catch (Throwable t){
            m_logger.warn("exceptionRaised", t.getMessage());
            onNonAppException(t, txEntityProxy.getBean(), method, signature, accessType);

        } finally {
            onAfterFind(method, signature, accessType, txEntityProxy );
        }
        
        return profile;
    }
    
    /**
     * A new proxy is made for each key, each wrapping the one remote delegator, so the key travels
     * with the proxy.
     */
    public EJBObject getRemoteProxyDelegator(Object pk )
        throws RemoteException {
        return new ProfileMgrEJBRemote_DelegatorProxyImpl((ProfileMgrEJBRemote_DelegatorImpl)m_remoteEntityDelegator, pk);

    }
    
    public EJBLocalObject getLocalProxyDelegator(Object pk )
        throws EJBException {
        // Always null, matching the null local delegators set in the constructor.
        return null;
    }
}
