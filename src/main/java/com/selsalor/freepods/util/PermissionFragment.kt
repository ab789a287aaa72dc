package com.selsalor.freepods.util

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A fragment without a view that asks for permissions on behalf of its activity and calls back
 * once they are answered, whatever the answer.
 */
class PermissionFragment : Fragment() {
    private var permissions: Array<out String> = emptyArray()
    private var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) {
            // recreated by the system without its caller: nothing to report to
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        requestPermissions(permissions, REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
        callback?.invoke()
        callback = null
    }

    companion object {
        private const val REQUEST_CODE = 42
        private const val TAG = "permission_fragment"

        /** Asks for [permissions] (only those not granted yet) and then calls [callback]. */
        @JvmStatic
        fun requestPermissions(activity: FragmentActivity, vararg permissions: String, callback: () -> Unit) {
            val missing = permissions.filter {
                ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                callback()
                return
            }
            val fragment = PermissionFragment()
            fragment.permissions = missing.toTypedArray()
            fragment.callback = callback
            activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }
    }
}
