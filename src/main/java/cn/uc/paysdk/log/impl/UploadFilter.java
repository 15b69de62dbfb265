package cn.uc.paysdk.log.impl;

/**
 * Yes-or-no test applied to a log file, given by its path.
 */
public interface UploadFilter {

    boolean filter(String _logFilePath);
}
