/*
 * Stand-in for the application server's logger (the real one can't be had): hands each message
 * on to java.util.logging.
 */
package com.hp.mw.common.util.logging;

public class Logger {

    private final java.util.logging.Logger m_logger;

    public Logger(String name) {
        m_logger = java.util.logging.Logger.getLogger(name);
    }

    public void warn(String key, String message) {
        m_logger.warning(key + ": " + message);
    }
}
