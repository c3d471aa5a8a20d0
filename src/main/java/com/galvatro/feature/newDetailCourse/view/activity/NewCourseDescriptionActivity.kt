/*
 * Shows a course's title in the toolbar and its HTML description in a scrollable text view.
 * onCreate reads both strings from intent extras and binds views, then requests the session user.
 * Each callback calls setupViews, which uses the user only for the toolbar's organization id,
 * falling back to 0.
 */
package com.galvatro.feature.newDetailCourse.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.util.ActionBarUtil
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

class NewCourseDescriptionActivity : BaseActivity() {

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.course_description)
    lateinit var mDescriptionView: AppCompatTextView

    private var unbinder: Unbinder? = null
    private var context: Context? = null
    private var courseTitle: String? = null
    private var description: String? = null
    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        courseTitle = intent.getStringExtra("courseTitle")
        // Both keys must be set by the caller. A missing extra leaves its field null.
        description = intent.getStringExtra("courseDescription")
        setContentView(R.layout.activity_new_course_description)
        // Binding must follow setContentView, since the bound views exist only once the layout is
        // inflated.
        unbinder = ButterKnife.bind(this)
        // The views are filled once the user lookup completes.
        loadUser()
    }

    private fun loadUser() {
        // With a null mSessionManagerService neither callback runs, so the toolbar and description
        // are never filled.
        mSessionManagerService?.fetchList(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                this@NewCourseDescriptionActivity.user = user
                setupViews()
            }

            // On error the views are still filled, without the user's organization.
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Unable to get user from session manager %s", error.message)
                }
                setupViews()
            }
        })
    }

    private fun setupViews() {
        ActionBarUtil.setupToolbar(context, mToolbar, courseTitle, true, true, null,
            user?.organizationId ?: 0)
        // ScrollingMovementMethod lets the text view scroll long descriptions by itself.
        mDescriptionView.movementMethod = ScrollingMovementMethod()
        // The description is parsed as HTML, so tags in it are rendered as styled text.
        mDescriptionView.text = Html.fromHtml(description)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent {
            // The intent carries no extras. Callers must add "courseTitle" and
            // "courseDescription", or both stay null.
            return Intent(context, NewCourseDescriptionActivity::class.java)
        }
    }
}
