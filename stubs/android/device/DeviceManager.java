// Stand-in for the device vendor's android.device.DeviceManager, an SDK that no registry serves and
// that only the vendor's devices carry. It holds just the members this project calls and answers
// each call at once through its observer, from its input alone: it installs and removes nothing.
package android.device;

import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.os.Build;
import android.os.RemoteException;

import java.io.File;

public class DeviceManager {
    /** Android's PackageManager.INSTALL_SUCCEEDED and DELETE_SUCCEEDED. */
    private static final int SUCCEEDED = 1;
    /** Android's PackageManager.INSTALL_FAILED_INVALID_URI. */
    private static final int INSTALL_FAILED_INVALID_URI = -3;

    public DeviceManager() {
    }

    /** The device's serial number. */
    @SuppressWarnings("deprecation")
    public String getDeviceId() {
        return Build.SERIAL;
    }

    public void installApplication(String path, boolean replace, IPackageInstallObserver observer) {
        try {
            observer.packageInstalled(path, new File(path).isFile() ? SUCCEEDED : INSTALL_FAILED_INVALID_URI);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
    }

    public void uninstallApplication(String packageName, boolean keepData, IPackageDeleteObserver observer) {
        try {
            observer.packageDeleted(packageName, SUCCEEDED);
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        }
    }
}
