// Stand-in for the Kotlin Android Extensions synthetic properties of the layout
// ipsdk_application_list_fragment (the compiler plugin no longer exists): each property is the
// view of the fragment whose id has the property's name. The types are platform types, as the
// plugin's were, so both `x.` and `x?.` read as they did.
package kotlinx.android.synthetic.main.ipsdk_application_list_fragment

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

val Fragment.swipe_to_refresh get() = SyntheticViews.find<SwipeRefreshLayout>(this, "swipe_to_refresh")

val Fragment.rv_applicationList get() = SyntheticViews.find<RecyclerView>(this, "rv_applicationList")

val Fragment.btn_applicationPage_continue get() = SyntheticViews.find<View>(this, "btn_applicationPage_continue")

val Fragment.progress_bar get() = SyntheticViews.find<ProgressBar>(this, "progress_bar")

val Fragment.no_application_available get() = SyntheticViews.find<View>(this, "no_application_available")

val Fragment.tv_applicationItemPage_applicationDesc get() = SyntheticViews.find<View>(this, "tv_applicationItemPage_applicationDesc")
