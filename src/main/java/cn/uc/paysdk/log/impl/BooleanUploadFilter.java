/*
 * Upload filter that ignores the file path and returns the flag fixed at construction.
 */
package cn.uc.paysdk.log.impl;

public class BooleanUploadFilter implements UploadFilter {
    private boolean mNeedUpload;

    public BooleanUploadFilter(boolean _needUpload) {
        mNeedUpload = _needUpload;
    }

    @Override
    public boolean filter(String _logFilePath) {
        return mNeedUpload;
    }
}
