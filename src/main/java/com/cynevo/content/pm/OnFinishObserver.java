/*
 * Reports package name and result code for finished installs and deletes.
 */
package com.cynevo.content.pm;

public interface OnFinishObserver {
	public void packageInstalled(String packageName, int returnCode);
	
	public void packageDeleted(String packageName,int returnCode);
}
