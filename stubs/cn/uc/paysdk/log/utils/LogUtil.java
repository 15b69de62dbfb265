package cn.uc.paysdk.log.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the UC pay SDK's log helpers: the log's date format, and the number of entries
 * (one a line) in a log file.
 */
public class LogUtil {
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    /** Non-blank lines of the file; 0 when it can't be read. */
    public static long getLogCount(String logFilePath) {
        long count = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader(logFilePath))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().length() > 0) {
                    count++;
                }
            }
        } catch (IOException e) {
            return 0;
        }
        return count;
    }
}
