package com.selsalor.freepods;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The app's table of layout to binding class, as a data binding build would generate it.
 * DataBindingUtil.setContentView finds it by name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.notifi_speak_base:
                return new com.selsalor.freepods.databinding.NotifySpeakBinding(bindingComponent, view);
            case R.layout.tts_base:
                return new com.selsalor.freepods.databinding.TtsBaseBindingImpl(bindingComponent, view);
            default:
                throw new IllegalArgumentException("no binding for layout 0x" + Integer.toHexString(layoutId));
        }
    }
}
