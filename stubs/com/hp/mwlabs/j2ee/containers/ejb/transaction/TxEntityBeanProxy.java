/*
 * Stand-in for the application server's EJB container (the real one can't be had): carries the
 * primary key of one call and the instance container that the home hands it for that call.
 */
package com.hp.mwlabs.j2ee.containers.ejb.transaction;

import com.hp.mwlabs.j2ee.containers.ejb.EntityEjbHome;

public class TxEntityBeanProxy {

    private final Object m_primaryKey;
    private Object m_bean;

    public TxEntityBeanProxy(EntityEjbHome home, Object primaryKey) {
        m_primaryKey = primaryKey;
    }

    public Object getPrimaryKey() {
        return m_primaryKey;
    }

    public Object getBean() {
        return m_bean;
    }

    public void setBean(Object bean) {
        m_bean = bean;
    }
}
