/*
 * Passes a log file only when its byte length is strictly above the limit. A missing file reads as
 * length 0.
 */
package cn.uc.paysdk.log.impl;

import java.io.File;

public class SizeLimitFileUploadFilter implements UploadFilter {
    private final long mSize;

    public SizeLimitFileUploadFilter(long _logLimitSize) {
        mSize = _logLimitSize;
    }

    @Override
    public boolean filter(String _logFilePath) {
        final File _logFile = new File(_logFilePath);
        return _logFile.length() > mSize;
    }
}
