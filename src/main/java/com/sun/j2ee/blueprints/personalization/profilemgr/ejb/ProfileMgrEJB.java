/*
 * Keeps one profile row and an entity bean instance in step through plain JDBC. ejbCreate inserts
 * the row, ejbFindByPrimaryKey only checks that it exists, and ejbLoad fills the userId and
 * explicitInformation fields from the row of the context's primary key. Business methods read and
 * change only those fields; ejbStore writes them back and ejbRemove deletes the row, both through
 * execute. ejbLoad, ejbStore and ejbRemove take the key from the context, so setEntityContext must
 * come first.
 */
package com.sun.j2ee.blueprints.personalization.profilemgr.ejb;

import com.sun.j2ee.blueprints.personalization.profilemgr.exceptions.ProfileMgrAppException;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ExplicitInformation;
import com.sun.j2ee.blueprints.personalization.profilemgr.model.ProfileMgrModel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;

import javax.ejb.CreateException;
import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;

/**
 * Bean-managed entity bean for one customer's personalization profile, one row of the table
 * profile. The JDBC URL is read from the system property profilemgr.jdbc.url; by default an
 * in-memory H2 database that creates its table from profilemgr.sql.
 */
public class ProfileMgrEJB implements EntityBean {

    public static final String JDBC_URL_PROPERTY = "profilemgr.jdbc.url";
    /**
     * DB_CLOSE_DELAY=-1 keeps the in-memory database, and so every profile, alive after each
     * connection closes, for the life of the VM.
     */
    static final String DEFAULT_JDBC_URL =
        "jdbc:h2:mem:profilemgr;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:profilemgr.sql'";

    private EntityContext context;
    private String userId;
    /**
     * Cached copy of the row's two columns; an update changes only this field until ejbStore
     * writes it.
     */
    private ExplicitInformation explicitInformation;

    public String ejbCreate(String userId, ExplicitInformation explicitInfo)
        throws CreateException, ProfileMgrAppException {
        // null is tested before trim, so a null id ends in ProfileMgrAppException rather than
        // NullPointerException; blank ids such as "  " are refused too.
        if (userId == null || userId.trim().length() == 0) {
            throw new ProfileMgrAppException("A profile needs a user id.");
        }
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement(
                 "INSERT INTO profile (userid, preferredlanguage, favoritecategory) VALUES (?, ?, ?)")) {
            ps.setString(1, userId);
            setExplicitInformation(ps, 2, explicitInfo);
            ps.executeUpdate();
        } catch (SQLIntegrityConstraintViolationException e) {
            throw new DuplicateKeyException("A profile for " + userId + " exists already.");
        } catch (SQLException e) {
            // Any other SQL failure is wrapped in the unchecked EJBException, a system failure
            // rather than an application exception.
            throw new EJBException(e);
        }
        // The fields are set only after the insert succeeds, so a failed create leaves them
        // untouched.
        this.userId = userId;
        this.explicitInformation = explicitInfo;
        return userId;
    }

    public void ejbPostCreate(String userId, ExplicitInformation explicitInfo) {
    }

    /**
     * Returns the given id as the key only after a query shows a row holds it; otherwise
     * ObjectNotFoundException.
     */
    public String ejbFindByPrimaryKey(String userId) throws FinderException {
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement("SELECT userid FROM profile WHERE userid = ?")) {
            ps.setString(1, userId);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    throw new ObjectNotFoundException("No profile for " + userId + ".");
                }
            }
        } catch (SQLException e) {
            throw new EJBException(e);
        }
        return userId;
    }

    public ProfileMgrModel getDetails() {
        return new ProfileMgrModel(userId, explicitInformation);
    }

    /**
     * Does not touch the database; the new values reach the row when ejbStore runs.
     */
    public void updateExplicitInformation(ExplicitInformation updatedInfo) {
        this.explicitInformation = updatedInfo;
    }

    public void ejbLoad() {
        String key = (String) context.getPrimaryKey();
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement(
                 "SELECT preferredlanguage, favoritecategory FROM profile WHERE userid = ?")) {
            ps.setString(1, key);
            try (ResultSet rs = ps.executeQuery()) {
                if (!rs.next()) {
                    // EjbHome.toRemote turns this unchecked exception into NoSuchObjectException
                    // for clients.
                    throw new NoSuchEntityException("No profile for " + key + ".");
                }
                userId = key;
                explicitInformation = new ExplicitInformation(rs.getString(1), rs.getString(2));
            }
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    public void ejbStore() {
        // With explicit information the parameters are language 1, category 2 and key 3, matching
        // this statement's order.
        execute("UPDATE profile SET preferredlanguage = ?, favoritecategory = ? WHERE userid = ?", true);
    }

    public void ejbRemove() {
        // Only the key is bound, at index 1; a delete that removes no row throws
        // NoSuchEntityException.
        execute("DELETE FROM profile WHERE userid = ?", false);
    }

    /**
     * Holds no resources between calls, since each JDBC call opens and closes its own connection.
     */
    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void setEntityContext(EntityContext context) {
        this.context = context;
    }

    public void unsetEntityContext() {
        this.context = null;
    }

    /**
     * Runs an update of this entity's row, with the explicit information first when asked, and
     * the key last; a row that is gone gives NoSuchEntityException.
     */
    private void execute(String sql, boolean withExplicitInformation) {
        String key = (String) context.getPrimaryKey();
        try (Connection con = getConnection(); PreparedStatement ps = con.prepareStatement(sql)) {
            // index walks the placeholders: with explicit information it goes from 1 to 3, so the
            // key lands after both columns; without, the key is at 1.
            int index = 1;
            if (withExplicitInformation) {
                setExplicitInformation(ps, index, explicitInformation);
                index += 2;
            }
            ps.setString(index, key);
            if (ps.executeUpdate() == 0) {
                throw new NoSuchEntityException("No profile for " + key + ".");
            }
        } catch (SQLException e) {
            throw new EJBException(e);
        }
    }

    private static void setExplicitInformation(PreparedStatement ps, int index, ExplicitInformation info)
        throws SQLException {
        // A null info binds SQL NULL to both columns rather than failing.
        ps.setString(index, info == null ? null : info.getPreferredLanguage());
        ps.setString(index + 1, info == null ? null : info.getFavoriteCategory());
    }

    private static Connection getConnection() throws SQLException {
        // The property is read on every call, so setting it before first use sends all later
        // statements to another database.
        return DriverManager.getConnection(System.getProperty(JDBC_URL_PROPERTY, DEFAULT_JDBC_URL));
    }
}
