/*
 * Exposes a ProfileMgr home object over CORBA by forwarding each incoming home call to a delegate
 * object through reflection. The delegate is supplied through a constructor, _delegate or
 * setTarget, and every forwarding method looks up the same-named public method on the delegate's
 * runtime class at call time and invokes it. Checked exceptions that the delegate declares are
 * rethrown unchanged, and any other failure is wrapped in a java.rmi.RemoteException. Parameter
 * Class objects are loaded on first use and cached in static fields that all instances share.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.Remote;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

public class _ProfileMgrHome_Tie 
    extends _ProfileMgrHome_Servant
    implements javax.rmi.CORBA.Tie
{

    /**
     * Target of every forwarded home call. It stays null until a constructor, _delegate or
     * setTarget sets it; a call made while it is null throws NullPointerException inside the try,
     * which the method returns as a RemoteException.
     */
    Object delegate;
    POA poa;
    ORB orb;
    /**
     * Parameter-type caches shared by all instances. The first method that needs one fills it
     * through classForName, and later calls reuse the stored Class.
     */
    static Class objectClass;
    static Class handleClass;
    static Class stringClass;
    static Class explicitInformationClass;


    public _ProfileMgrHome_Tie() {
    }


    public _ProfileMgrHome_Tie(Object delegate) {
        this.delegate = delegate;
    }


    public _ProfileMgrHome_Tie(Object delegate, POA poa) {
        this.delegate = delegate;
        this.poa = poa;
    }


    public void _delegate(Object delegate){
        this.delegate = delegate;
    }

    public Object _delegate() {
        return delegate;
    }


    public void _poa(POA poa) {
        this.poa = poa;
    }

    /**
     * Uses the POA given to the two-argument constructor or to _poa(POA), and otherwise the POA
     * from Servant's default.
     */
    public POA _default_POA() {
        if (poa == null) {
            return super._default_POA();
        } else {
            return poa;
        }
    }


    /**
     * Asks the POA returned by _poa() for this servant's reference. If that throws for any reason,
     * such as the servant not being active there, it falls back to _this(), which narrows to the
     * ProfileMgr interface.
     */
    public org.omg.CORBA.Object thisObject() {
        try {
            return _poa().servant_to_reference(this);
        } catch (Exception exc) {
            return _this();
        }
    }


    public void deactivate() {
    }


    public ORB orb() {
        return _orb();
    }


    /**
     * The cast requires a CORBA 2.3 ORB and throws ClassCastException for any other. This tie is
     * then registered with that ORB through set_delegate.
     */
    public void orb(ORB orb) {
        ((org.omg.CORBA_2_3.ORB) orb).set_delegate(this);
    }


    public void setTarget(Remote target){
        _delegate(target);
    }


    /**
     * Casts whatever _delegate holds, so a non-Remote object stored through _delegate(Object)
     * makes this throw ClassCastException.
     */
    public Remote getTarget(){
        return (Remote)_delegate();
    }


    public void remove(Object primaryKey) 
        throws java.rmi.RemoteException, javax.ejb.RemoveException 
    {
        Class[] parameters = new Class[1];
        // This lookup sits outside the try, so a missing class escapes as NoClassDefFoundError
        // instead of a RemoteException.
        parameters[0] = ((objectClass == null) ? (objectClass = classForName("java.lang.Object")) : objectClass);

        try {
            // getMethod searches only public methods, including inherited ones, by exact parameter
            // types, and it runs again on every call. The delegate must therefore declare a public
            // remove(Object).
            Method method = delegate.getClass().getMethod("remove", parameters);
            Object arguments[] = new Object[1];
            arguments[0] = primaryKey;
            method.invoke(delegate, arguments);
        } catch (InvocationTargetException ex) {
            // InvocationTargetException carries what the delegate itself threw. Declared checked
            // types pass through unchanged, and anything else, such as an unchecked exception from
            // the bean, becomes the cause of a RemoteException.
            if (ex.getTargetException() instanceof javax.ejb.RemoveException) {
                throw (javax.ejb.RemoveException)ex.getTargetException();
            } else if (ex.getTargetException() instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex.getTargetException();
            } else {
                throw new java.rmi.RemoteException("", ex.getTargetException());
            }
        } catch (java.lang.RuntimeException ex) {
            // Runtime failures of the reflective call, such as a null delegate or
            // IllegalArgumentException, are wrapped as RemoteException.
            throw new java.rmi.RemoteException("", ex);
        } catch (java.lang.Exception ex) {
            // This catch receives reflection's checked failures, such as NoSuchMethodException
            // when the delegate lacks the method or IllegalAccessException. A RemoteException is
            // rethrown as it is, and anything else is wrapped.
            if (ex instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex;
            } else {
                throw new java.rmi.RemoteException("", ex);
            }
        }
    }


    public void remove(javax.ejb.Handle handle) 
        throws java.rmi.RemoteException, javax.ejb.RemoveException 
    {
        Class[] parameters = new Class[1];
        // This overload resolves remove by the javax.ejb.Handle parameter type, so the delegate's
        // remove(Handle) is called rather than remove(Object).
        parameters[0] = ((handleClass == null) ? (handleClass = classForName("javax.ejb.Handle")) : handleClass);

        try {
            Method method = delegate.getClass().getMethod("remove", parameters);
            Object arguments[] = new Object[1];
            arguments[0] = handle;
            method.invoke(delegate, arguments);
        } catch (InvocationTargetException ex) {
            if (ex.getTargetException() instanceof javax.ejb.RemoveException) {
                throw (javax.ejb.RemoveException)ex.getTargetException();
            } else if (ex.getTargetException() instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex.getTargetException();
            } else {
                throw new java.rmi.RemoteException("", ex.getTargetException());
            }
        } catch (java.lang.RuntimeException ex) {
            throw new java.rmi.RemoteException("", ex);
        } catch (java.lang.Exception ex) {
            if (ex instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex;
            } else {
                throw new java.rmi.RemoteException("", ex);
            }
        }
    }


    public javax.ejb.EJBMetaData getEJBMetaData() 
        throws java.rmi.RemoteException 
    {
        // Empty parameter and argument arrays select the delegate's no-argument getEJBMetaData.
        // The result is cast to EJBMetaData, and a wrong type would raise ClassCastException,
        // which is wrapped as RemoteException.
        Class[] parameters = new Class[0];

        try {
            Method method = delegate.getClass().getMethod("getEJBMetaData", parameters);
            Object arguments[] = new Object[0];
            return (javax.ejb.EJBMetaData)method.invoke(delegate, arguments);
        } catch (InvocationTargetException ex) {
            if (ex.getTargetException() instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex.getTargetException();
            } else {
                throw new java.rmi.RemoteException("", ex.getTargetException());
            }
        } catch (java.lang.RuntimeException ex) {
            throw new java.rmi.RemoteException("", ex);
        } catch (java.lang.Exception ex) {
            if (ex instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex;
            } else {
                throw new java.rmi.RemoteException("", ex);
            }
        }
    }


    public javax.ejb.HomeHandle getHomeHandle() 
        throws java.rmi.RemoteException 
    {
        // Same no-argument forwarding as getEJBMetaData, with the result cast to HomeHandle.
        Class[] parameters = new Class[0];

        try {
            Method method = delegate.getClass().getMethod("getHomeHandle", parameters);
            Object arguments[] = new Object[0];
            return (javax.ejb.HomeHandle)method.invoke(delegate, arguments);
        } catch (InvocationTargetException ex) {
            if (ex.getTargetException() instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex.getTargetException();
            } else {
                throw new java.rmi.RemoteException("", ex.getTargetException());
            }
        } catch (java.lang.RuntimeException ex) {
            throw new java.rmi.RemoteException("", ex);
        } catch (java.lang.Exception ex) {
            if (ex instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex;
            } else {
                throw new java.rmi.RemoteException("", ex);
            }
        }
    }


    public com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgr create(String userId,com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation explicitInformation) 
        throws java.rmi.RemoteException, javax.ejb.DuplicateKeyException, javax.ejb.CreateException, com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException 
    {
        // The delegate method must take exactly (String, ExplicitInformation) in that order. The
        // order of this array matches the order of the arguments array below.
        Class[] parameters = new Class[2];
        parameters[0] = ((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);
        parameters[1] = ((explicitInformationClass == null) ? (explicitInformationClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation")) : explicitInformationClass);

        try {
            Method method = delegate.getClass().getMethod("create", parameters);
            Object arguments[] = new Object[2];
            arguments[0] = userId;
            arguments[1] = explicitInformation;
            return (com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgr)method.invoke(delegate, arguments);
        } catch (InvocationTargetException ex) {
            // Each declared exception is tested in turn and rethrown as the same object. A
            // DuplicateKeyException therefore reaches the caller as itself and not only as a
            // CreateException.
            if (ex.getTargetException() instanceof javax.ejb.DuplicateKeyException) {
                throw (javax.ejb.DuplicateKeyException)ex.getTargetException();
            } else if (ex.getTargetException() instanceof javax.ejb.CreateException) {
                throw (javax.ejb.CreateException)ex.getTargetException();
            } else if (ex.getTargetException() instanceof com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException) {
                throw (com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException)ex.getTargetException();
            } else if (ex.getTargetException() instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex.getTargetException();
            } else {
                throw new java.rmi.RemoteException("", ex.getTargetException());
            }
        } catch (java.lang.RuntimeException ex) {
            throw new java.rmi.RemoteException("", ex);
        } catch (java.lang.Exception ex) {
            if (ex instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex;
            } else {
                throw new java.rmi.RemoteException("", ex);
            }
        }
    }


    public com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgr findByPrimaryKey(String userId) 
        throws java.rmi.RemoteException, javax.ejb.FinderException 
    {
        Class[] parameters = new Class[1];
        // Shares the stringClass cache with create, so whichever of the two runs first loads
        // String for both.
        parameters[0] = ((stringClass == null) ? (stringClass = classForName("java.lang.String")) : stringClass);

        try {
            Method method = delegate.getClass().getMethod("findByPrimaryKey", parameters);
            Object arguments[] = new Object[1];
            arguments[0] = userId;
            return (com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgr)method.invoke(delegate, arguments);
        } catch (InvocationTargetException ex) {
            // A FinderException from the delegate, such as no profile for the userId, reaches the
            // caller unchanged.
            if (ex.getTargetException() instanceof javax.ejb.FinderException) {
                throw (javax.ejb.FinderException)ex.getTargetException();
            } else if (ex.getTargetException() instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex.getTargetException();
            } else {
                throw new java.rmi.RemoteException("", ex.getTargetException());
            }
        } catch (java.lang.RuntimeException ex) {
            throw new java.rmi.RemoteException("", ex);
        } catch (java.lang.Exception ex) {
            if (ex instanceof java.rmi.RemoteException) {
                throw (java.rmi.RemoteException)ex;
            } else {
                throw new java.rmi.RemoteException("", ex);
            }
        }
    }

    /**
     * Converts the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
     * inline cache expressions need no try block.
     */
    static Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
