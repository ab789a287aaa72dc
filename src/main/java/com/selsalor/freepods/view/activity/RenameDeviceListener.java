/*
 * Dialog button listener that renames the current device. It reads the EditText's text and puts it
 * into both PodsService.deviceName and the current PodsDevice. When the database returns a DAO, it
 * also stores the updated PodsDevice.
 */
package com.selsalor.freepods.view.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.widget.EditText;

import com.selsalor.freepods.dao.PodsDeviceDao;
import com.selsalor.freepods.entity.PodsDevice;
import com.selsalor.freepods.service.PodsService;

final class RenameDeviceListener implements DialogInterface.OnClickListener {
   final EditText editText;

   RenameDeviceListener(EditText editText) {
      this.editText = editText;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Without a current device nothing changes: not deviceName, not the device record, not the
      // database.
      if(PodsService.podsDevice != null) {
         PodsService.deviceName = this.editText.getText().toString();
         PodsService.podsDevice.setPodsName(this.editText.getText().toString());
         // The in-memory name is updated before this point. If podsDeviceDao returns null, the new
         // name stays in memory only and is never persisted.
         PodsDeviceDao dao = PodsService.podsDB.podsDeviceDao();
         if(dao != null) {
            PodsDevice current = PodsService.podsDevice;
            Intrinsics.checkExpressionValueIsNotNull(current, "mDevices");
            // Only the current device record is passed to update, as a one-element array.
            dao.update(new PodsDevice[]{current});
         }
      }

   }
}
