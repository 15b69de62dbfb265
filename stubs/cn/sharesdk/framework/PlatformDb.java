package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's per-platform store (a sign-in and share service, not rebuilt): the
 * user id and token of the platform's current authorization.
 */
public class PlatformDb {
    private String _userId;
    private String _token;

    void save(String userId, String token) {
        _userId = userId;
        _token = token;
    }

    public String getUserId() {
        return _userId;
    }

    public String getToken() {
        return _token;
    }
}
