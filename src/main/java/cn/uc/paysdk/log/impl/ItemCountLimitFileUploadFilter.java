/*
 * Passes a log file only when LogUtil counts strictly more entries than the limit. With a limit of
 * 100, 100 entries fail and 101 pass.
 */
package cn.uc.paysdk.log.impl;

import cn.uc.paysdk.log.utils.LogUtil;

public class ItemCountLimitFileUploadFilter implements UploadFilter {
    private final long mCount;

    public ItemCountLimitFileUploadFilter(long _count) {
        mCount = _count;
    }

    @Override
    public boolean filter(String _logFilePath) {
        final long _logCount = LogUtil.getLogCount(_logFilePath);
        return _logCount > mCount;
    }
}
