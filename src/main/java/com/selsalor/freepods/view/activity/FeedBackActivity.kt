/*
 * Shows a paged list of feedback entries fetched as JSON over HTTP, with pull-to-refresh, scroll
 * paging and a broadcast that asks for one more page. Each load runs on a new thread: it appends
 * an offset to feedbackUrl, reads "code" and "data" with Gson, builds FeedbackItem objects, and
 * posts the list and view changes to handler. feedbackList and feedbackAdapter change only inside
 * those posts. initView must run first, because it creates handler and the list before
 * setupFeedbackList attaches the listeners, starts the first page and registers the receiver that
 * onDestroy unregisters. A nonzero code or any exception goes to showError.
 */
package com.selsalor.freepods.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonParser
import com.selsalor.freepods.R
import com.selsalor.freepods.network.error.ErrorMessages
import com.selsalor.freepods.databinding.FeedBackBinding
import com.selsalor.freepods.model.FeedbackItem
import com.selsalor.freepods.feedback.adapter.FeedbackAdapter
import com.selsalor.freepods.base.BaseActivity
import com.selsalor.freepods.ui.dialog.MessageDialogFragment
import com.selsalor.freepods.util.HttpClient
import com.selsalor.freepods.util.Toasts
import com.selsalor.freepods.view.widget.listener.OnLoadMoreListener

class FeedBackActivity : BaseActivity() {

    private lateinit var binding: FeedBackBinding
    /**
     * Created in initView with no Looper argument, so it posts to the thread that ran initView;
     * every UI change from the worker threads goes through it.
     */
    private lateinit var handler: Handler
    private lateinit var loadMoreListener: OnLoadMoreListener
    /**
     * Its size doubles as the paging offset, so it must hold exactly the entries fetched since the
     * last load from offset 0.
     */
    private lateinit var feedbackList: MutableList<FeedbackItem>
    /**
     * Every request appends a decimal offset to the end of this string.
     */
    private var feedbackUrl = "http://api.example:9000/feedback?limit=29&offset="
    private lateinit var feedbackAdapter: FeedbackAdapter
    private lateinit var broadcastManager: LocalBroadcastManager

    override fun initView(bundle: Bundle?) {
        binding = getBinding<FeedBackBinding>()
        // The layout calls showFeedbackDialog on this object; it is a nested class, so it holds no
        // reference to the activity.
        binding.clickListener = FeedbackDialogOpener()
        handler = Handler()
        feedbackList = ArrayList()
        setupToolbar()
        setupFeedbackList()
    }

    override fun getLayoutId(): Int = R.layout.feed_back

    // Click handler bound in the layout; opens the feedback dialog.
    class FeedbackDialogOpener {
        /**
         * The cast throws ClassCastException unless the view's context is an AppCompatActivity;
         * the dialog is added to that activity's fragment manager under the tag "dialog".
         */
        fun showFeedbackDialog(view: View) {
            val dialog = MessageDialogFragment()
            dialog.show((view.context as AppCompatActivity).supportFragmentManager, "dialog")
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)

        // The !! holds because setSupportActionBar was called on the line above with a toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupFeedbackList() {
        loadMoreListener = object : OnLoadMoreListener() {
            override fun onLoadMore(visibleItemCount: Int, totalItemCount: Int) {

                // A new thread for each call, so overlapping calls can request the same offset
                // twice.
                Thread(Runnable {
                    try {
                        handler.post {
                            binding.llLoadMore.visibility = View.VISIBLE
                        }

                        // The current list size is used as the paging offset.
                        with(feedbackList.size) {
                            val url = feedbackUrl + this
                            val response = HttpClient.factory.get(url)
                            val o = JsonParser.parseString(response?.body()?.string())
                            // Code 0 means success; any other value is passed to
                            // ErrorMessages.getMessage for the toast text.
                            val code = o.asJsonObject.get("code")

                            if (code.asInt == 0) {
                                val data = o.asJsonObject.get("data")
                                // Parsed on this thread; the shown list changes only on the main
                                // thread below, where the adapter is told at once.
                                val items = ArrayList<FeedbackItem>()
                                data.asJsonArray.forEach {
                                    val item = it.asJsonObject
                                    items.add(
                                        FeedbackItem(
                                            item.get("id").asInt,
                                            item.get("content").asString,
                                            item.get("response").asString,
                                            item.get("phone_model").asString
                                        )
                                    )
                                }
                                handler.post {
                                    feedbackList.addAll(items)
                                    feedbackAdapter.notifyDataSetChanged()
                                    // this is the size read before the request. If the page adds
                                    // nothing, the size stays equal to it: 40 before and 40 after
                                    // shows no_more, while 40 before and 60 after shows load_more.
                                    binding.tvLoadmore.text = if (this == feedbackList.size) getString(R.string.no_more) else getString(
                                        R.string.load_more
                                    )
                                }

                                // The footer is hidden 1000 ms later, so the loading footer stays
                                // visible for at least that long.
                                handler.postDelayed({
                                    // Runs even when the page was empty, so the footer always
                                    // disappears after the delay.
                                    binding.llLoadMore.visibility = View.GONE
                                }, 1000)
                            }else{
                                // showError also hides the footer at once, so the delayed hide
                                // above is not needed on this path.
                                showError(ErrorMessages.getMessage(code.asInt))
                            }
                        }
                    } catch (e: Exception) {
                        // Any network or JSON failure, including a missing field, ends here.
                        e.printStackTrace()
                        showError(getString(R.string.error_occurred))
                    }

                }).start()
            }
        }

        // The counts passed to onLoadMore are not used; only the list size decides what is
        // fetched.
        binding.rvFeedback.addOnScrollListener(loadMoreListener)

        // The spinner is cleared when the first page loads or fails.
        binding.swFeedback.isRefreshing = true

        // First page, always from offset 0, loaded into the list that initView left empty.
        Thread(Runnable {
            try {
                val url = feedbackUrl + 0
                val response = HttpClient.factory.get(url)
                val o = JsonParser.parseString(response?.body()?.string())
                val code = o.asJsonObject.get("code")

                if (code.asInt == 0) {
                    val data = o.asJsonObject.get("data")
                    val items = ArrayList<FeedbackItem>()
                    data.asJsonArray.forEach {
                        val item = it.asJsonObject
                        items.add(
                            FeedbackItem(
                                item.get("id").asInt,
                                item.get("content").asString, item.get("response").asString,
                                item.get("phone_model").asString
                            )
                        )
                    }
                    handler.post {
                        feedbackList.addAll(items)
                        // this inside the Runnable lambda is the activity itself. Until this post
                        // runs, feedbackAdapter is uninitialized.
                        feedbackAdapter =
                            FeedbackAdapter(applicationContext, feedbackList, this)
                        binding.rvFeedback.adapter = feedbackAdapter
                        feedbackAdapter.notifyDataSetChanged()
                        binding.swFeedback.isRefreshing = false
                    }
                }else{
                    showError(ErrorMessages.getMessage(code.asInt))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showError(getString(R.string.error_occurred))
            }
        }).start()

        // A refresh fetches offset 0 again but leaves the old entries in place until its result
        // arrives.
        binding.swFeedback.setOnRefreshListener {
            Thread(Runnable {
                try {
                    val url = feedbackUrl + 0
                    val response = HttpClient.factory.get(url)
                    val o = JsonParser.parseString(response?.body()?.string())
                    val code = o.asJsonObject.get("code")

                    if (code.asInt == 0) {
                        val data = o.asJsonObject.get("data")
                        val items = ArrayList<FeedbackItem>()
                        data.asJsonArray.forEach {
                            val item = it.asJsonObject
                            items.add(
                                FeedbackItem(
                                    item.get("id").asInt,
                                    item.get("content").asString, item.get("response").asString,
                                    item.get("phone_model").asString
                                )
                            )
                        }
                        handler.post {
                            // The old entries are replaced only now, so the refreshed list starts
                            // again at offset 0 and a failed refresh keeps them.
                            feedbackList.clear()
                            feedbackList.addAll(items)
                            // Each refresh creates a new adapter over the same feedbackList
                            // instance.
                            feedbackAdapter =
                                FeedbackAdapter(applicationContext, feedbackList, this)
                            binding.rvFeedback.adapter = feedbackAdapter
                            feedbackAdapter.notifyDataSetChanged()
                            binding.swFeedback.isRefreshing = false
                        }
                    }else{
                        showError(ErrorMessages.getMessage(code.asInt))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showError(getString(R.string.error_occurred))
                }
            }).start()
        }
        // Registered last, after the list and its listeners exist, because the receiver leads to
        // loadMore.
        registerResultReceiver()
    }

    /**
     * Called only from resultReceiver. It repeats the scroll path step for step, except that it
     * checks the adapter first.
     */
    private fun loadMore(){
        Thread(Runnable {
            try {
                handler.post {
                    binding.llLoadMore.visibility = View.VISIBLE
                }

                // The size is read on the worker thread, before the request, and stays fixed as
                // this for the whole block.
                with(feedbackList.size) {
                    val url = feedbackUrl + this
                    val response = HttpClient.factory.get(url)
                    val o = JsonParser.parseString(response?.body()?.string())
                    val code = o.asJsonObject.get("code")

                    if (code.asInt == 0) {
                        val data = o.asJsonObject.get("data")
                        val items = ArrayList<FeedbackItem>()
                        data.asJsonArray.forEach {
                            val item = it.asJsonObject
                            items.add(
                                FeedbackItem(
                                    item.get("id").asInt,
                                    item.get("content").asString,
                                    item.get("response").asString,
                                    item.get("phone_model").asString
                                )
                            )
                        }
                        handler.post {
                            feedbackList.addAll(items)
                            // The broadcast may come before the first page set the adapter.
                            if (::feedbackAdapter.isInitialized) feedbackAdapter.notifyDataSetChanged()
                            // Same rule as on the scroll path: if the size did not grow, no_more
                            // is shown.
                            binding.tvLoadmore.text = if (this == feedbackList.size) getString(
                                R.string.no_more
                            ) else getString(
                                R.string.load_more
                            )
                        }

                        // Hides the footer a second after the append is posted, unless showError
                        // has already hidden it.
                        handler.postDelayed({
                            binding.llLoadMore.visibility = View.GONE
                        }, 1000)
                    }else{
                        // On a nonzero code nothing is appended, so the next request uses the same
                        // offset.
                        showError(ErrorMessages.getMessage(code.asInt))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showError(getString(R.string.error_occurred))
            }

        }).start()

    }

    /** Shows a failed load on the main thread and ends its spinner and loading footer. */
    private fun showError(message: String) {
        // The callers are worker threads, so the toast and view changes are posted to handler.
        // Both the refresh spinner and the footer are cleared whichever load failed.
        handler.post {
            Toasts.companion.showShortToast(message)
            binding.swFeedback.isRefreshing = false
            binding.llLoadMore.visibility = View.GONE
        }
    }

    private val resultReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing "result" extra counts as false and is ignored.
            if (intent.getBooleanExtra("result", false)) {
                // The new Handler is bound to the thread that runs onReceive. Posting moves
                // loadMore until after onReceive returns, and loadMore then starts its own worker
                // thread.
                Handler().post(object : Runnable {
                    override fun run() {
                        loadMore()
                    }
                })
            }
        }
    }

    private fun registerResultReceiver() {
        // The manager comes from the application context, so the registration lasts until
        // onDestroy removes it.
        broadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        val intentFilter = IntentFilter()
        // Only broadcasts sent with this exact action string reach resultReceiver.
        intentFilter.addAction("pride")
        broadcastManager.registerReceiver(resultReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the manager from holding resultReceiver, which refers to this
        // activity, after it is destroyed. Worker threads still running can post to handler after
        // this point.
        broadcastManager.unregisterReceiver(resultReceiver)
    }


}
