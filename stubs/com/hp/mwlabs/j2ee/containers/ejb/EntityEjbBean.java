/*
 * Stand-in for the application server's EJB container (the real one can't be had): the instance
 * container around one entity bean. It gives the bean its EntityContext, loads the bean before and
 * stores it after each business call, and answers the EJBObject methods for its entity.
 */
package com.hp.mwlabs.j2ee.containers.ejb;

import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public abstract class EntityEjbBean {

    protected EntityEjbHome m_home;
    private EntityBean m_bean;
    private Object m_primaryKey;
    private boolean m_loaded;

    void init(EntityEjbHome home, EntityBean bean) throws RemoteException {
        m_home = home;
        m_bean = bean;
        // of the context, the bean asks for its primary key only
        bean.setEntityContext((EntityContext) Proxy.newProxyInstance(EntityContext.class.getClassLoader(),
            new Class[] { EntityContext.class }, (proxy, method, args) -> {
                if (method.getName().equals("getPrimaryKey")) {
                    return m_primaryKey;
                }
                throw new IllegalStateException(method.getName() + " is not offered by this container");
            }));
    }

    public Object getEJBBean() {
        return m_bean;
    }

    public Object getPrimaryKey() {
        return m_primaryKey;
    }

    public void setPrimaryKey(Object pk) {
        m_primaryKey = pk;
    }

    public ClassLoader getEjbClassLoader() {
        return m_home.getEjbClassLoader();
    }

    public Object onBeforeMethod(String method, String[] signature, int accessType) throws RemoteException {
        m_bean.ejbLoad();
        m_loaded = true;
        return m_bean;
    }

    /**
     * Stores the bean unless its load or the call failed.
     */
    public void onAfterMethod(String method, String[] signature, int accessType) throws RemoteException {
        if (m_loaded) {
            m_loaded = false;
            try {
                m_bean.ejbStore();
            } catch (RuntimeException e) {
                throw EjbHome.toRemote(e);
            }
        }
    }

    /**
     * Always throws: the failure as the RemoteException that the client gets.
     */
    public void onNonAppException(Throwable t, String method, String[] signature, int accessType) throws RemoteException {
        m_loaded = false;
        throw EjbHome.toRemote(t);
    }

    public void remove() throws RemoteException, RemoveException {
        try {
            m_bean.ejbRemove();
        } catch (RuntimeException e) {
            throw EjbHome.toRemote(e);
        }
        m_home.forget(m_primaryKey);
    }

    public EJBHome getEJBHome() {
        return m_home.m_delegator;
    }

    public Handle getHandle() throws RemoteException {
        return new HandleImpl((EJBObject) m_home.getRemoteForClient(m_primaryKey));
    }

    public boolean isIdentical(EJBObject other) throws RemoteException {
        return other != null && m_home.getRemoteInterface().isInstance(other)
            && m_primaryKey.equals(other.getPrimaryKey());
    }

    static class HandleImpl implements Handle {

        private final EJBObject m_object;

        HandleImpl(EJBObject object) {
            m_object = object;
        }

        public EJBObject getEJBObject() {
            return m_object;
        }
    }
}
