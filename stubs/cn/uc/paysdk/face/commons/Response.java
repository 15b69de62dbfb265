package cn.uc.paysdk.face.commons;

/**
 * Stand-in for the UC pay SDK's response (a billing service, not rebuilt): its type (100 pay
 * initialised, 101 paid) and the message the game sets on it.
 */
public class Response {
    private final int _type;
    private String _message;

    public Response(int type) {
        _type = type;
    }

    public int getType() {
        return _type;
    }

    public void setMessage(String message) {
        _message = message;
    }
}
