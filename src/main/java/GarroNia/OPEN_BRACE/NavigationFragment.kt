package GarroNia.OPEN_BRACE

import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.player.sdk.R
import org.talroro.sdk.util.CommonUtil

/**
 * Base fragment with helpers for fragment transactions on the host activity's manager, plus toast
 * and alert-dialog display. Most helpers go through requireActivity() or requireContext(), so they
 * must be called while the fragment is attached or they throw IllegalStateException. The
 * transaction helpers differ in add versus replace, whether a back stack entry is recorded, and
 * whether the commit tolerates state loss, so callers choose by those traits.
 */
open class NavigationFragment : Fragment() {
    /**
     * Cached by getScreenSize and zero until it runs.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Returns height first, then width, in pixels; for example, a 1080x1920 portrait screen gives
     * [1920, 1080].
     */
    private fun getScreenSize(): IntArray {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        screenHeight = metrics.heightPixels
        screenWidth = metrics.widthPixels
        return intArrayOf(screenHeight, screenWidth)
    }

    fun popBackStack(
        fragment: Fragment?,
        fragmentTag: String?,
        backStackStateName: String?
    ) {
        // Pops the top entry of the activity's manager asynchronously, once pending transactions
        // run.
        requireActivity().supportFragmentManager.popBackStack()
    }

    fun popChildBackStack(
        fragment: Fragment?,
        fragmentTag: String?,
        backStackStateName: String?
    ) {
        // Does the same on this fragment's own child manager.
        childFragmentManager.popBackStack()
    }

    fun replaceFragment(containerViewId: Int, fragment: Fragment, fragmentName: String?) {
        // Adds on top of whatever the container holds, so the previous fragment stays beneath it.
        // The back stack entry name is fragment.tag read before the commit, so for a fragment not
        // yet added it is null, not fragmentName.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .add(containerViewId, fragment, fragmentName)
            .addToBackStack(fragment.tag)
            .commit()
    }


    fun addFragment(containerViewId: Int, fragment: Fragment?, fragmentTag: String?) {
        val fragmentTransaction: FragmentTransaction =
            requireActivity().supportFragmentManager.beginTransaction()
        // The fragment must be non-null or !! throws. commitAllowingStateLoss lets this run after
        // the activity has saved its state, at the cost of the transaction possibly being lost on
        // restore.
        fragmentTransaction.replace(containerViewId, fragment!!, fragmentTag)
            .addToBackStack(fragmentTag).commitAllowingStateLoss()
    }

    fun addFragmentNoBackStack(containerViewId: Int, fragment: Fragment?, fragmentTag: String?) {
        val fragmentTransaction: FragmentTransaction =
            requireActivity().supportFragmentManager.beginTransaction()
        // Performs the same replace with no back stack entry, so Back cannot return to the
        // fragment it replaced.
        fragmentTransaction.replace(containerViewId, fragment!!, fragmentTag)
            .commitAllowingStateLoss()
    }

    fun showFragment(containerViewId: Int, frag: Fragment) {
        val fragmentTransaction: FragmentTransaction =
            requireActivity().supportFragmentManager.beginTransaction()
        val fragment = requireActivity().supportFragmentManager.findFragmentById(
            containerViewId
        )
        // Same class as the shown fragment means a replace without a back stack entry: showing A
        // over A adds nothing to Back, while showing B over A records an entry and Back returns to
        // A.
        if (fragment != null && fragment.javaClass == frag.javaClass
        ) {
            fragmentTransaction.replace(containerViewId, frag)
                .commit()
        } else {
            fragmentTransaction.replace(containerViewId, frag).addToBackStack(null).commit()
        }
    }


    fun replaceFragmentClearingBackStack(containerViewId: Int, fragment: Fragment, fragmentName: String?) {
        // Pops only the top entry, synchronously, before adding the new fragment. The manager is
        // taken first: the popped entry may be this fragment, which is then no longer attached.
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.popBackStackImmediate()
        fragmentManager
            .beginTransaction()
            .add(containerViewId, fragment, fragmentName)
            .addToBackStack(null)
            .commit()
    }

    open fun onReady() {
    }


    fun showToast(content: String) {
        Toast.makeText(requireContext(), content, Toast.LENGTH_SHORT).show()
    }


    open fun onDetached() {

    }

    fun showError(error: String?) {
        val errorMsg: String
        // A given message is shown as is. Only a null one falls back to the network check: null
        // while offline gives the no-internet text, and null while online gives the generic text.
        if (error != null) {
            errorMsg = error
            CommonUtil.showAlertDialog(requireActivity(), errorMsg)

        } else if (!AndroidUtils.isNetworkAvailable(requireActivity())) {
            errorMsg = getString(R.string.no_internet_message)
            CommonUtil.showAlertDialog(requireActivity(), errorMsg)

        } else {
            errorMsg = getString(R.string.some_thing_went_wrong)
            CommonUtil.showAlertDialog(requireActivity(), errorMsg)

        }
    }

    fun swapFragment(containerViewId: Int, fragment: Fragment, fragmentName: String?) {
        val fragmentToBeRemovedTag: String? = fragment.tag
        val fragmentTransaction =
            requireActivity().supportFragmentManager.beginTransaction()
        // Finds the fragment to remove by the incoming fragment's current tag; a fragment must
        // exist under that tag, as !! throws otherwise.
        val fragmentToBeRemoved =
            requireActivity().supportFragmentManager.findFragmentByTag(fragmentToBeRemovedTag)
        fragmentTransaction.remove(fragmentToBeRemoved!!)
            .add(containerViewId, fragment, fragmentName)
            .addToBackStack(fragmentToBeRemovedTag)
            .commit()
    }


    fun addFragmentToContainer(targetFragment: Fragment?, className: String?) {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // Replaces whatever R.id.container holds, with no back stack entry; targetFragment must be
        // non-null.
        transaction.replace(R.id.container, targetFragment!!, className)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shorthand for arguments; null when none were set.
     */
    val args: Bundle?
        get() = arguments
}
