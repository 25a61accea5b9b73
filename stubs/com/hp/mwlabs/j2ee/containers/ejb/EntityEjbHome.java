/*
 * Stand-in for the application server's EJB container (the real one can't be had): the home of an
 * entity bean. It makes instance containers and beans from the class names that the generated home
 * sets, keeps one instance container per primary key and hands clients exported references.
 */
package com.hp.mwlabs.j2ee.containers.ejb;

import com.hp.mwlabs.j2ee.containers.ejb.transaction.TxEntityBeanProxy;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public abstract class EntityEjbHome extends EjbHome {

    protected EntityDelegator m_remoteEntityDelegator;
    protected EntityDelegator m_localEntityDelegator;
    protected String m_remoteImplClassName;
    protected String m_beanInstanceClassName;
    private final Map<Object, EntityEjbBean> m_instances = new HashMap<>();

    public abstract EJBObject getRemoteProxyDelegator(Object pk) throws RemoteException;

    public abstract EJBLocalObject getLocalProxyDelegator(Object pk) throws EJBException;

    public EntityDelegator getRemoteEntityDelegator() {
        return m_remoteEntityDelegator;
    }

    /**
     * A reference to the entity of this key, exported for remote clients.
     */
    public Object getRemoteForClient(Object pk) throws RemoteException {
        EJBObject reference = getRemoteProxyDelegator(pk);
        export(reference, EJBObject.class);
        return reference;
    }

    public void onBeforeCreate(String method, String[] signature, int accessType, TxEntityBeanProxy proxy)
        throws RemoteException {
        proxy.setBean(newInstanceContainer());
    }

    /**
     * An instance container that got its key from ejbCreate now serves that entity.
     */
    public void onAfterCreate(String method, String[] signature, int accessType, TxEntityBeanProxy proxy) {
        EntityEjbBean container = (EntityEjbBean) proxy.getBean();
        if (container != null && container.getPrimaryKey() != null) {
            synchronized (m_instances) {
                m_instances.put(container.getPrimaryKey(), container);
            }
        }
    }

    public void onBeforeFind(String method, String[] signature, int accessType, TxEntityBeanProxy proxy)
        throws RemoteException {
        proxy.setBean(newInstanceContainer());
    }

    public void onAfterFind(String method, String[] signature, int accessType, TxEntityBeanProxy proxy) {
        // the instance that ran the finder serves no entity and is dropped
        proxy.setBean(null);
    }

    public void onAppException(Exception e, Object bean) {
        // an application exception reaches the client as it is, and the instance stays as it is
    }

    /**
     * Always throws: the failure as the RemoteException that the client gets.
     */
    public void onNonAppException(Throwable t, Object bean, String method, String[] signature, int accessType)
        throws RemoteException {
        throw toRemote(t);
    }

    public void preInvokeMethod(String method, String[] signature, int accessType, TxEntityBeanProxy proxy)
        throws RemoteException {
        proxy.setBean(getInstanceContainerImpl(proxy.getPrimaryKey()));
    }

    public void onAfterMethod(String method, String[] signature, int accessType, TxEntityBeanProxy proxy) {
        proxy.setBean(null);
    }

    /**
     * The instance container of this key, made on first use; whether the entity exists shows at
     * its first ejbLoad.
     */
    public EntityEjbBean getInstanceContainerImpl(Object pk) throws RemoteException {
        synchronized (m_instances) {
            EntityEjbBean container = m_instances.get(pk);
            if (container == null) {
                container = newInstanceContainer();
                container.setPrimaryKey(pk);
                m_instances.put(pk, container);
            }
            return container;
        }
    }

    void forget(Object pk) {
        synchronized (m_instances) {
            m_instances.remove(pk);
        }
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        getInstanceContainerImpl(primaryKey).remove();
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        remove(handle.getEJBObject().getPrimaryKey());
    }

    /**
     * The key class is what the bean's ejbFindByPrimaryKey returns.
     */
    public EJBMetaData getEJBMetaData() throws RemoteException {
        Class keyClass = null;
        try {
            for (Method method : load(m_beanInstanceClassName).getMethods()) {
                if (method.getName().equals("ejbFindByPrimaryKey")) {
                    keyClass = method.getReturnType();
                }
            }
        } catch (ClassNotFoundException e) {
            throw toRemote(e);
        }
        return new MetaData(m_delegator, remoteType(m_delegator, EJBHome.class), getRemoteInterface(), keyClass);
    }

    /**
     * The remote interface is the one that the references of this home implement.
     */
    Class getRemoteInterface() throws RemoteException {
        return remoteType(getRemoteProxyDelegator(null), EJBObject.class);
    }

    private EntityEjbBean newInstanceContainer() throws RemoteException {
        try {
            EntityEjbBean container = (EntityEjbBean) load(m_remoteImplClassName).getDeclaredConstructor().newInstance();
            container.init(this, (EntityBean) load(m_beanInstanceClassName).getDeclaredConstructor().newInstance());
            return container;
        } catch (ReflectiveOperationException e) {
            throw toRemote(e);
        }
    }

    private Class load(String className) throws ClassNotFoundException {
        return Class.forName(className, true, getEjbClassLoader());
    }

    static class MetaData implements EJBMetaData, java.io.Serializable {

        private final EJBHome m_home;
        private final Class m_homeInterface;
        private final Class m_remoteInterface;
        private final Class m_primaryKeyClass;

        MetaData(EJBHome home, Class homeInterface, Class remoteInterface, Class primaryKeyClass) {
            m_home = home;
            m_homeInterface = homeInterface;
            m_remoteInterface = remoteInterface;
            m_primaryKeyClass = primaryKeyClass;
        }

        public EJBHome getEJBHome() {
            return m_home;
        }

        public Class getHomeInterfaceClass() {
            return m_homeInterface;
        }

        public Class getRemoteInterfaceClass() {
            return m_remoteInterface;
        }

        public Class getPrimaryKeyClass() {
            return m_primaryKeyClass;
        }

        public boolean isSession() {
            return false;
        }

        public boolean isStatelessSession() {
            return false;
        }
    }
}
