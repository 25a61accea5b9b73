package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.hp.mwlabs.j2ee.Application;
import com.hp.mwlabs.j2ee.containers.ejb.DeployedBeanRepository;
import com.hp.mwlabs.j2ee.containers.ejb.EntityDelegatorProxy;
import com.hp.mwlabs.j2ee.containers.ejb.EntityEjbHome;

/**
 * This class implements the methods in interface ProfileMgr and delegates
 * the invocation to the EJBObject impl implementation. An entity delegator
 * has a 1:m relationship with an EJBObject impl (the 1 maps to a particular
 * primary key).
 */
public class ProfileMgrEJBRemote_DelegatorProxyImpl
    implements ProfileMgr, EntityDelegatorProxy, java.io.Serializable {

  private Object m_pk = null;
  private Application m_application = null;
  private String m_beanName = null;

  // this is transient so that it doesn't mess with writeObject;
  // readObject reacquires it from the home
  private transient ProfileMgrEJBRemote_DelegatorImpl m_delegator = null;

  /**
   * Bean name and application stay null until writeObject fills them in from the delegator.
   */
  public ProfileMgrEJBRemote_DelegatorProxyImpl(ProfileMgrEJBRemote_DelegatorImpl delegator, Object pk) throws java.rmi.RemoteException {
    m_delegator = delegator;
    m_pk = pk;
  }


  //
  // implementation of EntityDelegatorProxy interface
  //
  public com.hp.mwlabs.j2ee.containers.ejb.EntityDelegator hpmw_getDelegator() {
    return m_delegator;
  }



  //
  // Implementation of EJBObject or EJBLocalObject methods
  //
  public com.sun.j2ee.blueprints.personalization.profilemgr.model.ProfileMgrModel getDetails() throws java.rmi.RemoteException {
    // The delegator is shared by every proxy of this bean (one per primary key), so each call sets
    // this proxy's key first; skipping it would run the call against whichever key was set last.
    m_delegator.hpmw_setPrimaryKey(m_pk);
    return m_delegator.getDetails();
}
  public void updateExplicitInformation(com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation updatedInfo) throws java.rmi.RemoteException {
    m_delegator.hpmw_setPrimaryKey(m_pk);
    m_delegator.updateExplicitInformation(updatedInfo);
}
  public javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException {
    m_delegator.hpmw_setPrimaryKey(m_pk);
    return m_delegator.getEJBHome();
}
  public javax.ejb.Handle getHandle() throws java.rmi.RemoteException {
    m_delegator.hpmw_setPrimaryKey(m_pk);
    return m_delegator.getHandle();
}
  public java.lang.Object getPrimaryKey() throws java.rmi.RemoteException {
    // This is answered from the proxy's own field, so the delegator's current key is neither
    // needed nor changed.
    return m_pk;
  }
  public boolean isIdentical(javax.ejb.EJBObject obj) throws java.rmi.RemoteException {
    m_delegator.hpmw_setPrimaryKey(m_pk);
    return m_delegator.isIdentical(obj);
}
  public void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException {
    m_delegator.hpmw_setPrimaryKey(m_pk);
    m_delegator.remove();
}
  //
  // Implementation of serialization callbacks
  //
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    // get the bean name from the delegator, we will write this out.
    m_beanName = m_delegator.hpmw_getEjbName();
    // get the application as well
    m_application = m_delegator.hpmw_getApplication();
    // The bean name and application are captured just before the default write, so the receiving
    // side can find the home again without the transient delegator.
    out.defaultWriteObject();
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException,java.lang.ClassNotFoundException {
    in.defaultReadObject();
    // get the reference to the home by looking up the application
    EntityEjbHome home = (EntityEjbHome) DeployedBeanRepository.getByEjbName(m_application, m_beanName);
    // A missing home aborts deserialization, because a proxy without a delegator could not serve
    // any call.
    if ( home == null ) {
      throw new ClassNotFoundException("Unable to reacquire home.");
    } else {
      // Any proxy deserialized from the same home gets that home's shared remote delegator back.
      m_delegator = (ProfileMgrEJBRemote_DelegatorImpl) home.getRemoteEntityDelegator();
    }
  }
}
