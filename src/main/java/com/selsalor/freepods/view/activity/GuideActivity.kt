/*
 * Runs a six-page onboarding pager that asks, in turn, for an exemption from battery optimization,
 * coarse location and drawing over other apps. The page-change listener and nextBtn both read the
 * current page and grant state; they share swipeLocked, which the pager's touch listener returns
 * so swiping stays blocked until a page's grant exists. Each grant flow ends by moving the pager
 * one page forward: through onActivityResult, a coroutine that waits on PermissionFragment, or
 * nextBtn's own fall-through. Page 4 offers doneBtn, which initializes default preferences, calls
 * Starter.start and finishes; selecting page 5 also finishes.
 */
package com.selsalor.freepods.view.activity

import android.Manifest
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.selsalor.freepods.R
import com.selsalor.freepods.receiver.Starter
import com.selsalor.freepods.guide.GuideFragment
import com.selsalor.freepods.util.SystemSettings
import com.selsalor.freepods.util.PermissionFragment
import com.selsalor.freepods.util.PrefsKt
import kotlinx.android.synthetic.main.activity_guide.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class GuideActivity : AppCompatActivity(), CoroutineScope by MainScope() {

	// Blocks swiping while the current page still waits for a permission
	private var swipeLocked = false
	/**
	 * True while the pager shows the purple background, so onPageScrolled changes the background
	 * only on a transition and not on every scroll frame.
	 */
	private var defaultBackground = true

	/**
	 * Request code 99 is the overlay settings screen opened by nextBtn on page 3; if the grant now
	 * exists the pager advances one page, otherwise a toast shows and the page stays.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		when (requestCode) {
			99 -> {
				if (Settings.canDrawOverlays(applicationContext))
					viewPager.setCurrentItem(viewPager.currentItem + 1, true)
				else
					Toast.makeText(this@GuideActivity, R.string.can_not_draw_over_other_apps, Toast.LENGTH_SHORT).show()
			}
		}
	}

	/**
	 * Steps one page back and does nothing on page 0, so back never closes the guide. skipBtn also
	 * calls this, so it acts as a back button.
	 */
	override fun onBackPressed() {
		if (viewPager.currentItem != 0) {
			viewPager.currentItem = viewPager.currentItem - 1
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setupTransparentStatusBar()
		setContentView(R.layout.activity_guide)
		viewPager.adapter = GuidePagerAdapter(supportFragmentManager)
		viewPager.setPageTransformer(true, GuidePageTransformer())
		viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
				// position is the left-hand page of the scroll, so position 4 with a positive
				// offset means page 5 is sliding in; only then is the pager transparent.
				if (position == 4 && positionOffset > 0) {
					if (defaultBackground) {
						viewPager.setBackgroundColor(Color.TRANSPARENT)
						defaultBackground = false
					}
				} else {
					if (!defaultBackground) {
						viewPager.setBackgroundResource(R.color.background_purple)
						defaultBackground = true
					}
				}
			}

			override fun onPageScrollStateChanged(position: Int) {

			}

			// Grants are re-read each time a page is selected; "allow" on nextBtn and a locked
			// swipe mean the grant is still missing.
			override fun onPageSelected(position: Int) {
				selectIndicator(position)
				skipBtn.visibility = if (position == 0) View.GONE else View.VISIBLE

				when (position) {
					1 -> {
						val isIgnoringBatteryOptimizations = isIgnoringBatteryOptimizations2()
						nextBtn.text = getString(if (isIgnoringBatteryOptimizations) R.string.next else R.string.allow)
						swipeLocked = !isIgnoringBatteryOptimizations
					}
					2 -> {
						val permissionGuaranteed = androidx.core.content.ContextCompat.checkSelfPermission(
								applicationContext,
								Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
						nextBtn.text = getString(if (permissionGuaranteed) R.string.next else R.string.allow)
						swipeLocked = !permissionGuaranteed
					}
					3 -> {
						val allowedDrawOverOtherApps = Settings.canDrawOverlays(applicationContext)
						nextBtn.text = getString(if (allowedDrawOverOtherApps) R.string.next else R.string.allow)
						swipeLocked = !allowedDrawOverOtherApps
					}
					else -> {
						swipeLocked = false
					}
				}
				when {
					position == 4 -> {
						nextBtn.visibility = View.GONE
						doneBtn.visibility = View.VISIBLE
					}
					position < 4 -> {
						nextBtn.visibility = View.VISIBLE
						doneBtn.visibility = View.GONE
					}
					position == 5 -> finishWithAnimation()
				}
			}
		})

		skipBtn.visibility = View.INVISIBLE
		skipBtn.text = getString(R.string.skip)
		// Returning true consumes every touch, so while swipeLocked is set the user must go
		// through nextBtn.
		viewPager.setOnTouchListener { _, _ -> swipeLocked }
		skipBtn.setOnClickListener { onBackPressed() }
		doneBtn.setOnClickListener {
			SystemSettings.initDefaultPreferences(this@GuideActivity)
			Starter.start(this@GuideActivity)
			finishWithAnimation()
		}
		nextBtn.setOnClickListener {
			// Each branch either starts a request and returns, or falls through to the one-page
			// advance at the end. Page 4 and any unlisted index return without moving.
			when (viewPager.currentItem) {
				0 -> {
				}
				1 -> {
					if (!isIgnoringBatteryOptimizations2()) {
						requestIgnoreBatteryOptimizations()
						return@setOnClickListener
					}
				}
				2 -> {
					// The coroutine runs on MainScope, so the click returns at once. The advance
					// happens after the dialog closes, whether the permission was granted or not.
					launch {
						val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
						// Waits until the permission dialog has been answered
						suspendCoroutine<Unit> { continuation ->
							PermissionFragment.requestPermissions(this@GuideActivity, *permissions) {
								continuation.resume(Unit)
							}
						}
						viewPager.setCurrentItem(viewPager.currentItem + 1, true)
					}
					return@setOnClickListener
				}
				3 -> {
					if (!Settings.canDrawOverlays(applicationContext)) {
						val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
						// Unlike the battery request, this URI uses a fixed package string rather
						// than packageName.
						intent.data = Uri.parse("package:com.selsalor.freepods")
						startActivityForResult(intent, 99)
						return@setOnClickListener
					}
				}
				5 -> {
				}
				else -> return@setOnClickListener
			}
			viewPager.setCurrentItem(viewPager.currentItem + 1, true)
		}
		setupIndicators()
		rootView.setOnApplyWindowInsetsListener { _, insets ->
			bottomBar.setPadding(insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
			rootView.setOnApplyWindowInsetsListener(null)
			return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
		}
		// firstRun is cleared as soon as the guide opens, not when doneBtn is pressed.
		PrefsKt.putBoolean(this, "firstRun", false)
	}

	private fun selectIndicator(position: Int) {
		// Only five circles exist, for indices 0..4, so position 5 dims them all. For example,
		// position 2 gives the third circle alpha 1 and the rest 0.5.
		if (position >= 6) return
		for (i in 0..4) {
			val child = circlesContainer.getChildAt(i)
			(child as ImageView).alpha = if (i == position) 1f else 0.5f
		}
	}

	override fun onDestroy() {
		super.onDestroy()
		// Cancelling the MainScope also cancels a permission coroutine that is still suspended.
		viewPager.clearOnPageChangeListeners()
		cancel()
	}

	private fun finishWithAnimation() {
		finish()
		overridePendingTransition(R.anim.fade_in_transition, R.anim.fade_out_and_zoom_out_transition)
	}

	private fun setupIndicators() {
		// Four dp of horizontal padding on each side of every circle.
		val padding = org.jetbrains.anko.DimensionsKt.dip(this, 4)
		val drawableRes = R.drawable.circle_transparent_bg
		for (i in 0..4) {
			val imageView = ImageView(this)
			imageView.setImageResource(drawableRes)
			imageView.layoutParams = ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
			)
			imageView.adjustViewBounds = true
			imageView.setPadding(padding, 0, padding, 0)
			circlesContainer.addView(imageView)
		}
		selectIndicator(0)
	}

	private fun isIgnoringBatteryOptimizations2(): Boolean {
		val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
		return powerManager.isIgnoringBatteryOptimizations(packageName)
	}

	@TargetApi(Build.VERSION_CODES.M)
	private fun setupTransparentStatusBar() {
		// The second systemUiVisibility assignment replaces the first, so the final flags are
		// layout-fullscreen plus a light status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			window.statusBarColor = Color.TRANSPARENT
			window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
		}
	}

	private fun requestIgnoreBatteryOptimizations() {
		// startActivity throws if no activity handles the intent; the trace is printed and page 1
		// stays locked.
		try {
			val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
			intent.data = Uri.parse("package:$packageName")
			startActivity(intent)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	inner class GuidePageTransformer : ViewPager.PageTransformer {
		/**
		 * position is 0 for the centered page, -1 when it is fully off to the left and 1 when
		 * fully off to the right.
		 */
		override fun transformPage(view: View, position: Float) {
			val pageWidth = view.width
			val viewPagerHeader = view.findViewById<TextView>(R.id.guideTitleTV)
			val viewPagerDesc = view.findViewById<TextView>(R.id.guideContentTV)
			val viewPagerImage = view.findViewById<ImageView>(R.id.guideIV)
			// Cancels the default slide so the page stays in place while its content moves
			if (-1 < position && position < 1) {
				view.translationX = pageWidth * -position
			}
			if (-1 < position && position < 1) {
				if (position != 0.0f) {
					viewPagerHeader?.let {
						// Header, description and image move at different rates: the full width,
						// two thirds and one half. With width 900 and position 0.5 they shift 450,
						// 300 and 225 px, each at alpha 0.5. The integer division happens before
						// the multiply by position.
						it.translationX = pageWidth.toFloat() * position
						it.alpha = 1 - Math.abs(position)
					}
					viewPagerDesc?.let {
						it.translationX = pageWidth * 2 / 3 * position
						it.alpha = 1 - Math.abs(position)
					}
					viewPagerImage?.let {
						it.translationX = pageWidth / 2 * position
						it.alpha = 1 - Math.abs(position)
					}
				}
			}
		}
	}

	private inner class GuidePagerAdapter(
			fragmentManager: FragmentManager
	) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

		override fun getItem(position: Int): Fragment {
			return GuideFragment.getInstance(position)
		}

		override fun getCount(): Int {
			// Six pages, where index 5 has no indicator circle and finishes the activity when
			// selected.
			return 6
		}
	}

}
