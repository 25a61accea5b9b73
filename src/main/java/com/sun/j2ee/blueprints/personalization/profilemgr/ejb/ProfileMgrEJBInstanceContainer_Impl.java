/*
 * Wraps the per-entity ProfileMgrEJB methods getDetails and updateExplicitInformation in container
 * callbacks. Each method obtains the bean from onBeforeMethod and calls it. Any Throwable is
 * logged and routed to onNonAppException, and onAfterMethod always runs in finally. The remote
 * flag picks the access code, 2 when true and 1 when false, and its inverse is the flag given to
 * EjbMarshaller.get.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.hp.mw.common.util.logging.Logger;
import com.hp.mwlabs.j2ee.containers.ejb.EjbMarshaller;
import com.hp.mwlabs.j2ee.containers.ejb.EntityEjbBean;
import com.hp.mwlabs.j2ee.containers.ejb.generation.EjbGenerationLogger;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ProfileMgrModel;

import java.rmi.RemoteException;

public class ProfileMgrEJBInstanceContainer_Impl
    extends EntityEjbBean {
    
    protected  static Logger m_logger = EjbGenerationLogger.getLogger();
    public ProfileMgrEJBInstanceContainer_Impl()
        throws RemoteException {
        
    }
    
    public ProfileMgrModel _hpmw_getDetails(boolean remote)
        throws java.rmi.RemoteException {
        
        String method = "getDetails";
        String[] signature = new String[] { };
        int accessType = remote ? 2 : 1 ;
        ProfileMgrModel result = null;
        try {
            // onBeforeMethod supplies the bean instance, so the bean is only reached after the
            // before hook has run.
            ProfileMgrEJB bean = (ProfileMgrEJB)onBeforeMethod(method, signature, accessType);
            result = bean.getDetails();
        } catch(Throwable e) {
            m_logger.warn("exceptionRaised", e.getMessage());
            onNonAppException(e, method, signature, accessType);
        } finally {
            onAfterMethod(method, signature, accessType );
        }
        // The result is marshalled with the class loader of the owning home before it is returned.
        return (com.sun.j2ee.blueprints.personalization.profilemgr.model.ProfileMgrModel)EjbMarshaller.get(result, !remote, m_home.getEjbClassLoader() );
    }
    
    public void _hpmw_updateExplicitInformation(ExplicitInformation explicitInformation, boolean remote)
        throws java.rmi.RemoteException {
        
        String method = "updateExplicitInformation";
        String[] signature = new String[] { "com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation" };
        int accessType = remote ? 2 : 1 ;
        try {
            
            ProfileMgrEJB bean = (ProfileMgrEJB)onBeforeMethod(method, signature, accessType);
            // The argument is marshalled with the inverted remote flag before the bean sees it.
            // This mirrors how getDetails marshals its return value.
            bean.updateExplicitInformation((ExplicitInformation)EjbMarshaller.get(explicitInformation, !remote, getEjbClassLoader() ) );
            
        } catch(Throwable e) {
            m_logger.warn("exceptionRaised", e.getMessage());
            onNonAppException(e, method, signature, accessType);
        } finally {
            onAfterMethod(method, signature, accessType );
        }
        
    }
}
