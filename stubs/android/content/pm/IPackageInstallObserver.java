// Stand-in for Android's hidden android.content.pm.IPackageInstallObserver, which SDK 35 no longer
// has: the callback that the vendor's DeviceManager calls when an install ends.
package android.content.pm;

import android.os.Binder;
import android.os.RemoteException;

/**
 * Unlike Android's AIDL interface: no IInterface, empty Stub.
 */
public interface IPackageInstallObserver {
    void packageInstalled(String packageName, int returnCode) throws RemoteException;

    abstract class Stub extends Binder implements IPackageInstallObserver {
    }
}
