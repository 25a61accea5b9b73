/*
 * Stand-in for the application server's EJB container (the real one can't be had): a client's
 * reference to one entity, bound to its key, that calls through an EntityDelegator.
 */
package com.hp.mwlabs.j2ee.containers.ejb;

public interface EntityDelegatorProxy {
}
