/*
 * Stand-in for the application server's EJB container (the real one can't be had): the base of
 * the home view handed to clients, which holds the home it calls.
 */
package com.hp.mwlabs.j2ee.containers.ejb;

public class HomeSerializationController {

    protected EjbHome m_home;

    public HomeSerializationController(EjbHome home) {
        m_home = home;
    }
}
