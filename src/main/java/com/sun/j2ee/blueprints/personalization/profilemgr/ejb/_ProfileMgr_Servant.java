/*
 * Serves ProfileMgr remote calls over CORBA by mapping each incoming operation name to a skeleton
 * method. The skeleton reads the call's arguments from the request stream, calls the matching
 * abstract business method, and writes the result or exception into the reply. A static
 * initializer fills the name-to-skeleton map once, when the class loads, and _invoke consults it
 * for each request. A concrete subclass supplies the business methods. For example, an incoming
 * "getDetails" maps to getDetails(InputStream, ResponseHandler), which calls getDetails() and
 * writes the returned ProfileMgrModel by value.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.iona.gnippam.ValueHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public abstract class _ProfileMgr_Servant
    extends Servant
    implements InvokeHandler, com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgr
{
    // Operation name -> skeleton method that unmarshals and dispatches the call
    static Map methods = new HashMap();
    /**
     * Lazily filled Class caches used by the static initializer and the narrow calls. Each is
     * loaded through classForName the first time it is needed.
     */
    static Class ejbObjectClass;
    static Class inputStreamClass;
    static Class responseHandlerClass;
    static Class profileMgrServantClass;
    static Class profileMgrClass;


    /**
     * Business operations that a concrete subclass implements. Each skeleton overload below calls
     * the matching one, and the skeletons are told apart from these by their (InputStream,
     * ResponseHandler) parameters.
     */
    public abstract void updateExplicitInformation(com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation explicitInformation) throws java.rmi.RemoteException;
    public abstract com.sun.j2ee.blueprints.personalization.profilemgr.model.ProfileMgrModel getDetails() throws java.rmi.RemoteException;
    public abstract void remove() throws java.rmi.RemoteException, javax.ejb.RemoveException;
    public abstract boolean isIdentical(javax.ejb.EJBObject obj) throws java.rmi.RemoteException;
    public abstract Object getPrimaryKey() throws java.rmi.RemoteException;
    public abstract javax.ejb.Handle getHandle() throws java.rmi.RemoteException;
    public abstract javax.ejb.EJBHome getEJBHome() throws java.rmi.RemoteException;


    /**
     * Returns the repository IDs kept in _ProfileMgr_Stub._interfaces, whatever POA and object ID
     * are passed.
     */
    public String[] _all_interfaces(POA poa, byte []objectId){
        return _ProfileMgr_Stub._interfaces;
    }


    /**
     * An operation name absent from the map, including any misspelling or an operation this class
     * does not serve, is rejected with BAD_OPERATION naming it.
     */
    public OutputStream _invoke(String method, InputStream _in, ResponseHandler handler) {
        Method m = (Method)methods.get(method);
        if (m == null)
            throw new BAD_OPERATION("no such method : " + method);
        try {
            // Reflectively runs the skeleton on this instance with the request stream and response
            // handler. The skeleton returns the reply stream that the ORB sends back.
            return (OutputStream)m.invoke(this, new Object[] {_in, handler});
        } catch (InvocationTargetException ex) {
            // Skeletons turn declared checked exceptions into exception replies themselves, so
            // what reaches here is unchecked. It is rethrown after being cast to a CORBA
            // SystemException.
            throw (SystemException) ex.getTargetException();
        } catch (IllegalAccessException ex) {
            throw new BAD_OPERATION();
        }
    }


    public OutputStream remove(InputStream _in, ResponseHandler handler) 
    {
        try {
            // remove takes no arguments, so nothing is read from _in before the call.
            remove();
            return handler.createReply();
        } catch (java.rmi.RemoteException ex) {
            // A declared exception is marshalled into an exception reply instead of being thrown,
            // so the client receives it as a remote exception.
            OutputStream _out = handler.createExceptionReply();
            ValueHandler.writeException(_out, ex);
            return _out;
        } catch (javax.ejb.RemoveException ex) {
            OutputStream _out = handler.createExceptionReply();
            ValueHandler.writeException(_out, ex);
            return _out;
        }
    }


    public OutputStream getEJBHome(InputStream _in, ResponseHandler handler) 
    {
        try {
            javax.ejb.EJBHome result = getEJBHome();
            OutputStream _out = handler.createReply();
            // The home is written as a remote object reference, not copied by value, so the client
            // gets a callable EJBHome.
            Util.writeRemoteObject(_out, result);
            return _out;
        } catch (java.rmi.RemoteException ex) {
            OutputStream _out = handler.createExceptionReply();
            ValueHandler.writeException(_out, ex);
            return _out;
        }
    }


    public OutputStream getHandle(InputStream _in, ResponseHandler handler) 
    {
        try {
            javax.ejb.Handle result = getHandle();
            OutputStream _out = handler.createReply();
            // The handle is written by value with ValueHandler, unlike getEJBHome, which sends a
            // reference.
            ValueHandler.writeValue(_out, result);
            return _out;
        } catch (java.rmi.RemoteException ex) {
            OutputStream _out = handler.createExceptionReply();
            ValueHandler.writeException(_out, ex);
            return _out;
        }
    }


    public OutputStream getPrimaryKey(InputStream _in, ResponseHandler handler) 
    {
        try {
            Object result = getPrimaryKey();
            OutputStream _out = handler.createReply();
            // The primary key is sent by value, so it must be Serializable for this cast to
            // succeed.
            ValueHandler.writeValue(_out, (java.io.Serializable)result);
            return _out;
        } catch (java.rmi.RemoteException ex) {
            OutputStream _out = handler.createExceptionReply();
            ValueHandler.writeException(_out, ex);
            return _out;
        }
    }


    public OutputStream isIdentical(InputStream _in, ResponseHandler handler) 
    {
        javax.ejb.EJBObject obj;
        // The argument is read and narrowed to EJBObject before the try. A failure there is
        // therefore not turned into an exception reply but propagates to _invoke.
        obj = (javax.ejb.EJBObject)PortableRemoteObject.narrow(_in.read_Object(), ((ejbObjectClass == null) ? (ejbObjectClass = classForName("javax.ejb.EJBObject")) : ejbObjectClass)); 

        try {
            boolean result = isIdentical(obj);
            OutputStream _out = handler.createReply();
            _out.write_boolean(result);
            return _out;
        } catch (java.rmi.RemoteException ex) {
            OutputStream _out = handler.createExceptionReply();
            ValueHandler.writeException(_out, ex);
            return _out;
        }
    }


    public OutputStream getDetails(InputStream _in, ResponseHandler handler) 
    {
        try {
            com.sun.j2ee.blueprints.personalization.profilemgr.model.ProfileMgrModel result = getDetails();
            OutputStream _out = handler.createReply();
            ValueHandler.writeValue(_out, result);
            return _out;
        } catch (java.rmi.RemoteException ex) {
            OutputStream _out = handler.createExceptionReply();
            ValueHandler.writeException(_out, ex);
            return _out;
        }
    }


    public OutputStream updateExplicitInformation(InputStream _in, ResponseHandler handler) 
    {
        com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation explicitInformation;
        // The argument is read by value before the try and must deserialize as
        // ExplicitInformation, or the cast fails outside the exception-reply handling.
        explicitInformation = (com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation)ValueHandler.readValue(_in);

        try {
            updateExplicitInformation(explicitInformation);
            return handler.createReply();
        } catch (java.rmi.RemoteException ex) {
            OutputStream _out = handler.createExceptionReply();
            ValueHandler.writeException(_out, ex);
            return _out;
        }
    }


    public OutputStream getStubCodebase(InputStream _in, ResponseHandler handler) 
    {
        // All work is handed to the library's getStubCodebase, which uses this runtime class
        // together with the request and handler.
        return com.iona.gnippam.Util.getStubCodebase(this.getClass(), _in, handler);
    }


    public org.omg.CORBA.Object _this() {
        // Narrows this servant's CORBA object to the ProfileMgr interface; the overload below does
        // the same through the given ORB.
        return (org.omg.CORBA.Object)PortableRemoteObject.narrow(_this_object(), ((profileMgrClass == null) ? (profileMgrClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgr")) : profileMgrClass));
    }


    public org.omg.CORBA.Object _this(ORB orb) {
        return (org.omg.CORBA.Object)PortableRemoteObject.narrow(_this_object(orb), ((profileMgrClass == null) ? (profileMgrClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgr")) : profileMgrClass));
    }


    static {
        {

            // The methods map is created by its field initializer, which runs before this block
            // because it comes first in the source. Every skeleton is looked up by the same
            // two-parameter signature held in this array.
            Class[] parameters = new Class[2];
            parameters[0] = ((inputStreamClass == null) ? (inputStreamClass = classForName("org.omg.CORBA.portable.InputStream")) : inputStreamClass);
            parameters[1] = ((responseHandlerClass == null) ? (responseHandlerClass = classForName("org.omg.CORBA.portable.ResponseHandler")) : responseHandlerClass);

            try {
                // getDeclaredMethod on this abstract class finds the skeleton overloads, not the
                // subclass's business methods. The eight map keys are exactly the operation names
                // _invoke accepts.
                methods.put("remove", ((profileMgrServantClass == null) ? (profileMgrServantClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgr_Servant")) : profileMgrServantClass).getDeclaredMethod("remove", parameters));
                methods.put("getEJBHome", ((profileMgrServantClass == null) ? (profileMgrServantClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgr_Servant")) : profileMgrServantClass).getDeclaredMethod("getEJBHome", parameters));
                methods.put("getHandle", ((profileMgrServantClass == null) ? (profileMgrServantClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgr_Servant")) : profileMgrServantClass).getDeclaredMethod("getHandle", parameters));
                methods.put("getPrimaryKey", ((profileMgrServantClass == null) ? (profileMgrServantClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgr_Servant")) : profileMgrServantClass).getDeclaredMethod("getPrimaryKey", parameters));
                methods.put("isIdentical", ((profileMgrServantClass == null) ? (profileMgrServantClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgr_Servant")) : profileMgrServantClass).getDeclaredMethod("isIdentical", parameters));
                methods.put("getDetails", ((profileMgrServantClass == null) ? (profileMgrServantClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgr_Servant")) : profileMgrServantClass).getDeclaredMethod("getDetails", parameters));
                methods.put("updateExplicitInformation", ((profileMgrServantClass == null) ? (profileMgrServantClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgr_Servant")) : profileMgrServantClass).getDeclaredMethod("updateExplicitInformation", parameters));
                methods.put("getStubCodebase", ((profileMgrServantClass == null) ? (profileMgrServantClass = classForName("com.sun.j2ee.blueprints.personalization.profilemgr.ejb._ProfileMgr_Servant")) : profileMgrServantClass).getDeclaredMethod("getStubCodebase", parameters));

            } catch (NoSuchMethodException ex) {
                // A missing skeleton aborts class initialization. The BAD_OPERATION surfaces
                // wrapped in ExceptionInInitializerError, and the class is then unusable.
                throw new BAD_OPERATION(ex.toString());
            }
        }
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so the cache expressions can be used
     * in field-free static contexts without a try block.
     */
    static Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
