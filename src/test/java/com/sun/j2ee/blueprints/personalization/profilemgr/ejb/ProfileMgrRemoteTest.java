/*
 * Runs the checks of ProfileMgrTest across RMI-IIOP: one ORB serves the deployed home and a second
 * ORB reaches it only through the IOR, so every call goes through the stubs. Both ORBs listen on
 * any free local port. Each test uses its own ids because created rows stay in the database for
 * the rest of the run.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import static com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgrTest.assertDetails;
import static com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgrTest.removeThreeWays;
import static org.junit.Assert.*;

import com.sun.j2ee.blueprints.personalization.profilemgr.example.ProfileMgrServer;
import com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;

import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBMetaData;
import javax.ejb.ObjectNotFoundException;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * The home and its profiles over RMI-IIOP: a server set up the way the start does it, called from
 * a second ORB through the client stubs.
 */
public class ProfileMgrRemoteTest {

    static ProfileMgrHome home;

    @BeforeClass
    public static void serve() throws Exception {
        String ior = ProfileMgrServer.serve(ProfileMgrServer.initOrb("127.0.0.1", "0"));
        // narrow turns the plain CORBA object from the second ORB into a ProfileMgrHome stub.
        home = (ProfileMgrHome) PortableRemoteObject.narrow(
            ProfileMgrServer.initOrb("127.0.0.1", "0").string_to_object(ior), ProfileMgrHome.class);
    }

    @Test
    public void createFindReadAndUpdateWithTheirExceptions() throws Exception {
        ProfileMgr profile = home.create("remote", new ExplicitInformation("en_US", "FISH"));
        assertTrue(profile instanceof _ProfileMgr_Stub);
        assertDetails(profile, "remote", "en_US", "FISH");
        // DuplicateKeyException arrives as itself, not as UnexpectedException, since the home stub
        // rethrows every CreateException.
        assertThrows(DuplicateKeyException.class, () -> home.create("remote", new ExplicitInformation("en_US", "FISH")));
        // The empty id is refused by ejbCreate's check, and the application exception crosses the
        // wire unchanged.
        assertThrows(ProfileMgrAppException.class, () -> home.create("", new ExplicitInformation("en_US", "FISH")));
        profile.updateExplicitInformation(new ExplicitInformation("ja_JP", "DOGS"));
        assertDetails(home.findByPrimaryKey("remote"), "remote", "ja_JP", "DOGS");
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey("nobody remote"));
    }

    @Test
    public void identityHandlesAndMetaData() throws Exception {
        ProfileMgr profile = home.create("remote identity", new ExplicitInformation("en_US", "CATS"));
        ProfileMgr other = home.create("remote identity2", new ExplicitInformation("en_US", "CATS"));
        assertEquals("remote identity", profile.getPrimaryKey());
        assertDetails((ProfileMgr) profile.getHandle().getEJBObject(), "remote identity", "en_US", "CATS");
        assertDetails(((ProfileMgrHome) profile.getEJBHome()).findByPrimaryKey("remote identity"), "remote identity", "en_US", "CATS");
        // Identity is decided by a request to the server, so two separate stubs for the same key
        // still compare identical.
        assertTrue(profile.isIdentical(home.findByPrimaryKey("remote identity")));
        assertFalse(profile.isIdentical(other));

        EJBMetaData metaData = home.getEJBMetaData();
        assertEquals(ProfileMgrHome.class, metaData.getHomeInterfaceClass());
        assertEquals(ProfileMgr.class, metaData.getRemoteInterfaceClass());
        assertEquals(String.class, metaData.getPrimaryKeyClass());
        assertFalse(metaData.isSession());
        // Unlike the local test there is no assertSame: values read from the wire are copies, so
        // the home from the handle is checked by using it.
        assertDetails(((ProfileMgrHome) home.getHomeHandle().getEJBHome()).findByPrimaryKey("remote identity"),
            "remote identity", "en_US", "CATS");
    }

    @Test
    public void removeThreeWaysAndUnknownOperations() throws Exception {
        removeThreeWays(home, "remote remove");

        ObjectImpl stub = (ObjectImpl) home;
        // Calling _invoke directly skips the stub's exception mapping, so the CORBA BAD_OPERATION
        // for the unmangled name reaches the test as it is.
        assertThrows(BAD_OPERATION.class, () -> stub._invoke(stub._request("remove", true)));
    }
}
