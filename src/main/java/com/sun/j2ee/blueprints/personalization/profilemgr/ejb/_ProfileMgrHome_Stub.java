/*
 * Each ProfileMgrHome method writes its arguments as values, sends one request under its operation
 * name through _ProfileMgr_Stub.call, and reads the reply. Declared exceptions are rethrown with
 * their own types; any other checked one becomes UnexpectedException through
 * _ProfileMgr_Stub.unexpected, while unchecked ones pass through as they are.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.iona.gnippam.ValueHandler;
import com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;

/**
 * RMI-IIOP client stub for ProfileMgrHome. It sends the operation names of
 * _ProfileMgrHome_Servant's dispatch table, through the request loop of _ProfileMgr_Stub.
 */
public class _ProfileMgrHome_Stub extends Stub implements ProfileMgrHome {

    /**
     * Repository ids of the interfaces this stub implements, the most derived first.
     */
    static final String[] _interfaces = {
        "RMI:com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgrHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    public String[] _ids() {
        // A clone, so a caller changing the returned array cannot alter the shared static one.
        return (String[]) _interfaces.clone();
    }

    public ProfileMgr create(String userId, ExplicitInformation explicitInfo)
        throws RemoteException, CreateException, ProfileMgrAppException {
        try {
            // The reply is an object reference read as a _ProfileMgr_Stub, so the returned profile
            // can itself be called remotely.
            return (ProfileMgr) _ProfileMgr_Stub.call(this, "create", out -> {
                ValueHandler.writeValue(out, userId);
                ValueHandler.writeValue(out, explicitInfo);
            }, in -> in.read_Object(_ProfileMgr_Stub.class));
        } catch (RemoteException | CreateException | ProfileMgrAppException ex) {
            // DuplicateKeyException is a CreateException and keeps its own type.
            throw ex;
        } catch (Throwable ex) {
            throw _ProfileMgr_Stub.unexpected(ex);
        }
    }

    public ProfileMgr findByPrimaryKey(String userId) throws RemoteException, FinderException {
        try {
            return (ProfileMgr) _ProfileMgr_Stub.call(this, "findByPrimaryKey",
                out -> ValueHandler.writeValue(out, userId), in -> in.read_Object(_ProfileMgr_Stub.class));
        } catch (RemoteException | FinderException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw _ProfileMgr_Stub.unexpected(ex);
        }
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        try {
            // Overloaded remove methods travel under mangled names, the Java-to-IDL rule of
            // appending the parameter type, so the server can tell them apart; a bare "remove" is
            // not a home operation. No reply is read.
            _ProfileMgr_Stub.call(this, "remove__javax_ejb_Handle", out -> ValueHandler.writeValue(out, handle), null);
        } catch (RemoteException | RemoveException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw _ProfileMgr_Stub.unexpected(ex);
        }
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        try {
            // The cast requires a Serializable key; any other key fails with ClassCastException
            // before the request is sent.
            _ProfileMgr_Stub.call(this, "remove__java_lang_Object",
                out -> ValueHandler.writeValue(out, (Serializable) primaryKey), null);
        } catch (RemoteException | RemoveException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw _ProfileMgr_Stub.unexpected(ex);
        }
    }

    public EJBMetaData getEJBMetaData() throws RemoteException {
        // callRemote because this operation declares only RemoteException; the metadata comes back
        // as a serialized value, a copy.
        return (EJBMetaData) _ProfileMgr_Stub.callRemote(this, "getEJBMetaData", null, ValueHandler::readValue);
    }

    public HomeHandle getHomeHandle() throws RemoteException {
        return (HomeHandle) _ProfileMgr_Stub.callRemote(this, "getHomeHandle", null, ValueHandler::readValue);
    }
}
