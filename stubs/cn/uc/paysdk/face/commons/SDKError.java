package cn.uc.paysdk.face.commons;

/**
 * Stand-in for the UC pay SDK's error (a billing service, not rebuilt).
 */
public class SDKError {
    private final String _message;

    public SDKError(String message) {
        _message = message;
    }

    public String getMessage() {
        return _message;
    }
}
