/*
 * Host screen for the team activity list. It inflates a common layout with a toolbar, builds the
 * TeamActivityComponent that getComponent returns, and then fetches the current user from the
 * session manager. After that fetch ends, whether it succeeds or fails, the list fragment is
 * placed in the container; the toolbar is set up only when it succeeds. The fragment calls back
 * through TeamActivityListener for the user, the session manager and card opening.
 */
package com.galvatro.feature.teamActvityList.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.teamActvityList.di.components.DaggerTeamActivityComponent;
import com.galvatro.feature.teamActvityList.di.components.TeamActivityComponent;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Activity to show list of activity
 */
public class TeamActivityListActivity extends BaseActivity implements
		HasComponent<TeamActivityComponent>,
		TeamActivityFragment.TeamActivityListener {
	/**
	 * Set to this activity in onCreate and later passed to toolbar setup and card navigation.
	 */
	public Context context;
	@BindView(R.id.toolbar)
	public Toolbar mToolbar;
	/**
	 * Stays null until the session fetch succeeds; getUser and openCard pass it on as it is.
	 */
	private User currentUser;
	private Unbinder unbinder;
	private TeamActivityComponent component;

	public static Intent createIntent(Context context) {
		return new Intent(context, TeamActivityListActivity.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common);
		// Binding has to happen here because the session success callback uses mToolbar.
		unbinder = ButterKnife.bind(this);
		context = this;
		// The component is built before injection and before the fragment is added, so
		// getComponent already returns it by the time the fragment exists.
		initComponent();
		// The session manager that loadUserSession asks is one of BaseActivity's injected members.
		getApplicationComponent().inject(this);
		loadUserSession();
	}

	private void loadUserSession() {
		if (mSessionManagerService != null) {
			mSessionManagerService.fetchList(new SingleSubscriber<User>() {
				@Override
				public void onSuccess(User item) {
					currentUser = item;
                    // If the user is null, the toolbar is given organization id 0.
                    ActionBarUtil.setupToolbar(context, mToolbar, null, true, true,
                                                    null, currentUser != null ? currentUser.organizationId : 0);
					addFragment();

				}

				@Override
				public void onError(Throwable error) {
					if (EdDataConstant.enableFlag) {
						Timber.e("Unable to get user from session manager " + error.getMessage());
					}
					// The fragment is added even without a user, so getUser may return null to it.
					addFragment();
				}
			});
		}
	}

	private void initComponent() {
		component = DaggerTeamActivityComponent.builder().applicationComponent(getApplicationComponent())
				.activityModule(getActivityModule()).build();
	}

	private void addFragment() {
		// Replaces a fragment the fragment manager restored, which was created before the user loaded.
        replaceFragment(R.id.fragment_common_container,
                TeamActivityFragment.newInstance("team_activity_screen_type", false));
	}

	@Override
	public User getUser() {
		return currentUser;
	}

	@Override
	public SessionManagerService getSessionManager() {
		return mSessionManagerService;
	}

	@Override
	public void openCard(Card card, String cardType) {
		if (card != null) {
			CardNavigator.openCardNavigation(context, card, cardType, currentUser, null, mSessionManagerService);
		}
	}

	@Override
	public TeamActivityComponent getComponent() {
		return component;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinding after the superclass teardown sets the toolbar field back to null.
		if (unbinder != null)
			unbinder.unbind();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's up button closes this screen.
			case android.R.id.home:
				this.finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
}
