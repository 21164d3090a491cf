/*
 * Lazily created singleton holding the current session id.
 */
package com.gallatix.bank.net.session;

/**
 * 回话管理器
 *
 */
public class SessionManager
{
    private static SessionManager instance;
    /**
     * 当前回话的session
     */
    static String sessionId;

    public static SessionManager getInstance()
    {
        if (instance == null)
        {
            instance = new SessionManager();
        }
        return instance;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        // The id is static, so every instance sees the value set through any of them.
        SessionManager.sessionId = sessionId;
    }

}
