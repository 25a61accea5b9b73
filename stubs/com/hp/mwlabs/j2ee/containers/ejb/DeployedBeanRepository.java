/*
 * Stand-in for the application server's EJB container (the real one can't be had): the homes
 * deployed in this VM, by application and bean name.
 */
package com.hp.mwlabs.j2ee.containers.ejb;

import com.hp.mwlabs.j2ee.Application;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeployedBeanRepository {

    private static final Map<Object, EjbHome> s_homes = new ConcurrentHashMap<>();

    static void add(EjbHome home) {
        s_homes.put(Arrays.asList(home.getApplication(), home.getEjbName()), home);
    }

    public static EjbHome getByEjbName(Application application, String ejbName) {
        return s_homes.get(Arrays.asList(application, ejbName));
    }
}
