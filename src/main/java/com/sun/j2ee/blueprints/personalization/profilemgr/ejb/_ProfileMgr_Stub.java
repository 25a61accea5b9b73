package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.iona.gnippam.ValueHandler;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ProfileMgrModel;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * RMI-IIOP client stub for ProfileMgr. It sends the operation names of _ProfileMgr_Servant's
 * dispatch table and reads each reply the way the servant writes it.
 */
public class _ProfileMgr_Stub extends Stub implements ProfileMgr {

    static final String[] _interfaces = {
        "RMI:com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgr:0000000000000000",
        "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    public String[] _ids() {
        return (String[]) _interfaces.clone();
    }

    public ProfileMgrModel getDetails() throws RemoteException {
        return (ProfileMgrModel) callRemote(this, "getDetails", null, ValueHandler::readValue);
    }

    public void updateExplicitInformation(ExplicitInformation updatedInfo) throws RemoteException {
        callRemote(this, "updateExplicitInformation", out -> ValueHandler.writeValue(out, updatedInfo), null);
    }

    public EJBHome getEJBHome() throws RemoteException {
        return (EJBHome) callRemote(this, "getEJBHome", null, in -> in.read_Object());
    }

    public Handle getHandle() throws RemoteException {
        return (Handle) callRemote(this, "getHandle", null, ValueHandler::readValue);
    }

    public Object getPrimaryKey() throws RemoteException {
        return callRemote(this, "getPrimaryKey", null, ValueHandler::readValue);
    }

    public boolean isIdentical(EJBObject other) throws RemoteException {
        return ((Boolean) callRemote(this, "isIdentical", out -> Util.writeRemoteObject(out, other), in -> in.read_boolean())).booleanValue();
    }

    public void remove() throws RemoteException, RemoveException {
        try {
            call(this, "remove", null, null);
        } catch (RemoteException | RemoveException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw unexpected(ex);
        }
    }

    /**
     * Sends one request on the given stub and returns what the reader makes of the reply. An
     * exception reply is rethrown as the exception that the servant wrote, a remarshal request
     * sends the call again, and a system exception is mapped to its RemoteException.
     */
    static Object call(ObjectImpl stub, String operation, Consumer<OutputStream> arguments, Function<InputStream, Object> result)
        throws Throwable {
        while (true) {
            InputStream in = null;
            try {
                OutputStream out = stub._request(operation, true);
                if (arguments != null) {
                    arguments.accept(out);
                }
                in = stub._invoke(out);
                return result == null ? null : result.apply(in);
            } catch (ApplicationException ex) {
                in = ex.getInputStream();
                in.read_string();
                throw (Throwable) ((org.omg.CORBA_2_3.portable.InputStream) in).read_value();
            } catch (RemarshalException ex) {
                // sent again
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            } finally {
                stub._releaseReply(in);
            }
        }
    }

    /**
     * The call of an operation that declares RemoteException alone: any other checked exception
     * reaches the caller as UnexpectedException.
     */
    static Object callRemote(ObjectImpl stub, String operation, Consumer<OutputStream> arguments, Function<InputStream, Object> result)
        throws RemoteException {
        try {
            return call(stub, operation, arguments, result);
        } catch (RemoteException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw unexpected(ex);
        }
    }

    /**
     * An undeclared checked exception reaches the caller as UnexpectedException; unchecked ones
     * pass as they are.
     */
    static UnexpectedException unexpected(Throwable ex) {
        if (ex instanceof RuntimeException) {
            throw (RuntimeException) ex;
        } else if (ex instanceof Error) {
            throw (Error) ex;
        }
        return new UnexpectedException(ex.toString(), (Exception) ex);
    }
}
