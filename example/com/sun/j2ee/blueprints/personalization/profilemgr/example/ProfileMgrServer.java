package com.sun.j2ee.blueprints.personalization.profilemgr.example;

import com.hp.mwlabs.j2ee.Application;
import com.sun.j2ee.blueprints.personalization.profilemgr.ejb.ProfileMgrEJBHome_Impl;

import java.util.Properties;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * Plays the application server for ProfileMgr: deploys its home in the container and serves it
 * over RMI-IIOP, printing the home's IOR on one line. Settings (system properties):
 * profilemgr.host (default 127.0.0.1), profilemgr.port (default 0, any free port) and
 * profilemgr.jdbc.url.
 */
public class ProfileMgrServer {

    /**
     * An ORB on the given host and port. The ORB reads the static stub setting from the system
     * properties once per VM, so it is set before the first ORB starts.
     */
    public static ORB initOrb(String host, String port) {
        System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
        Properties properties = new Properties();
        properties.setProperty("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        properties.setProperty("com.sun.CORBA.ORBServerHost", host);
        properties.setProperty("com.sun.CORBA.ORBServerPort", port);
        return ORB.init(new String[0], properties);
    }

    /**
     * Deploys the home and connects it to the ORB; returns the home's IOR.
     */
    public static String serve(ORB orb) throws Exception {
        POA rootPoa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
        rootPoa.the_POAManager().activate();
        Tie home = Util.getTie(new ProfileMgrEJBHome_Impl().deploy(new Application("petstore"), "ProfileMgrEJB"));
        home.orb(orb);
        return orb.object_to_string(home.thisObject());
    }

    public static void main(String[] args) throws Exception {
        ORB orb = initOrb(System.getProperty("profilemgr.host", "127.0.0.1"), System.getProperty("profilemgr.port", "0"));
        System.out.println(serve(orb));
        orb.run();
    }
}
