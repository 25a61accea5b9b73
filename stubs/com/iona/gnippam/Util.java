/*
 * Stand-in for the ORB vendor's marshalling helpers (the real ones can't be had): answers the
 * getStubCodebase operation with the codebase that the real ORB gives for the servant's class.
 */
package com.iona.gnippam;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public class Util {

    public static OutputStream getStubCodebase(Class servantClass, InputStream in, ResponseHandler handler) {
        OutputStream out = handler.createReply();
        ((org.omg.CORBA_2_3.portable.OutputStream) out).write_value(javax.rmi.CORBA.Util.getCodebase(servantClass), String.class);
        return out;
    }
}
