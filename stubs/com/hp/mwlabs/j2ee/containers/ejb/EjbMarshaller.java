/*
 * Stand-in for the application server's EJB container (the real one can't be had): gives a value
 * to the other side of a call, as a copy made by serialization when asked.
 */
package com.hp.mwlabs.j2ee.containers.ejb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.rmi.MarshalException;

public class EjbMarshaller {

    public static Object get(Object value, boolean copy, ClassLoader loader) throws MarshalException {
        if (!copy || value == null) {
            return value;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
                protected Class<?> resolveClass(ObjectStreamClass desc) throws ClassNotFoundException {
                    return Class.forName(desc.getName(), false, loader);
                }
            }) {
                return in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new MarshalException("Unable to copy " + value.getClass().getName(), e);
        }
    }
}
