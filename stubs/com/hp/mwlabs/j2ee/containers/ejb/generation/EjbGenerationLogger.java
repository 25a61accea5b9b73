/*
 * Stand-in for the application server's EJB container (the real one can't be had): the logger
 * that generated container classes write to.
 */
package com.hp.mwlabs.j2ee.containers.ejb.generation;

import com.hp.mw.common.util.logging.Logger;

public class EjbGenerationLogger {

    private static final Logger s_logger = new Logger("com.hp.mwlabs.j2ee.containers.ejb");

    public static Logger getLogger() {
        return s_logger;
    }
}
