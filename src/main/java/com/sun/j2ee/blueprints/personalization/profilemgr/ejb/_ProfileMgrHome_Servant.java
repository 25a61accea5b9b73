/*
 * Server-side CORBA skeleton for the ProfileMgr home, whose behaviour comes from a subclass that
 * implements the abstract home operations. The ORB calls _invoke with an operation name, which is
 * looked up in a static table of reflected handler methods built when the class loads. Each
 * handler reads its arguments from the CDR input stream through ValueHandler, calls the matching
 * abstract operation, and writes either a normal reply or an exception reply. Class objects needed
 * for reflection and narrowing are loaded on first use and cached in static fields.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.iona.gnippam.ValueHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBMetaData;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

/**
 * A concrete subclass supplies findByPrimaryKey, create, both remove overloads, getHomeHandle and
 * getEJBMetaData; the wire handlers below only marshal around those calls.
 */
public abstract class _ProfileMgrHome_Servant
	extends Servant
	implements InvokeHandler, ProfileMgrHome
{
	/**
	 * Keys are operation names exactly as a client sends them, and values are handler methods of
	 * this class. The overloaded remove is told apart by the mangled names
	 * remove__java_lang_Object and remove__javax_ejb_Handle. The map is filled once in the static
	 * initializer and only read afterwards.
	 */
	static Map methods = new HashMap();
	/**
	 * These Class caches start null and are filled by loadClass the first time each expression
	 * runs; later uses reuse the cached value.
	 */
	static Class inputStreamClass;
	static Class responseHandlerClass;
	static Class servantClass;
	static Class profileMgrHomeClass;

	static {
		// Every handler takes exactly (InputStream, ResponseHandler), so getDeclaredMethod must be
		// given this same parameter list or the lookup fails.
		Class ps[] = new Class[] {
			(inputStreamClass == null ? inputStreamClass = loadClass("org.omg.CORBA.portable.InputStream") : inputStreamClass),
			(responseHandlerClass == null ? responseHandlerClass = loadClass("org.omg.CORBA.portable.ResponseHandler") : responseHandlerClass)
		};
		// If any handler name has no matching declared method, NoSuchMethodException becomes a
		// BAD_OPERATION thrown out of the static initializer, which makes initialization of the
		// whole class fail.
		try {
			methods.put("remove__java_lang_Object", (servantClass == null ? servantClass = loadClass("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgrHome_Servant") : servantClass).getDeclaredMethod("remove__java_lang_Object", ps ));
			methods.put("remove__javax_ejb_Handle", (servantClass == null ? servantClass = loadClass("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgrHome_Servant") : servantClass).getDeclaredMethod("remove__javax_ejb_Handle", ps ));
			methods.put("getEJBMetaData", (servantClass == null ? servantClass = loadClass("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgrHome_Servant") : servantClass).getDeclaredMethod("getEJBMetaData", ps ));
			methods.put("getHomeHandle", (servantClass == null ? servantClass = loadClass("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgrHome_Servant") : servantClass).getDeclaredMethod("getHomeHandle", ps ));
			methods.put("create", (servantClass == null ? servantClass = loadClass("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgrHome_Servant") : servantClass).getDeclaredMethod("create", ps ));
			methods.put("findByPrimaryKey", (servantClass == null ? servantClass = loadClass("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgrHome_Servant") : servantClass).getDeclaredMethod("findByPrimaryKey", ps ));
			methods.put("getStubCodebase", (servantClass == null ? servantClass = loadClass("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgrHome_Servant") : servantClass).getDeclaredMethod("getStubCodebase", ps ));
		} catch (NoSuchMethodException e) {
			throw new BAD_OPERATION(e.toString());
		}
	}

	/**
	 * Returns the repository ids supported by this object
	 */
	public String[] _all_interfaces(
		final POA poa,
		final byte[] objectId)
	{
		// The repository ids come from the client stub's list, so server and client advertise the
		// same interfaces; poa and objectId are not consulted.
		return _ProfileMgrHome_Stub._interfaces;
	}

	/*
	 * Invoke an operation specified by <operationName>.
	 *
	 * @param operationName represents the name of the operation to be invoked.
	 * @param in is an InputStream that stores the CDR-formatted
	 *        parameters.
	 * @param handler is used for creating a CDR output stream for the
	 *        "normal" reply.
	 *
	 * @return OutputStream is an OutputStream that stores the CDR-formatted reply.
	 */
	public OutputStream _invoke(
		final String operationName,
		final InputStream in,
		final ResponseHandler handler)
	{
		// Lookup is by exact string, so an operation name that is missing from the table is
		// rejected here with BAD_OPERATION naming it.
		final Method method = (Method) methods.get(operationName);

		if (method == null) {
			throw new BAD_OPERATION("no such method : " + operationName);
		}

		try {
			// Handlers already turn their declared checked exceptions into exception replies, so
			// only unchecked throws arrive here. Such a throw is wrapped in
			// InvocationTargetException and is unwrapped and rethrown as a CORBA SystemException
			// so the ORB reports it.
			return (OutputStream) method.invoke(this, new Object[] {in, handler});
		} catch (InvocationTargetException e) {
			throw (org.omg.CORBA.SystemException) e.getTargetException();
		} catch (IllegalAccessException e) {
			// A reflection access failure is reported as a BAD_OPERATION with no detail message.
			throw new BAD_OPERATION();
		}
	}

	public org.omg.CORBA.portable.OutputStream remove__java_lang_Object(final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler handler) {
		// The key is read before the try block, so an unmarshalling failure escapes to the ORB
		// instead of becoming an exception reply.
		final java.io.Serializable primaryKey = ValueHandler.readValue(in);

		try {
			this.remove(primaryKey);

			// Because remove is void, the normal reply carries no body.
			return handler.createReply();
		} catch (RemoteException e) {
			// RemoteException and RemoveException are each marshalled onto a fresh exception
			// reply, so the client can rethrow the original exception type.
			OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		} catch (RemoveException e) {
			OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		}
	}

	public org.omg.CORBA.portable.OutputStream remove__javax_ejb_Handle(final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler handler) {
		// The value is read as a Serializable and cast to Handle, so a value of another type fails
		// with ClassCastException before remove is called.
		final javax.ejb.Handle handle = (javax.ejb.Handle) ValueHandler.readValue(in);

		try {
			this.remove(handle);

			return handler.createReply();
		} catch (RemoteException e) {
			OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		} catch (RemoveException e) {
			OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		}
	}

	public org.omg.CORBA.portable.OutputStream getEJBMetaData(final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler handler) {
		try {
			EJBMetaData r = this.getEJBMetaData();

			final org.omg.CORBA.portable.OutputStream out = handler.createReply();
			// EJBMetaData is not declared Serializable, so it is cast before writeValue marshals
			// it by value.
			ValueHandler.writeValue(out, (java.io.Serializable)r);

			return out;
		} catch (RemoteException e) {
			org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		}
	}

	public org.omg.CORBA.portable.OutputStream getHomeHandle(final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler handler) {
		try {
			final javax.ejb.HomeHandle r = this.getHomeHandle();

			final org.omg.CORBA.portable.OutputStream out = handler.createReply();
			// The home handle is written by value, so the client gets a serialized copy rather
			// than a remote reference.
			ValueHandler.writeValue(out, r);

			return out;
		} catch (RemoteException e) {
			org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		}
	}

	public org.omg.CORBA.portable.OutputStream create(final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler handler) {
		// Arguments are read in declared order, userId first and then explicitInfo, and this order
		// must match the order in which the client stub writes them.
		java.lang.String _arg_String_userId = (java.lang.String) ValueHandler.readValue(in);
		com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation _arg_ExplicitInformation_explicitInfo = (com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation) ValueHandler.readValue(in);

		try {
			final ProfileMgr ret = this.create( _arg_String_userId, _arg_ExplicitInformation_explicitInfo ); 
			final org.omg.CORBA.portable.OutputStream out = handler.createReply();
			// writeRemoteObject marshals the returned ProfileMgr as an object reference, so the
			// client gets a remote stub rather than a copy.
			Util.writeRemoteObject(out, ret);
			return out;
		} catch (java.rmi.RemoteException e) {
			org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		} catch (javax.ejb.DuplicateKeyException e) {
			org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		} catch (javax.ejb.CreateException e) {
			org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		} catch (com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException e) {
			org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		}
	}

	public org.omg.CORBA.portable.OutputStream findByPrimaryKey(final org.omg.CORBA.portable.InputStream in, final org.omg.CORBA.portable.ResponseHandler handler) {
		// The single argument is the userId String, which serves as the primary key.
		java.lang.String _arg_String_userId = (java.lang.String) ValueHandler.readValue(in);

		try {
			final ProfileMgr ret = this.findByPrimaryKey( _arg_String_userId ); 
			final org.omg.CORBA.portable.OutputStream out = handler.createReply();
			Util.writeRemoteObject(out, ret);
			return out;
		} catch (java.rmi.RemoteException e) {
			org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		} catch (javax.ejb.FinderException e) {
			org.omg.CORBA.portable.OutputStream out = handler.createExceptionReply();
			ValueHandler.writeException(out, e);
			return out;
		}
	}

	public org.omg.CORBA.portable.OutputStream getStubCodebase(org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler handler) {
		// The work is handed to the library helper, and getClass() gives the runtime subclass, not
		// this abstract class.
		return com.iona.gnippam.Util.getStubCodebase(this.getClass(), in, handler);
	}

	/**
	 * returns the corresponding CORBA Object for this servant,
	 * narrowed from org.omg.PortableServer.Servant._this_object() to ProfileMgrHome.
	 * @return this servant's CORBA Object
	 */
	public org.omg.CORBA.Object _this() {
		// The object from _this_object() is narrowed to ProfileMgrHome, which is loaded and cached
		// on first use, and then returned under the org.omg.CORBA.Object type.
		return (org.omg.CORBA.Object) PortableRemoteObject.narrow(
			_this_object(),
			(profileMgrHomeClass == null ? profileMgrHomeClass = loadClass("com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgrHome") : profileMgrHomeClass));
	}

	/**
	 * returns the corresponding CORBA Object for this servant on a given ORB,
	 * narrowed from org.omg.PortableServer.Servant._this_object(ORB) to ProfileMgrHome.
	 * @param orb the ORB for which to return the CORBA Object.
	 * @return this servant's CORBA Object
	 */
	public org.omg.CORBA.Object _this(ORB orb) {
		// This does the same as _this() but gets the object for the given ORB.
		return (org.omg.CORBA.Object) PortableRemoteObject.narrow(
			_this_object(orb),
			(profileMgrHomeClass == null ? profileMgrHomeClass = loadClass("com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgrHome") : profileMgrHomeClass));
	}

	/**
	 *  Operation findByPrimaryKey
	 */
	public abstract ProfileMgr findByPrimaryKey(java.lang.String _userId) throws java.rmi.RemoteException, javax.ejb.FinderException;

	/**
	 *  Operation create
	 */
	public abstract ProfileMgr create(java.lang.String _userId, com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation _explicitInfo) throws java.rmi.RemoteException, javax.ejb.DuplicateKeyException, javax.ejb.CreateException, com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException;

	/**
	 *  Operation remove
	 */
	public abstract void remove(javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException;

	/**
	 *  Operation remove
	 */
	public abstract void remove(java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException;

	/**
	 *  Operation getHomeHandle
	 */
	public abstract javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException;

	/**
	 *  Operation getEJBMetaData
	 */
	public abstract javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException;
    /**
     * This uses Class.forName with the caller's class loader and turns ClassNotFoundException into
     * a NoClassDefFoundError, which callers such as the static initializer are not required to
     * declare.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className) ;
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage()) ;
        }
    }

}
