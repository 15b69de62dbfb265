package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for a ShareSDK platform (a sign-in and share service, not rebuilt). showUser stands for
 * the player authorizing in the platform's app: it makes a token for this platform's user, keeps
 * both in its PlatformDb and completes through the listener.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String _name;
    // The player's id on this platform, the same for every authorization.
    private final String _userId;
    private final PlatformDb _db = new PlatformDb();
    private PlatformActionListener _listener;
    private boolean _sso = true;

    Platform(String name) {
        _name = name;
        _userId = name + "-" + UUID.randomUUID();
    }

    public String getName() {
        return _name;
    }

    public PlatformDb getDb() {
        return _db;
    }

    public boolean isAuthValid() {
        return _db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        _db.save(null, null);
    }

    public void SSOSetting(boolean disable) {
        _sso = !disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        _listener = listener;
    }

    /**
     * Completes at once on the caller's thread; real ShareSDK calls back only after authorization.
     */
    public void showUser(String account) {
        _db.save(_userId, UUID.randomUUID().toString());
        if (_listener != null) {
            HashMap<String, Object> res = new HashMap<String, Object>();
            res.put("id", _db.getUserId());
            res.put("sso", _sso);
            _listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }
}
