package com.gallatix.bank.global.session2;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginEntity;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;

import java.util.List;

/**
 * 登录状态管理类
 */
public class LoginSessionManager implements AppSession {

    private static LoginSessionManager instance = null;

    private LoginSessionManager() {
    }

    @Override
    public boolean isLoggedOut() {
        return loggedOut;
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    private boolean loggedOut = false;
    
    /**
     * Static, so it is shared across the process; setLoginInfo assigns it through this.
     */
    private static InPacketloginBody loginInfo;
    private List<InPacketloginEntity> entityList;
    public static LoginSessionManager getInstance() {
		if (instance==null) {
			instance = new LoginSessionManager();
		}
		return instance;
	}

    @Override
    public boolean hasLoginInfo() {
        return loginInfo != null && loginInfo.getLoginID() != null;
    }

    @Override
    public void logout() {
    	// loggedOut stays true until setLoggedOut(false) is called; setLoginInfo does not reset
    	// it.
    	setLoggedOut(true);
        clearSession();
    }

    /**
     * Clears all session-related data.
     *
     */
    private void clearSession() {
    	loginInfo = null;
    	entityList = null;
    }

    @Override
    public InPacketloginBody getLoginInfo() {
        // Creates an empty body on demand, so this method never returns null and a call after
        // logout makes loginInfo non-null again; hasLoginInfo then still depends on its login ID.
        if (loginInfo == null) {
            loginInfo = new InPacketloginBody();
        }
        return loginInfo;
    }

    @Override
    public void setLoginInfo(InPacketloginBody loginInfo) {
    	this.loginInfo = loginInfo;
    }

    @Override
    public String getRealName() {
        return PreferenceManager.getValueByKey("user_real_name");
    }

    @Override
    public String getSuperRealName() {
        return PreferenceManager.getValueByKey("user_super_real_name");
    }
    
    @Override
	public boolean isCertified() {
    	boolean re = false;
    	try {
			if (loginInfo != null && "1".equals(loginInfo.getCertStatus())) {
				re = true;
			}
		} catch (Exception e) {
			re = false;
			e.printStackTrace();
		}
		return re;
	}

    @Override
	public boolean hasBankCard() {
    	boolean re = false;
    	try {
			// The count is parsed as an int: "2" gives true and "0" gives false, while null or ""
			// throws NumberFormatException, which the catch turns into false.
			if (loginInfo != null && (Integer.parseInt(loginInfo.getBindingBankCardNum()) > 0)) {
				re = true;
			}
		} catch (Exception e) {
			re = false;
			e.printStackTrace();
		}
		return re;
	}

	@Override
	public boolean hasStoreType() {
		boolean re = false;
    	try {
			if (loginInfo != null && ! StringUtil.isEmpty(loginInfo.getStoreType())) {
				re = true;
			}
		} catch (Exception e) {
			re = false;
			e.printStackTrace();
		}
		return re;
	}

	@Override
	public boolean hasStoreName() {
		boolean re = false;
    	try {
			if (loginInfo != null && ! StringUtil.isEmpty(loginInfo.getStoreName())) {
				re = true;
			}
		} catch (Exception e) {
			re = false;
			e.printStackTrace();
		}
		return re;
	}

	@Override
	public boolean hasStoreAddr() {
		boolean re = false;
    	try {
			if (loginInfo != null && ! StringUtil.isEmpty(loginInfo.getStoreAddr())) {
				re = true;
			}
		} catch (Exception e) {
			re = false;
			e.printStackTrace();
		}
		return re;
	}

	@Override
	public boolean hasGoods() {
		boolean re = false;
    	try {
			if (loginInfo != null && ! StringUtil.isEmpty(loginInfo.getHasGoods())) {
				// Only the exact string "01" counts; "1" returns false.
				if ("01".equals(loginInfo.getHasGoods())) {
					re = true;
				}
			}
		} catch (Exception e) {
			re = false;
			e.printStackTrace();
		}
		return re;
	}
    
}
