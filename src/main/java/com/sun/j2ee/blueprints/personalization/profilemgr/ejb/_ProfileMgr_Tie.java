/*
 * Exposes a profile manager to CORBA callers by forwarding each remote call to a target object
 * through reflection. The target is supplied by a constructor, _delegate(Object) or setTarget;
 * each business method then looks up the same-named public method on the target's runtime class
 * and invokes it. Failures are reported to the caller as RemoteException, and only RemoteException
 * (plus RemoveException for remove) passes through unwrapped. The POA comes from the field when
 * set, otherwise from the superclass default.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ProfileMgrModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;

import org.omg.PortableServer.POA;

public class _ProfileMgr_Tie extends _ProfileMgr_Servant implements javax.rmi.CORBA.Tie {

    /**
     * Set only by the three-argument constructor or _poa(POA); while null, _default_POA defers to
     * the superclass.
     */
    org.omg.PortableServer.POA poa;
    org.omg.CORBA.ORB orb;

    /**
     * Receiver of every reflective call; while null, any business method fails with a
     * RemoteException wrapping the NullPointerException from target.getClass().
     */
    java.lang.Object target = null;

    public _ProfileMgr_Tie() {

    }

    public _ProfileMgr_Tie(java.lang.Object pTarget) {
	target = pTarget;
    }

    public _ProfileMgr_Tie(java.lang.Object pTarget, POA poa) {
	target = pTarget;
	this.poa = poa;
    }

    public void _delegate(java.lang.Object pTarget) {
	target = pTarget;
    }

    public java.lang.Object _delegate() {

	return target;

    }

    public void _poa(POA poa) {
	this.poa = poa;
    }

    public POA _default_POA() {
	if (poa == null) {
	    return super._default_POA();
	} else {
	    return poa;
	}
    }

    /**
     * If the POA from _poa() cannot produce a reference, for example because this servant is not
     * active there, the exception is swallowed and _this() supplies the reference instead.
     */
    public org.omg.CORBA.Object thisObject() {
	try {
	    return _poa().servant_to_reference(this);
	} catch (Exception ex) {
	    return _this();
	}
    }

    public void deactivate() {

    }

    public org.omg.CORBA.ORB orb() {
	return this._orb();
    }

    /**
     * The cast requires an org.omg.CORBA_2_3.ORB; any other ORB type throws ClassCastException
     * before set_delegate binds this servant to it.
     */
    public void orb(org.omg.CORBA.ORB pORB) {
	((org.omg.CORBA_2_3.ORB) pORB).set_delegate(this);
    }

    public void setTarget(Remote target)
    {
	_delegate(target);
    }

    /**
     * The cast means a non-Remote object stored through _delegate(Object) makes this throw
     * ClassCastException.
     */
    public Remote getTarget()
    {
	return (Remote) _delegate();
    }

    public void remove() throws RemoteException, javax.ejb.RemoveException {
	Method method = null;
	try {
	    Class[] parameters = new Class[]{};

	    // getMethod matches the public method by exact name and parameter types, so the target
	    // must declare remove() with no arguments; a missing method raises NoSuchMethodException,
	    // handled by the final catch.
	    method = target.getClass().getMethod("remove", parameters);

	    Object[] params = new Object[]{};

	    method.invoke(target, params);

	} catch (InvocationTargetException e) {
	    // InvocationTargetException carries what the target itself threw; RemoveException is
	    // rethrown as is, since remove is the one method here that declares it.
	    if(e.getTargetException() instanceof javax.ejb.RemoveException ) {
		throw (javax.ejb.RemoveException) e.getTargetException();
	    } else 	if(e.getTargetException() instanceof RemoteException ) {
		throw (RemoteException) e.getTargetException();
	    } else {
		throw new RemoteException("",e.getTargetException());
	    }
	} catch (RuntimeException e) {
	    throw new RemoteException("",e);
	} catch (Exception e) {
	    // NoSuchMethodException and IllegalAccessException from the lookup or invoke land here and
	    // are wrapped.
	    if(e instanceof RemoteException ) {
		throw (RemoteException) e;
	    } else {
		throw new RemoteException("",e);
	    }
	}
    }

    public javax.ejb.EJBHome getEJBHome() throws RemoteException
    {
	Method method = null;
	try {
	    Class[] parameters = new Class[]{};

	    method = target.getClass().getMethod("getEJBHome", parameters);

	    Object[] params = new Object[]{};

	    // A target returning something other than an EJBHome fails the cast and is reported
	    // through the RuntimeException branch.
	    return (javax.ejb.EJBHome) method.invoke(target, params);

	} catch (InvocationTargetException e) {
	    if(e.getTargetException() instanceof RemoteException ) {
		throw (RemoteException) e.getTargetException();
	    } else {
		throw new RemoteException("",e.getTargetException());
	    }
	} catch (RuntimeException e) {
	    throw new RemoteException("",e);
	} catch (Exception e) {
	    if(e instanceof RemoteException ) {
		throw (RemoteException) e;
	    } else {
		throw new RemoteException("",e);
	    }
	}
    }

    public javax.ejb.Handle getHandle() throws RemoteException
	{
	    Method method = null;
	    try {
		Class[] parameters = new Class[]{};

		method = target.getClass().getMethod("getHandle", parameters);

		Object[] params = new Object[]{};

		return (javax.ejb.Handle) method.invoke(target, params);

	    } catch (InvocationTargetException e) {
		if(e.getTargetException() instanceof RemoteException ) {
		    throw (RemoteException) e.getTargetException();
		} else {
		    throw new RemoteException("",e.getTargetException());		
		}
	    } catch (RuntimeException e) {
		throw new RemoteException("",e);
	    } catch (Exception e) {
		if(e instanceof RemoteException ) {
		    throw (RemoteException) e;
		} else {
		    throw new RemoteException("",e);
		}
	    }
	}

    public java.lang.Object getPrimaryKey() throws RemoteException
	{
	    Method method = null;
	    try {
		Class[] parameters = new Class[]{};

		method = target.getClass().getMethod("getPrimaryKey", parameters);

		Object[] params = new Object[]{};

		// Returned uncast, so whatever key object the target yields reaches the caller unchanged.
		return method.invoke(target, params);

	    } catch (InvocationTargetException e) {
		if(e.getTargetException() instanceof RemoteException ) {
		    throw (RemoteException) e.getTargetException();
		} else {
		    throw new RemoteException("",e.getTargetException());
		}
	    } catch (RuntimeException e) {
		throw new RemoteException("",e);
	    } catch (Exception e) {
		if(e instanceof RemoteException ) {
		    throw (RemoteException) e;
		} else {
		    throw new RemoteException("",e);
		}
	    }
	}

    public boolean isIdentical(javax.ejb.EJBObject obj) throws RemoteException
	{
	    Method method = null;
	    try {
		// The parameter class is loaded on first use and cached in ejbObjectClass; the target must
		// declare isIdentical with exactly javax.ejb.EJBObject as its parameter type.
		Class[] parameters = new Class[]{ ejbObjectClass == null ? (ejbObjectClass = classForName("javax.ejb.EJBObject")) : ejbObjectClass};

		method = target.getClass().getMethod("isIdentical", parameters);

		Object[] params = new Object[]{obj};

		// invoke boxes the target's boolean into a Boolean, which is unboxed here; a null result
		// would raise NullPointerException and become a RemoteException.
		return ((Boolean) method.invoke(target, params)).booleanValue();

	    } catch (InvocationTargetException e) {
		if(e.getTargetException() instanceof RemoteException ) {
		    throw (RemoteException) e.getTargetException();
		} else {
		    throw new RemoteException("",e.getTargetException());
		}
	    } catch (RuntimeException e) {
		throw new RemoteException("",e);
	    } catch (Exception e) {
		if(e instanceof RemoteException ) {
		    throw (RemoteException) e;
		} else {
		    throw new RemoteException("",e);
		}
	    }
	}
    static Class ejbObjectClass;


    public ProfileMgrModel getDetails() throws RemoteException
	{
	    Method method = null;
	    try {
		Class[] parameters = new Class[]{};

		method = target.getClass().getMethod("getDetails", parameters);

		Object[] params = new Object[]{};

		return (ProfileMgrModel) method.invoke(target, params);

	    } catch (InvocationTargetException e) {
		if(e.getTargetException() instanceof RemoteException ) {
		    throw (RemoteException) e.getTargetException();
		} else {
		    throw new RemoteException("",e.getTargetException());
		}
	    } catch (RuntimeException e) {
		throw new RemoteException("",e);
	    } catch (Exception e) {
		if(e instanceof RemoteException ) {
		    throw (RemoteException) e;
		} else {
		    throw new RemoteException("",e);
		}
	    }
	}

    public void updateExplicitInformation(ExplicitInformation explicitInformation) throws RemoteException
	{
	    Method method = null;
	    try {
		// Same lazy lookup as in isIdentical, cached in explicitInformationClass; the argument
		// itself may be null, since only its declared type is used to find the method.
		Class[] parameters = new Class[]{ explicitInformationClass == null ? (explicitInformationClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation")) : explicitInformationClass};

		method = target.getClass().getMethod("updateExplicitInformation", parameters);

		Object[] params = new Object[]{explicitInformation};

		 // The target's return value, if any, is discarded.
		 method.invoke(target, params);

	    } catch (InvocationTargetException e) {
		if(e.getTargetException() instanceof RemoteException ) {
		    throw (RemoteException) e.getTargetException();
		} else {
		    throw new RemoteException("",e.getTargetException());
		}
	    } catch (RuntimeException e) {
		throw new RemoteException("",e);
	    } catch (Exception e) {
		if(e instanceof RemoteException ) {
		    throw (RemoteException) e;
		} else {
		    throw new RemoteException("",e);
		}
	    }
	}
    static Class explicitInformationClass;

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, an Error, so it escapes the
     * callers' catch clauses, which catch only Exception, rather than becoming a RemoteException.
     */
    static java.lang.Class classForName(String name) {
	try {
	    return java.lang.Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
