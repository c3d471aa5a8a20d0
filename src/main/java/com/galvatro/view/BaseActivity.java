package com.galvatro.view;

import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galvatro.GalvaTroApplication;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.components.DaggerActivityComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.home.presenter.GetInitialSearchResultPresenter;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.DownloadProjectAttachmentService;
import com.galvatro.service.PDFViewerService;
import com.galvatro.util.PresentationUtility;

import javax.inject.Inject;

/**
 * Base of every screen: the navigators, session and download services the screens share (injected
 * through the application component when the screen is created), the Dagger components, fragment placement, short messages, and the
 * device-credential app lock.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_APP_LOCK = 7001;
    private static final int REQUEST_CODE_SAVE_ATTACHMENT = 7002;
    private static final String STATE_PENDING_ATTACHMENT_URL = "pending_attachment_url";
    private static final String STATE_PENDING_ATTACHMENT_NAME = "pending_attachment_name";

    /** The attachment waiting for the document the user picks to save it in. */
    private String pendingAttachmentUrl;
    private String pendingAttachmentName;

    @Inject
    public BaseNavigator mBaseNavigator;
    @Inject
    public OnBoardingNavigator mOnBoardingNavigator;
    @Inject
    public ProfileNavigator mProfileNavigator;
    @Inject
    public VideoNavigator mVideoNavigator;
    @Inject
    public CardNavigator mCardNavigator;
    @Inject
    public CourseNavigator mCourseNavigator;
    @Inject
    public DiscoverNavigator mDiscoverNavigator;
    @Inject
    public SessionManagerService mSessionManagerService;
    @Inject
    public SessionRequest mSessionUseCase;
    @Inject
    public RestApiServiceRequest mRestApiServiceRequestUseCase;
    @Inject
    public GetAccessToken mGetAccessTokenUseCase;
    @Inject
    public PDFViewerService mPDFViewerService;
    @Inject
    public DownloadManagerService mDownloadManagerService;
    @Inject
    public GetOnBoardingInitialData mGetOnBoardingInitialDataRequest;
    @Inject
    public GetInitialSearchResultPresenter mGetInitialSearchResultPresenter;

    /**
     * The card-actions sheet the screen has open, kept here so the shared sheet action handling
     * can reach it; subclasses assign it before show().
     */
    public CustomBottomSheetDialog customBottomSheetDialog;

    private ActivityComponent activityComponent;
    private AppLockSecurityInterface appLockSecurityInterface;

    /**
     * Told when the user has passed the app lock.
     */
    public interface AppLockSecurityInterface {
        void onAppUnlocked();
    }

    public ApplicationComponent getApplicationComponent() {
        return GalvaTroApplication.getApplicationComponent();
    }

    public ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * Built once per activity, on first use.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .build();
        }
        return activityComponent;
    }

    /**
     * Adds the fragment to the container. Nothing happens for a null fragment or once the
     * activity's state is saved.
     */
    public void addFragment(int containerViewId, Fragment fragment) {
        if (fragment == null || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(containerViewId, fragment).commit();
    }

    /**
     * Puts the fragment in place of whatever the container shows. Nothing happens for a null
     * fragment or once the activity's state is saved.
     */
    public void replaceFragment(int containerViewId, Fragment fragment) {
        if (fragment == null || getSupportFragmentManager().isStateSaved()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

    /**
     * A short toast; a null or empty message shows nothing.
     */
    public void showMessage(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Downloads an attachment chosen in a card's bottom sheet (or a project submission's file): the
     * user picks the document to save it in (named and typed after the file), and
     * DownloadProjectAttachmentService writes the file at url into it; nothing for a null url.
     */
    public void handleBottomSheetResult(String url, String mimeType, String fileName) {
        if (url == null || url.isEmpty()) {
            return;
        }
        pendingAttachmentUrl = url;
        pendingAttachmentName = fileName;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeType != null && !mimeType.isEmpty() ? mimeType : "*/*");
        if (fileName != null) {
            intent.putExtra(Intent.EXTRA_TITLE, fileName);
        }
        try {
            startActivityForResult(intent, REQUEST_CODE_SAVE_ATTACHMENT);
        } catch (ActivityNotFoundException e) {
            // No document picker on the device; the sheet simply closes.
        }
    }

    /**
     * The app came back from the background: the app lock is asked for again when the user has
     * biometric/device-credential lock on.
     */
    public void handleAppReturnedFromBackground() {
        if (PresentationUtility.isBiometricAuthEnabled(this)) {
            startAppLockVerification();
        }
    }

    public void setAppLockSecurityInterface(AppLockSecurityInterface appLockSecurityInterface) {
        this.appLockSecurityInterface = appLockSecurityInterface;
    }

    /**
     * Asks for the device credential (PIN, pattern, password or biometric). A device without a
     * secure lock screen counts as unlocked at once; a cancelled check closes the screen.
     */
    public void startAppLockVerification() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        Intent intent = keyguardManager != null && keyguardManager.isDeviceSecure()
                ? keyguardManager.createConfirmDeviceCredentialIntent(null, null)
                : null;
        if (intent == null) {
            onAppUnlocked();
        } else {
            startActivityForResult(intent, REQUEST_CODE_APP_LOCK);
        }
    }

    private void onAppUnlocked() {
        if (appLockSecurityInterface != null) {
            appLockSecurityInterface.onAppUnlocked();
        }
    }

    /**
     * Every screen gets the shared fields above from the application component before its own
     * onCreate goes on (many screens use the navigators and the session service without injecting
     * themselves). The session manager answers through the session use case injected beside it,
     * handed over here as the app's other users of the service do.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pendingAttachmentUrl = savedInstanceState.getString(STATE_PENDING_ATTACHMENT_URL);
            pendingAttachmentName = savedInstanceState.getString(STATE_PENDING_ATTACHMENT_NAME);
        }
        getApplicationComponent().inject(this);
        if (mSessionManagerService != null && mSessionUseCase != null) {
            mSessionManagerService.setUseCase(mSessionUseCase);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PENDING_ATTACHMENT_URL, pendingAttachmentUrl);
        outState.putString(STATE_PENDING_ATTACHMENT_NAME, pendingAttachmentName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SAVE_ATTACHMENT && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startService(new Intent(this, DownloadProjectAttachmentService.class)
                    .putExtra(DownloadProjectAttachmentService.EXTRA_URL_PATH, pendingAttachmentUrl)
                    .putExtra(DownloadProjectAttachmentService.EXTRA_FILE_NAME, pendingAttachmentName)
                    .putExtra(DownloadProjectAttachmentService.EXTRA_URI, data.getData().toString()));
        }
        if (requestCode == REQUEST_CODE_APP_LOCK) {
            if (resultCode == RESULT_OK) {
                onAppUnlocked();
            } else {
                finishAffinity();
            }
        }
    }
}
