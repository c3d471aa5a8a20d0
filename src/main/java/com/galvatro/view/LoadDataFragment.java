/*
 * Base fragment for screens that load data. It shows and hides a bound progress overlay and retry
 * panel, keeps the activity's title-bar progress indicator in step, and logs each call when
 * EdDataConstant.enableFlag is set. The view fields are filled by LoadDataFragment_ViewBinding and
 * cleared on unbind, so every view access is null-checked. colorIndex, set by showSkillLimit or
 * setOrganizationId, picks the progress tint on screens that are neither the launcher nor a login
 * screen.
 */
package com.galvatro.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.util.PresentationUtility;

import timber.log.Timber;

public class LoadDataFragment extends BaseFragment {
    @BindView(R.id.progress_bar_layout)
    public RelativeLayout mProgressBarLayout;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    @BindView(R.id.rl_retry)
    public RelativeLayout mRetryButtonLayout;

    @BindColor(R.color.white)
    public int mWhiteColor;
    @BindColor((R.color.pacific_blue))
    public int mPacificBlue;

    /**
     * Zero until one of the setters runs. Only showLoading reads it, to look up the organization's
     * primary color.
     */
    public int colorIndex;

    public void hideLoading() {
        if(EdDataConstant.enableFlag) {
            Timber.d("called  hideLoading!");
        }
        try {
            if (mProgressBarLayout != null) {
                mProgressBarLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // Unlike most logging here, this is logged even when enableFlag is off.
            Timber.e("Exception when trying to hide loading ==>> " + ex);
        }

        Activity activity = getActivity();
        if (activity != null) {
            // This runs outside the try, so the activity indicator is cleared even if hiding the
            // layout failed.
            activity.setProgressBarIndeterminateVisibility(false);
        }
    }

    /**
     * Returns the application context, not the activity, so it outlives the screen. Returns null
     * once the fragment is detached.
     */
    public Context getViewContext() {
        if(EdDataConstant.enableFlag) {
            Timber.d("called  getViewContext!");
        }
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getApplicationContext();
        } else {
            return null;
        }
    }

    public void showOfflineError() {
        if(EdDataConstant.enableFlag) {
            Timber.d("called  showOfflineError ==>> ");
        }
    }

    /**
     * The base layout has no empty view, so these only log; screens with one override them.
     */
    public void showEmptyState() {
        if(EdDataConstant.enableFlag) {
            Timber.d("called  showEmptyState!");
        }
    }

    public void hideEmptyState() {
        if(EdDataConstant.enableFlag) {
            Timber.d("called  hideEmptyState!");
        }
    }

    public void hideRetry() {
        if(EdDataConstant.enableFlag) {
            Timber.d("called  hideRetry!");
        }
        try {
            if (mRetryButtonLayout != null) {
                mRetryButtonLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception when trying to hide retry ==>>" + ex);
            }
        }
    }

    /**
     * Only records colorIndex; nothing is redrawn until the next showLoading.
     */
    public void showSkillLimit(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    /**
     * The organization of the screen, once known: showLoading tints by it (as showSkillLimit).
     */
    public void setOrganizationId(int orgId) {
        this.colorIndex = orgId;
    }

    /**
     * Makes the retry panel visible rather than leaving the screen; hideRetry undoes it.
     */
    public void navigateBack() {
        if(EdDataConstant.enableFlag) {
            Timber.d("called  showRetry!");
        }
        try {
            if (mRetryButtonLayout != null) {
                mRetryButtonLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            if(EdDataConstant.enableFlag) {
                Timber.e("Exception when trying to show retry: " + ex);
            }
        }
    }

    public void showMessageToast(String errorMessage) {
        if(EdDataConstant.enableFlag) {
            Timber.d("called showError!");
            Timber.d("errormessage ==>" + errorMessage);
        }
        // Display is left to the inherited showMessage.
        showMessage(errorMessage);
    }

    public void showLoading() {
        if(EdDataConstant.enableFlag) {
            Timber.d("called  showLoading!");
        }
        try {
            if (mProgressBar != null) {
                // LauncherActivity and login screens always get the fixed pacific blue tint. Every
                // other screen uses the organization color for colorIndex.
                if (getActivity() instanceof LauncherActivity) {
                    mProgressBar.getIndeterminateDrawable().setColorFilter(mPacificBlue, PorterDuff.Mode.SRC_IN);
                } else {
                    if (PresentationUtility.isLoginScreen(getActivity())) {
                        mProgressBar.getIndeterminateDrawable().setColorFilter(mPacificBlue, PorterDuff.Mode.SRC_IN);
                    } else {
                        // Color.parseColor throws on a string it cannot parse. The catch then
                        // skips making the overlay visible below, though the activity indicator is
                        // still turned on after the try.
                        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(getActivity(), colorIndex)), PorterDuff.Mode.SRC_IN);
                    }
                }
            }

            if (mProgressBarLayout != null) {
                mProgressBarLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            Timber.e("Exception when trying to showLoading ==>> " + ex.getMessage());
        }

        Activity activity = getActivity();
        if (activity != null) {
            activity.setProgressBarIndeterminateVisibility(true);
        }
    }
}
