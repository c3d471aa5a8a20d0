// Stand-in for the view properties that the Kotlin Android Extensions plugin (gone since Kotlin 1.8)
// generated for layout ipsdk_application_list_fragment: each reads the fragment's view by id.
@file:Suppress("ObjectPropertyName")

package kotlinx.android.synthetic.main.ipsdk_application_list_fragment

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.player.sdk.R

private fun <T : android.view.View> Fragment.viewById(id: Int): T? = view?.findViewById(id)

val Fragment.swipe_to_refresh: SwipeRefreshLayout? get() = viewById(R.id.swipe_to_refresh)
val Fragment.rv_applicationList: RecyclerView get() = viewById(R.id.rv_applicationList)!!
val Fragment.btn_applicationPage_continue: AppCompatButton get() = viewById(R.id.btn_applicationPage_continue)!!
val Fragment.progress_bar: ProgressBar? get() = viewById(R.id.progress_bar)
val Fragment.no_application_available: AppCompatTextView? get() = viewById(R.id.no_application_available)
val Fragment.tv_applicationItemPage_applicationDesc: AppCompatTextView? get() = viewById(R.id.tv_applicationItemPage_applicationDesc)
