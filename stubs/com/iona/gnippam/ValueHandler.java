/*
 * Stand-in for the ORB vendor's marshalling helpers (the real ones can't be had): reads and
 * writes values and exception replies through the real ORB's CORBA_2_3 streams.
 */
package com.iona.gnippam;

import java.io.Serializable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ValueHandler {

    public static Serializable readValue(InputStream in) {
        return ((org.omg.CORBA_2_3.portable.InputStream) in).read_value();
    }

    public static void writeValue(OutputStream out, Serializable value) {
        ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(value);
    }

    /**
     * Writes the exception's IDL id (package path, class name with Exception shortened to Ex),
     * then the exception itself as a value.
     */
    public static void writeException(OutputStream out, Exception exception) {
        String name = exception.getClass().getName();
        if (name.endsWith("Exception")) {
            name = name.substring(0, name.length() - "ception".length());
        }
        out.write_string("IDL:" + name.replace('.', '/') + ":1.0");
        writeValue(out, exception);
    }
}
