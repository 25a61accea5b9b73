/*
 * Checks the profile bean in the deploying VM: one home is deployed once for the class, and each
 * test creates profiles under its own ids, since rows persist in the shared database.
 * assertDetails and removeThreeWays are also used by ProfileMgrRemoteTest, so they work on
 * references whether local or remote.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import static org.junit.Assert.*;

import com.hp.mwlabs.j2ee.Application;
import com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ProfileMgrModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.NoSuchObjectException;

import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBMetaData;
import javax.ejb.ObjectNotFoundException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * What a deployed home does in one VM, through the home view and the references it hands out.
 */
public class ProfileMgrTest {

    static ProfileMgrHome home;

    @BeforeClass
    public static void deploy() throws Exception {
        // deploy returns the home view, which the tests use as a ProfileMgrHome.
        home = (ProfileMgrHome) new ProfileMgrEJBHome_Impl().deploy(new Application("petstore"), "ProfileMgrEJB");
    }

    static void assertDetails(ProfileMgr profile, String userId, String language, String category) throws Exception {
        // getDetails builds a model from the bean's cached fields, so the checks see what the last
        // update or load left there.
        ProfileMgrModel model = profile.getDetails();
        assertEquals(userId, model.getUserId());
        assertEquals(language, model.getExplicitInformation().getPreferredLanguage());
        assertEquals(category, model.getExplicitInformation().getFavoriteCategory());
    }

    @Test
    public void createStoresAProfileAndRefusesDuplicateAndEmptyIds() throws Exception {
        ProfileMgr profile = home.create("create", new ExplicitInformation("en_US", "FISH"));
        assertEquals("create", profile.getPrimaryKey());
        assertDetails(home.findByPrimaryKey("create"), "create", "en_US", "FISH");
        // This failed create must leave the stored values as they were; the last assertDetails
        // checks that en_US and FISH remain.
        assertThrows(DuplicateKeyException.class, () -> home.create("create", new ExplicitInformation("ja_JP", "DOGS")));
        assertThrows(ProfileMgrAppException.class, () -> home.create("", new ExplicitInformation("en_US", "FISH")));
        // A null id is refused by the same check as an empty one, not by a NullPointerException.
        assertThrows(ProfileMgrAppException.class, () -> home.create(null, new ExplicitInformation("en_US", "FISH")));
        assertDetails(profile, "create", "en_US", "FISH");
    }

    @Test
    public void findByPrimaryKeyFindsOnlyStoredProfiles() throws Exception {
        home.create("find", new ExplicitInformation("ja_JP", "CATS"));
        assertDetails(home.findByPrimaryKey("find"), "find", "ja_JP", "CATS");
        // ejbFindByPrimaryKey finds no row for this id, so the finder throws
        // ObjectNotFoundException.
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey("nobody"));
    }

    @Test
    public void updateIsSeenByLaterReadsAndFreshFinds() throws Exception {
        ProfileMgr profile = home.create("update", new ExplicitInformation("en_US", "FISH"));
        // The new values reach the row when the bean is stored, so the fresh find below reads
        // ja_JP and REPTILES.
        profile.updateExplicitInformation(new ExplicitInformation("ja_JP", "REPTILES"));
        assertDetails(profile, "update", "ja_JP", "REPTILES");
        assertDetails(home.findByPrimaryKey("update"), "update", "ja_JP", "REPTILES");
    }

    /**
     * Creates the profiles id1 to id3 and removes them through the reference, the key and the
     * handle; afterwards each find fails and the removed reference is gone. Returns the reference
     * of the one removed by its handle.
     */
    static ProfileMgr removeThreeWays(ProfileMgrHome home, String id) throws Exception {
        ProfileMgr byReference = home.create(id + "1", new ExplicitInformation("en_US", "FISH"));
        home.create(id + "2", new ExplicitInformation("en_US", "FISH"));
        ProfileMgr byHandle = home.create(id + "3", new ExplicitInformation("en_US", "FISH"));
        byReference.remove();
        home.remove(id + "2");
        // The handle is taken while the profile still exists; afterwards the same reference only
        // gives NoSuchObjectException, as the caller checks.
        home.remove(byHandle.getHandle());
        for (String removed : new String[] { id + "1", id + "2", id + "3" }) {
            assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(removed));
        }
        // A business call on a removed entity fails with NoSuchObjectException, a RemoteException,
        // while the finds above give the finder's ObjectNotFoundException.
        assertThrows(NoSuchObjectException.class, () -> byReference.getDetails());
        return byHandle;
    }

    @Test
    public void removeThreeWaysThenFindFailsAndOldReferencesAreGone() throws Exception {
        ProfileMgr byHandle = removeThreeWays(home, "remove");
        // The reference removed by its handle is dead for business calls and for remove alike.
        assertThrows(NoSuchObjectException.class, () -> byHandle.updateExplicitInformation(new ExplicitInformation("ja_JP", "CATS")));
        assertThrows(NoSuchObjectException.class, () -> byHandle.remove());
        // the id is free again
        assertDetails(home.create("remove1", new ExplicitInformation("ja_JP", "DOGS")), "remove1", "ja_JP", "DOGS");
    }

    @Test
    public void identityHandleAndHome() throws Exception {
        ProfileMgr profile = home.create("identity", new ExplicitInformation("en_US", "BIRDS"));
        ProfileMgr other = home.create("identity2", new ExplicitInformation("en_US", "BIRDS"));
        assertEquals("identity", profile.getPrimaryKey());
        assertDetails((ProfileMgr) profile.getHandle().getEJBObject(), "identity", "en_US", "BIRDS");
        // In one VM, getEJBHome returns the very home view that deploy gave out.
        assertSame(home, profile.getEJBHome());
        // isIdentical holds for two references obtained separately for one key, and fails for a
        // different key.
        assertTrue(profile.isIdentical(home.findByPrimaryKey("identity")));
        assertFalse(profile.isIdentical(other));
    }

    @Test
    public void metaDataAndHomeHandle() throws Exception {
        EJBMetaData metaData = home.getEJBMetaData();
        assertEquals(ProfileMgrHome.class, metaData.getHomeInterfaceClass());
        assertEquals(ProfileMgr.class, metaData.getRemoteInterfaceClass());
        assertEquals(String.class, metaData.getPrimaryKeyClass());
        assertFalse(metaData.isSession());
        // Both the metadata and the home handle keep the deployed home view itself, as
        // HomeHandleImpl stores the object it is given.
        assertSame(home, metaData.getEJBHome());
        assertSame(home, home.getHomeHandle().getEJBHome());
    }

    /**
     * Round-trips the reference through Java serialization in memory, as if it were sent to
     * another VM; the reference must be Serializable.
     */
    static Object writeAndRead(Object reference) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(reference);
        }
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void aSerializedReferenceFindsItsHomeAgainOnlyWhenDeployed() throws Exception {
        home.create("moved", new ExplicitInformation("en_US", "FISH"));
        ProfileMgr moved = (ProfileMgr) writeAndRead(home.findByPrimaryKey("moved"));
        // The copy read back still reaches the same entity, so the update through it is seen by a
        // fresh find.
        moved.updateExplicitInformation(new ExplicitInformation("ja_JP", "FISH"));
        assertDetails(home.findByPrimaryKey("moved"), "moved", "ja_JP", "FISH");

        // This home is built but never deployed, so no application or bean name is registered for
        // it; finding still works because the row exists.
        ProfileMgr undeployed = new ProfileMgrEJBHome_Impl().findByPrimaryKey("moved");
        // Reading its reference back must fail, since no deployed home exists for the copy to find
        // again.
        ClassNotFoundException e = assertThrows(ClassNotFoundException.class, () -> writeAndRead(undeployed));
        assertEquals("Unable to reacquire home.", e.getMessage());
    }
}
