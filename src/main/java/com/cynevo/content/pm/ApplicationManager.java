/*
 * Installs and uninstalls packages through the device's DeviceManager and forwards each result to
 * one registered OnFinishObserver. The String and File install overloads both end in the Uri
 * overload, which hands the device manager only a filesystem path. The two inner observers read
 * the listener field when their callback fires, so a listener set after a request still gets that
 * request's result; with no listener set, results are discarded.
 */
package com.cynevo.content.pm;

import android.content.Context;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.device.DeviceManager;
import android.net.Uri;
import android.os.RemoteException;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

public class ApplicationManager{
	private static final String TAG = "ApplicationManager";
	
    /**
     * Install and delete success share the value 1, so the callback method, not the code, tells
     * which operation finished.
     */
    public static final int INSTALL_SUCCEEDED = 1;
    public static final int DELETE_SUCCEEDED = 1;
    public final int INSTALL_REPLACE_EXISTING = 2;
    
    /**
     * One listener serves both inner observers, so replacing it redirects install and delete
     * results together.
     */
    private OnFinishObserver onInstalledPackaged;
    
    private DeviceManager deviceManager;
    /**
     * One observer instance is reused for every install, so results of overlapping requests are
     * told apart only by packageName.
     */
    private PackageInstallObserver observer = new PackageInstallObserver();
    private PackageDeleteObserver delObserver = new PackageDeleteObserver();
      
    public ApplicationManager(Context mContext) throws SecurityException, NoSuchMethodException {
        deviceManager = new DeviceManager();
    }
    
	public void installPackage(Context context,String filePath) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		installPackage(context, new File(filePath));
	}
	
	public void installPackage(Context context,File file) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// A missing file fails here with a message-less IllegalArgumentException, before the
		// device manager is called.
		if(file.exists()){
			installPackage(context, Uri.fromFile(file));
		}else{
			throw new IllegalArgumentException();
		}
	}
	
	public void installPackage(Context context,Uri packageURI) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
		// Installation goes through the vendor DeviceManager, without replacing an existing package
		deviceManager.installApplication(packageURI.getPath(),false,observer);
	}
	
	 public void deletePackage(String packageName) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException {
	        deviceManager.uninstallApplication(packageName,false,delObserver);
	 }
	 
	 public void setOnInstalledPackaged(OnFinishObserver onInstalledPackaged) {
		this.onInstalledPackaged = onInstalledPackaged;
	}

	class PackageDeleteObserver extends IPackageDeleteObserver.Stub {
	        public void packageDeleted(String packageName, int returnCode) throws RemoteException {
	        // Copying the field first makes the null check and the call use the same listener even
	        // if it is replaced meanwhile.
	        OnFinishObserver listener = onInstalledPackaged;
	        if(listener != null) {
                    listener.packageDeleted(packageName, returnCode);
                }
	        }
	    }
	    
	class PackageInstallObserver extends IPackageInstallObserver.Stub {
		public void packageInstalled(String packageName, int returnCode) throws RemoteException {
		    OnFinishObserver listener = onInstalledPackaged;
		    if(listener != null){
		        listener.packageInstalled(packageName, returnCode);
		    }
		}
	}
}
