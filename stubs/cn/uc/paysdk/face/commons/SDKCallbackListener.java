package cn.uc.paysdk.face.commons;

/**
 * Stand-in for the UC pay SDK's result listener (a billing service, not rebuilt).
 */
public interface SDKCallbackListener {
    void onSuccessful(int statuscode, Response response);

    void onErrorResponse(SDKError error);
}
