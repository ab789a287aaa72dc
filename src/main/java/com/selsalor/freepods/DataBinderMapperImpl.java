/*
 * Maps a layout resource id to a new binding object over the inflated view. The data binding
 * library calls getDataBinder with the layout id, and the binding component is passed on
 * unchanged. Each case builds a fresh binding, which looks up its layout's views and queues its
 * first rebind. A layout with no case throws instead of returning null, so each data-bound layout
 * needs a case here.
 */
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
        // Each binding casts the views it finds to the types of its own layout, so a case must
        // name the binding made for that same layout. Binding class names do not always follow
        // layout names; these pairings are the only link between the two.
        switch (layoutId) {
            case R.layout.main_layout:
                return new com.selsalor.freepods.databinding.MainLayoutBindingImpl(bindingComponent, view);
            case R.layout.feed_back:
                return new com.selsalor.freepods.databinding.FeedBackBindingImpl(bindingComponent, view);
            case R.layout.activity_notify:
                return new com.selsalor.freepods.databinding.SwitcherPanelBindingImpl(bindingComponent, view);
            case R.layout.wave_view:
                return new com.selsalor.freepods.databinding.WaveViewBindingImpl(bindingComponent, view);
            case R.layout.activity_pro:
                return new com.selsalor.freepods.databinding.ProBaseBindingImpl(bindingComponent, view);
            case R.layout.activity_problem:
                return new com.selsalor.freepods.databinding.FabWebViewBaseBindingImpl(bindingComponent, view);
            case R.layout.activity_author:
                return new com.selsalor.freepods.databinding.ActivityAuthorBinding(bindingComponent, view);
            case R.layout.notifi_speak_base:
                return new com.selsalor.freepods.databinding.NotifiSpeakBaseBindingImpl(bindingComponent, view);
            case R.layout.tts_base:
                return new com.selsalor.freepods.databinding.TtsBaseBindingImpl(bindingComponent, view);
            case R.layout.activity_action:
                return new com.selsalor.freepods.databinding.ActivityActionBinding(bindingComponent, view);
            default:
                // The id is printed in hex so it can be matched against the generated R values.
                throw new IllegalArgumentException("no binding for layout 0x" + Integer.toHexString(layoutId));
        }
    }
}
