/*
 * Stand-in for the application server's application (the real one can't be had): a deployed
 * application, known by its name; it travels with serialized references.
 */
package com.hp.mwlabs.j2ee;

public class Application implements java.io.Serializable {

    private final String m_name;

    public Application(String name) {
        m_name = name;
    }

    public boolean equals(Object other) {
        return other instanceof Application && m_name.equals(((Application) other).m_name);
    }

    public int hashCode() {
        return m_name.hashCode();
    }
}
