/*
 * Dialog button listener that renames the current device from an EditText. It updates the name
 * held in PodsService and then persists the device row through the DAO.
 */
package com.selsalor.freepods.view.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.EditText;

import com.selsalor.freepods.entity.PodsDevice;
import com.selsalor.freepods.dao.PodsDeviceDao;
import com.selsalor.freepods.service.PodsService;

final class DeviceNameSaveListener implements DialogInterface.OnClickListener {
    final EditText text;

    DeviceNameSaveListener(EditText text) {
        this.text = text;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // With no current device, the click does nothing, and even PodsService.deviceName keeps
        // its old value.
        if (PodsService.podsDevice == null)
            return;
        // The text is read twice, once for the static name and once for the entity, so both get
        // the same string.
        PodsService.deviceName = text.getText().toString();
        PodsService.podsDevice.setPodsName(text.getText().toString());
        PodsDeviceDao deviceDao = PodsService.podsDB.podsDeviceDao();
        // If the DAO is null, the rename stays in memory only and is not saved.
        if (deviceDao != null) {
            PodsDevice device = PodsService.podsDevice;
            Intrinsics.checkExpressionValueIsNotNull(device, "mDevices");
            // The DAO's update takes an array, so the single device is wrapped in a one-element
            // array.
            PodsDevice[] devices = new PodsDevice[]{device};
            deviceDao.update(devices);
        }
    }
}
