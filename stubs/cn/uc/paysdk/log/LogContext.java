package cn.uc.paysdk.log;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Stand-in for the UC pay SDK's log context: SystemProxy tells the log code about the app and the
 * device it runs on.
 */
public class LogContext {

    public static class SystemProxy {
        private final Context _context;

        public SystemProxy(Context context) {
            _context = context;
        }

        public String getPackageName() {
            return _context.getPackageName();
        }

        public String getVersionName() {
            try {
                return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }

        public String getModel() {
            return Build.MODEL;
        }

        public int getSdkInt() {
            return Build.VERSION.SDK_INT;
        }
    }
}
