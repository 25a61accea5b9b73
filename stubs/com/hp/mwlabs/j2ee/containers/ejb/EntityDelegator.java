/*
 * Stand-in for the application server's EJB container (the real one can't be had): the remote
 * EJBObject that serves every entity of a home.
 */
package com.hp.mwlabs.j2ee.containers.ejb;

public interface EntityDelegator {
}
