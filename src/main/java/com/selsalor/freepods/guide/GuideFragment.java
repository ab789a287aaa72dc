/*
 * One page of an onboarding guide, driven by an integer position taken from its arguments.
 * onCreateView picks the end layout for position 5 and the normal layout otherwise. onViewCreated
 * then fills an animation or picture, a title and a body text, each chosen by the same position.
 * Views are found through a small id cache that onDestroyView clears, and the position is read
 * lazily once and then kept.
 */
package com.selsalor.freepods.guide;

import com.selsalor.freepods.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.selsalor.freepods.ViewIds;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GuideFragment extends Fragment {
    /**
     * Maps a view id to the view found for it in the current view hierarchy, and is created on the
     * first lookup.
     */
    private HashMap _$_findViewCache;
    /**
     * Computed on the first getPosition call from the arguments and kept for the fragment's life,
     * so changing the arguments later has no effect.
     */
    private final Lazy position$delegate = LazyKt.lazy(new PositionInitializer());
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GuideFragment.class), "position", "getPosition()Ljava/lang/Integer;"))};
    public static final Companion Companion = new Companion(null);

    /** Companion.newInstance as Kotlin callers reach it: Kotlin reads Companion as the class. */
    public static GuideFragment getInstance(int position) {
        return Companion.newInstance(position);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A new fragment has no arguments yet, so the else branch sets the bundle. The first
         * branch would merge into arguments that are already present.
         */
        public final GuideFragment newInstance(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            GuideFragment guideFragment = new GuideFragment();
            if (guideFragment.getArguments() != null) {
                Bundle arguments = guideFragment.getArguments();
                if (arguments != null) {
                    arguments.putAll(bundle);
                }
            } else {
                guideFragment.setArguments(bundle);
            }
            return guideFragment;
        }
    }

    // Lazily reads the page position from the fragment arguments.
    private final class PositionInitializer extends Lambda<Integer> implements Function0<Integer> {
        PositionInitializer() {
            super(0);
        }

        @Override
        public final Integer invoke() {
            Bundle arguments = GuideFragment.this.getArguments();
            // Null when the fragment has no arguments, and 0 when arguments exist but lack the
            // position key, which selects the first page.
            return arguments != null ? Integer.valueOf(arguments.getInt("position", 0)) : null;
        }
    }

    /**
     * Returns the cached position, and the first call runs PositionInitializer.
     */
    private final Integer getPosition() {
        Lazy lazy = this.position$delegate;
        KProperty property = $$delegatedProperties[0];
        return (Integer) lazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Integer position = getPosition();
        // For example, position 5 inflates guide_page_end, while positions 0 to 4 and null inflate
        // guide_page.
        return inflater.inflate((position != null && position.intValue() == 5) ? R.layout.guide_page_end : R.layout.guide_page, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        int textId;
        int pictureId;
        int titleId;
        super.onViewCreated(view, bundle);
        // Each view below is looked up by id and skipped when absent, so a layout without one of
        // them still shows.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) _$_findCachedViewById(ViewIds.guideIV);
        if (lottieAnimationView != null) {
            Integer position = getPosition();
            // The first page plays an animation; the others show a picture.
            if (position != null && position.intValue() == 0) {
                lottieAnimationView.setAnimation(R.raw.guide_animation);
                lottieAnimationView.playAnimation();
            } else {
                // Pictures for positions other than 0: 1 gives battery, 2 location and 3 overlay,
                // and anything else, such as 4, 5 or null, gives the done picture.
                Integer position2 = getPosition();
                if (position2 != null && position2.intValue() == 0) {
                    pictureId = R.drawable.guide_welcome;
                } else {
                    Integer position3 = getPosition();
                    if (position3 != null && position3.intValue() == 1) {
                        pictureId = R.drawable.guide_battery;
                    } else {
                        Integer position4 = getPosition();
                        if (position4 != null && position4.intValue() == 2) {
                            pictureId = R.drawable.guide_location;
                        } else {
                            Integer position5 = getPosition();
                            pictureId = (position5 == null || position5.intValue() != 3) ? R.drawable.guide_done : R.drawable.guide_overlay;
                        }
                    }
                }
                lottieAnimationView.setImageResource(pictureId);
            }
        }
        // Titles follow the positions 0 welcome, 1 battery, 2 location and 3 overlay, with done
        // for the rest. For example, position 4 fails every test and gets guide_title_done.
        TextView textView = (TextView) _$_findCachedViewById(ViewIds.guideTitleTV);
        if (textView != null) {
            Integer position6 = getPosition();
            if (position6 == null || position6.intValue() != 0) {
                Integer position7 = getPosition();
                if (position7 == null || position7.intValue() != 1) {
                    Integer position8 = getPosition();
                    if (position8 == null || position8.intValue() != 2) {
                        Integer position9 = getPosition();
                        titleId = (position9 == null || position9.intValue() != 3) ? R.string.guide_title_done : R.string.guide_title_overlay;
                    } else {
                        titleId = R.string.guide_title_location;
                    }
                } else {
                    titleId = R.string.guide_title_battery;
                }
            } else {
                titleId = R.string.guide_title_welcome;
            }
            textView.setText(titleId);
        }
        // Body texts use the same position mapping as the titles, with the done text for every
        // position outside 0 to 3.
        TextView textView2 = (TextView) _$_findCachedViewById(ViewIds.guideContentTV);
        if (textView2 != null) {
            Integer position10 = getPosition();
            if (position10 != null && position10.intValue() == 0) {
                textId = R.string.guide_text_welcome;
            } else {
                Integer position11 = getPosition();
                if (position11 != null && position11.intValue() == 1) {
                    textId = R.string.guide_text_battery;
                } else {
                    Integer position12 = getPosition();
                    if (position12 != null && position12.intValue() == 2) {
                        textId = R.string.guide_text_location;
                    } else {
                        Integer position13 = getPosition();
                        textId = (position13 == null || position13.intValue() != 3) ? R.string.guide_text_done : R.string.guide_text_overlay;
                    }
                }
            }
            textView2.setText(textId);
        }
    }

    /**
     * Returns a view from the cache, or finds it in the fragment's root view and caches it. Before
     * the view exists or after it is gone, getView is null, and this returns null without caching.
     * An id missing from the layout caches null, so later calls search again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here drops the references to the destroyed views, so a recreated view hierarchy
        // is searched afresh instead of yielding stale views.
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
