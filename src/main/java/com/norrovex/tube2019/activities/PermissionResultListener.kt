package com.norrovex.tube2019.activities

/** Outcome of the storage-permission check made before a captured video frame is shown or saved. */
class PermissionResult(private val granted: Boolean) {
    /**
     * True only when the storage permission ended up granted.
     */
    fun areAllPermissionsGranted(): Boolean = granted
}

/** Receives the [PermissionResult] once the storage permission has been checked or requested. */
interface PermissionResultListener {
    fun onPermissionsChecked(result: PermissionResult)
}
