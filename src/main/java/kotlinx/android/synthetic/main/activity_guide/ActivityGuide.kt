package kotlinx.android.synthetic.main.activity_guide

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.selsalor.freepods.R

/*
 * The views of layout activity_guide, as GuideActivity reads them by name: the accessors the
 * Kotlin Android Extensions plugin generated, which no longer exists, written out for this layout.
 */
val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!
val Activity.skipBtn: Button get() = findViewById<Button>(R.id.skipBtn)!!
val Activity.nextBtn: Button get() = findViewById<Button>(R.id.nextBtn)!!
val Activity.doneBtn: Button get() = findViewById<Button>(R.id.doneBtn)!!
val Activity.rootView: View get() = findViewById<View>(R.id.rootView)!!
val Activity.bottomBar: View get() = findViewById<View>(R.id.bottomBar)!!
val Activity.circlesContainer: LinearLayout get() = findViewById<LinearLayout>(R.id.circlesContainer)!!
