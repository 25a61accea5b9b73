/*
 * Stand-in for the application server's EJB container (the real one can't be had): the part of a
 * home that any bean has. Deploying it registers it by application and bean name and exports its
 * home view for RMI-IIOP.
 */
package com.hp.mwlabs.j2ee.containers.ejb;

import com.hp.mwlabs.j2ee.Application;

import java.lang.reflect.InvocationTargetException;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.HomeHandle;
import javax.ejb.NoSuchEntityException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

public abstract class EjbHome {

    protected EJBHome m_delegator;
    protected EJBLocalHome m_localDelegator;
    private Application m_application;
    private String m_ejbName;

    /**
     * Deploys this home in the given application under the bean's name and returns the home view
     * that clients call.
     */
    public EJBHome deploy(Application application, String ejbName) throws RemoteException {
        m_application = application;
        m_ejbName = ejbName;
        DeployedBeanRepository.add(this);
        export(m_delegator, EJBHome.class);
        return m_delegator;
    }

    public Application getApplication() {
        return m_application;
    }

    public String getEjbName() {
        return m_ejbName;
    }

    public ClassLoader getEjbClassLoader() {
        return getClass().getClassLoader();
    }

    public HomeHandle getHomeHandle() {
        return new HomeHandleImpl(m_delegator);
    }

    /**
     * Calls the named public method of the target, its parameter types given by name.
     */
    public Object invokeContainerImplMethod(Object target, String method, String[] signature, Object[] args, int accessType)
        throws RemoteException {
        try {
            Class[] types = new Class[signature.length];
            for (int i = 0; i < signature.length; i++) {
                types[i] = Class.forName(signature[i], false, getEjbClassLoader());
            }
            return target.getClass().getMethod(method, types).invoke(target, args);
        } catch (InvocationTargetException e) {
            throw toRemote(e.getTargetException());
        } catch (ReflectiveOperationException e) {
            throw toRemote(e);
        }
    }

    /**
     * Registers the target with a new tie named after its remote interface, _Name_Tie in the
     * interface's package; the ORB connects the tie when the target is first written.
     */
    void export(Object target, Class base) throws RemoteException {
        Class type = remoteType(target, base);
        try {
            Tie tie = (Tie) Class.forName(type.getPackageName() + "._" + type.getSimpleName() + "_Tie", true,
                getEjbClassLoader()).getDeclaredConstructor().newInstance();
            Util.registerTarget(tie, (Remote) target);
        } catch (ReflectiveOperationException e) {
            throw new RemoteException("No tie for " + type.getName(), e);
        }
    }

    /**
     * The interface of the object that extends the given EJB interface.
     */
    static Class remoteType(Object target, Class base) {
        for (Class type : target.getClass().getInterfaces()) {
            if (base.isAssignableFrom(type) && type != base) {
                return type;
            }
        }
        return base;
    }

    /**
     * What a client sees of a failure that is not an application exception.
     */
    static RemoteException toRemote(Throwable t) {
        if (t instanceof RemoteException) {
            return (RemoteException) t;
        } else if (t instanceof NoSuchEntityException) {
            return new NoSuchObjectException(t.getMessage());
        }
        return new RemoteException(t.toString(), t);
    }

    static class HomeHandleImpl implements HomeHandle {

        private final EJBHome m_home;

        HomeHandleImpl(EJBHome home) {
            m_home = home;
        }

        public EJBHome getEJBHome() {
            return m_home;
        }
    }
}
