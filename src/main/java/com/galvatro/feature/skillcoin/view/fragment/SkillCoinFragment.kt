/*
 * Shows the user's skill coin wallet: the balance, a set of recharge options to pick from, and a
 * paged list of payment transactions. Two injected presenters drive it: the skill coin presenter
 * loads the balance, recharge list and transaction pages, and the payment presenter reports
 * transaction events. Each load answers through one of the view callbacks here. Paging relies on
 * three fields (offset, loadingMore and the request flag) and on a scroll listener on the outer
 * nested scroll view. Presenters are attached in onActivityCreated, after the views are bound, and
 * released in onDestroyView before unbinding.
 */
package com.galvatro.feature.skillcoin.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.domain.model.PaymentNewTransaction
import com.galvatro.domain.model.PaymentTransactionSummary
import com.galvatro.domain.model.Recharge
import com.galvatro.domain.model.User
import com.galvatro.domain.model.WalletBalance
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout
import com.galvatro.feature.payment.presenter.PaymentPresenter
import com.galvatro.feature.payment.view.PaymentView
import com.galvatro.feature.skillcoin.components.SkillCoinComponent
import com.galvatro.feature.skillcoin.presenter.SkillCoinPresenter
import com.galvatro.feature.skillcoin.view.SkillCoinView
import com.galvatro.feature.skillcoin.view.adapter.TransactionSummaryAdapter
import com.galvatro.feature.skillcoin.view.adapter.WalletRechargeAdapter
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

import javax.inject.Inject

class SkillCoinFragment : LoadDataFragment(), SkillCoinView, PaymentView {

    companion object{
        const val progressLabel = "progress"
        fun newInstance():SkillCoinFragment = SkillCoinFragment()
    }

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeListLayout: SwipeRefreshLayout

    @BindView(R.id.skill_coin_rv)
    lateinit var mSkillCoinRecyclerView: RecyclerView

    @BindView(R.id.amount_to_pay_container)
    lateinit var mAmountToPayContainer: ConstraintLayout

    @BindView(R.id.amount_to_pay_text_view)
    lateinit var mAmountToPayTextView: AppCompatTextView

    @BindView(R.id.add_skill_coins_button)
    lateinit var mAddSkillCoinToWalletButton: AppCompatButton

    @BindView(R.id.nested_scroll)
    lateinit var mNestedScrollView: CustomNestedScrollView

    @BindView(R.id.no_transactions_label)
    lateinit var mEmptyMsg: AppCompatTextView

    @BindView(R.id.coordinatorLayout_skillCoinFragment_parent)
    lateinit var mCoordinatorLayoutParent: CoordinatorLayout

    @BindString(R.string.purchase_from_web_message)
    lateinit var mPurchaseFromWebMessage: String

    @BindString(R.string.ok)
    lateinit var mOkLabel: String

    @BindString(R.string.transaction_error_title_label)
    lateinit var mTransactionErrorTitleLabel: String

    @BindString(R.string.transaction_error_description_label)
    lateinit var mTransactionErrorDescriptionLabel: String

    @Inject
    lateinit var mSkillCoinPresenter: SkillCoinPresenter

    @BindView(R.id.wallet_balance_text_view)
    lateinit var mWalletBalanceTextView: AppCompatTextView

    @BindView(R.id.wallet_recharge_list_layout)
    lateinit var mWalletRechargeListLayout: CloudTagLayout

    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable
    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable
    @BindDrawable(R.drawable.blue_white_bg)
    lateinit var mDefaultButtonColorBg: Drawable
    @BindDrawable(R.drawable.card_create_post_button_unselected)
    lateinit var mCardCreatePostButtonUnselectedBg: Drawable

    /**
     * Fills the CloudTagLayout with recharge option views rather than a RecyclerView; it starts
     * with an empty list that showRechargeList later replaces.
     */
    var walletRechargeAdapter: WalletRechargeAdapter? = null
    private var transactionSummaryAdapter: TransactionSummaryAdapter? = null

    /**
     * Set to the host activity in onCreate and passed to the dialog, colour and network helpers.
     */
    private var context: Context? = null
    /**
     * Stays null when the host activity does not implement SkillCoinListener, which leaves user
     * null too.
     */
    private var listener: SkillCoinListener? = null
    private var unbinder: Unbinder? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * The recharge the user picked, or null; updatePaymentViews enables the add button and shows
     * the amount only while this is set.
     */
    private var selectedRecharge: Recharge? = null
    private var transactionToken: String? = null
    private var clientToken: String? = null
    @Inject
    lateinit var mPaymentPresenter: PaymentPresenter

    /**
     * Resolved in onCreateView before initViews, because createButtonBackground tints the button
     * with it.
     */
    private var themeColor = 0
    private var fullRefresh = false
    private  val pageSize = 10
    /**
     * Count of transactions already shown, used as the offset of the next page request; reset to 0
     * by refreshData so the next response replaces the list.
     */
    private var offset = 0
    private var hasMorePages = true
    /**
     * Guards the scroll listener against duplicate page requests: set true when a page is
     * requested, cleared when a page or its error arrives.
     */
    private var loadingMore = false
    private var user: User? = null
    /**
     * Runs after onCreateView, so all bound views exist before the presenters are attached and can
     * deliver results.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupDependencies()
    }

    @OnClick(R.id.add_skill_coins_button)
    fun onClickAddSkillCoinsButton() {
        // With no user the organization id falls back to 0, as it does for every
        // organization-dependent call here.
        DialogBuilderUtil.showAlertDialog(context,
            null,
            mPurchaseFromWebMessage,
            "OK",
            null,
            null,
            null,
            false,
            user?.organizationId ?: 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stored once here and reused for the life of the fragment.
        context = activity

        if (activity is SkillCoinListener) {
            listener = activity as SkillCoinListener
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.skill_coin_fragment, container, false)
        unbinder = ButterKnife.bind(this, view)

        // User must be read before the theme colour and adapters are built, since both depend on
        // it.
        listener?.let {
            user = it.getUser()
        }
        // Must run before initViews, because createButtonBackground reads themeColor.
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))

        initViews()
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0)))

        // Without a connection the refresh indicator is just stopped
        mSwipeListLayout.setOnRefreshListener {
            if (!SystemUtil.isNetworkAvailable(context)) {
                onRetryRequested()
                stopRefreshing()
            } else {
                refreshData()
            }
        }


        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending requests are cancelled and the payment presenter released before ButterKnife
        // unbinds the views, so no late callback reaches an unbound view.
        mSkillCoinPresenter.cancelRequests()
        mPaymentPresenter.destroy()
        unbinder?.unbind()
    }

    /**
     * Order matters: injection fills both presenter fields, both presenters get this view, and
     * only then is the first load started.
     */
    private fun setupDependencies() {
        val component = getComponent(SkillCoinComponent::class.java)
        component.inject(this)
        mSkillCoinPresenter.attachView(this)
        mPaymentPresenter.setView(this)
        loadInitialData()
    }

    /**
     * If user is null the transaction adapter is never created, and every later call on it becomes
     * a no-op through the safe calls.
     */
    private fun setupRecyclerViews() {
        walletRechargeAdapter = WalletRechargeAdapter(requireContext(),
            mWalletRechargeListLayout,
            ArrayList(), user)
        walletRechargeAdapter?.setItemClickListener(onItemClickListener)
        mSkillCoinRecyclerView.layoutManager = WrapContentLinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
            canScrollVertically()
        }

        transactionSummaryAdapter = user?.let {
            TransactionSummaryAdapter(requireContext(),
                mSkillCoinRecyclerView,
                ArrayList(),
                it)
        }
        mSkillCoinRecyclerView.adapter = transactionSummaryAdapter
        // Nested scrolling is turned off so the outer NestedScrollView does the scrolling and its
        // listener drives paging.
        mSkillCoinRecyclerView.isNestedScrollingEnabled = false
    }

    /**
     * Issues three independent requests; the first transaction page uses offset 0, so its response
     * clears the list before filling it.
     */
    private fun loadInitialData() {
        showLoading()
        mSkillCoinPresenter.loadWalletBalance()
        mSkillCoinPresenter.loadWalletRechargeList()
        fetchTransactions(pageSize, offset, false)
    }

    /**
     * The flag is passed back unchanged to showPaymentTransactionSummary or its error callback,
     * which use it to tell a page load (false) from a single-item fetch after a payment (true).
     */
    private fun fetchTransactions(
        limit: Int,
        offset: Int,
        isAfterTransactionCompletionRequest: Boolean) {
        mSkillCoinPresenter.loadPaymentTransactionSummary(limit,
            offset,
            isAfterTransactionCompletionRequest)
    }

    /**
     * Reloads the balance and the first page only; the recharge list is left as it is.
     */
    fun refreshData() {
        offset = 0
        fullRefresh = true
        mSkillCoinPresenter.loadWalletBalance()
        fetchTransactions(pageSize, offset, false)
    }

    /**
     * Picking a recharge updates the adapter, then clears and rebinds every option view so the
     * selection is redrawn, then refreshes the button and amount.
     */
    private val onItemClickListener = object : WalletRechargeAdapter.OnItemClickListener {

        override fun onRechargeSelected(selectedRechargeOption: Recharge?) {
            selectedRecharge = selectedRechargeOption
            selectedRecharge?.let {
                walletRechargeAdapter?.updateRecharge(it)
            }
            mWalletRechargeListLayout.removeAllViews()
            walletRechargeAdapter?.bindAll()
            updatePaymentViews()
        }

        override fun onRechargeDeselected(deSelectedRechargeOption: Recharge?) {
            selectedRecharge = null
            updatePaymentViews()
        }
    }

    /**
     * Re-enables the add button after a failed payment.
     */
    override fun showPaymentError(errorMessage: String?) {
        mAddSkillCoinToWalletButton.isEnabled = true
    }

    /**
     * Tokens come from the transaction details; if the transaction or its details are missing both
     * are cleared to null.
     */
    override fun onTransactionCreated(paymentNewTransaction: PaymentNewTransaction?) {
        paymentNewTransaction?.transactionDetails?.let {
            transactionToken = it.token
            clientToken = it.clientToken
        } ?: run {
            transactionToken = null
            clientToken = null
        }
    }

    override fun onTransactionUpdated(paymentNewTransaction: PaymentNewTransaction?) {
        // A transaction counts as successful only when its details exist and the status equals
        // "Successful", ignoring case.
        val isTransactionSuccess = paymentNewTransaction.isNotNull() &&
                paymentNewTransaction?.transactionDetails.isNotNull() &&
                "Successful".equals(paymentNewTransaction?.transactionDetails?.transactionStatus, ignoreCase = true)
        if (isTransactionSuccess) {
            // Fetches only the newest transaction (limit 1, offset 0) with the flag set, so it is
            // appended as a new row without touching offset or the loaded pages.
            fetchTransactions(1, 0, true)
        }
    }

    override fun onTransactionVerified(paymentNewTransaction: PaymentNewTransaction?) {

    }

    override fun onTransactionCompleted(paymentNewTransaction: PaymentNewTransaction?) {
        // Same success test and single-item fetch as onTransactionUpdated.
        val isTransactionSuccess = paymentNewTransaction.isNotNull() &&
                paymentNewTransaction?.transactionDetails.isNotNull() &&
                "Successful".equals(paymentNewTransaction?.transactionDetails?.transactionStatus, ignoreCase = true)
        if (isTransactionSuccess) {
            fetchTransactions(1, 0, true)
        }
    }

    override fun onPaymentCancelled(isPaymentCancelled: Boolean) {

    }

    override fun showCardError(errorMessage: String?) {
        // The latest transaction is fetched before the error dialog opens, so the list shows it
        // even when the card step fails.
        fetchTransactions(1, 0, true)
        DialogBuilderUtil.showAlertDialog(context,
            mTransactionErrorTitleLabel,
            mTransactionErrorDescriptionLabel,
            mOkLabel,
            null,
            DialogInterface.OnClickListener { dialog, which -> // Dismiss the dialog.
                dialog.dismiss()
            },
            null,
            true,
            user?.organizationId ?: 0)
    }

    /**
     * A failed page load stops the refresh spinner and clears loadingMore so scrolling can retry;
     * the progress row is removed only for page loads, since single-item fetches never add one.
     */
    override fun showPaymentTransactionSummaryError(errorMessage: String?, isAfterTransactionCompletionRequest: Boolean) {
        stopRefreshing()
        loadingMore = false
        if (!isAfterTransactionCompletionRequest)
            transactionSummaryAdapter?.removeProgressItem()
    }

    override fun showWalletBalance(walletBalance: WalletBalance?) {
        // A missing or blank balance leaves the previously shown value in place.
        if (walletBalance.isNotNull() && PresentationUtility.hasText(walletBalance?.balance)) {
            walletBalance?.balance?.let {
                setWalletBalance(it)
            }
        }
    }

    private fun setWalletBalance(walletBalance: String) {
        mWalletBalanceTextView.text = walletBalance
    }

    override fun showGatewayError(errorMessage: String?) {}

    override fun showRechargeListError(errorMessage: String?) {
        // The loading indicator shown in loadInitialData is hidden when the recharge list answers,
        // whether it succeeds or fails.
        hideLoading()
    }

    override fun showRechargeList(rechargeList: List<Recharge>?) {
        hideLoading()
        rechargeList?.let {
            walletRechargeAdapter?.rechargeList = it as MutableList<Recharge>
        }
    }

    override fun showWalletBalanceError(errorMessage: String?) {}

    override fun showValidationError(errorMessage: String?) {}

    override fun showNetworkError(errorMessage: String?) {}

    /**
     * updatePaymentViews runs first so the button starts disabled with the amount hidden while
     * nothing is selected.
     */
    private fun initViews() {
        updatePaymentViews()
        mAddSkillCoinToWalletButton.setBackgroundDrawable(createButtonBackground())
        setupRecyclerViews()
        setScrollListener()
    }

    /**
     * The default state uses the blue-white background tinted with the organization colour; the
     * pressed state uses the unselected card background untinted.
     */
    private fun createButtonBackground(): StateListDrawable {
        val defaultBgTintColor = DrawableUtil.tintDrawable(mDefaultButtonColorBg, themeColor)
        val pressedBgTintColor = mCardCreatePostButtonUnselectedBg

        return DrawableUtil.getStateListDrawable(defaultBgTintColor, pressedBgTintColor)
    }

    /**
     * Fires when the gap between the bottom of the last child and the bottom of the visible area
     * is at most 200 px; for example a child bottom of 2000 with height 1500 and scrollY 320 gives
     * 180, which triggers a load. loadingMore is set first so later scroll events do not repeat
     * the request.
     */
    private fun setScrollListener() {
        // Load the next page once the list is scrolled near its bottom
        mNestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (mNestedScrollView.getChildAt(mNestedScrollView.childCount - 1).bottom - (mNestedScrollView.height +
                        mNestedScrollView.scrollY) <= 200 && !loadingMore) {

                loadingMore = true
                transactionSummaryAdapter?.addProgressItem()
                fetchTransactions(pageSize, offset, false)
            }
        })
    }

    /**
     * Enabled, clickable and the amount container move together, all driven by whether a recharge
     * is selected.
     */
    private fun updatePaymentViews(){
        if (selectedRecharge.isNotNull()){
            mAddSkillCoinToWalletButton.isEnabled = true
            mAddSkillCoinToWalletButton.isClickable = true
            mAmountToPayContainer.visibility = View.VISIBLE
            updateAmountText()
        } else {
            mAddSkillCoinToWalletButton.isEnabled = false
            mAddSkillCoinToWalletButton.isClickable = false
            mAmountToPayContainer.visibility = View.GONE
        }
    }

    /**
     * Shows the first price's symbol followed by its amount, so a symbol "$" and amount 5 give
     * "$5".
     */
    private fun updateAmountText() {
        selectedRecharge?.let { recharge ->
            if (recharge.prices != null) {
                val amount = "${recharge?.prices?.get(0)?.symbol}" + "${recharge?.prices?.get(0)?.amount}"
                mAmountToPayTextView.text = amount
            }
        }
    }

    /**
     * A single-item response (flag true) only adds the first transaction as a new row; a page
     * response (flag false) updates the paging state and hands the whole page to the adapter.
     */
    override fun showPaymentTransactionSummary(
        paymentTransactionSummary: PaymentTransactionSummary?, isAfterTransactionCompletionRequest: Boolean) {
        paymentTransactionSummary?.let{
            if (isAfterTransactionCompletionRequest) {
                if (paymentTransactionSummary.transactions.isNotNull() &&
                    paymentTransactionSummary.transactions.isNotEmpty()) {
                    paymentTransactionSummary.transactions[0]?.let {
                        transactionSummaryAdapter?.addNewItem(it)
                    }
                }
            } else {
                stopRefreshing()

                // Offset 0 means a first or refreshed page, so old rows are cleared; otherwise the
                // progress row added by the scroll listener is removed.
                if (offset == 0) transactionSummaryAdapter?.clearItems()
                else transactionSummaryAdapter?.removeProgressItem()

                // A non-null page advances offset by its size (0 plus 10 items gives 10, then 4
                // more gives 14) and frees the scroll listener; a null page leaves loadingMore
                // true, which stops further page requests.
                paymentTransactionSummary.transactions?.let {
                    offset += paymentTransactionSummary.transactions.size
                    hasMorePages = true
                    loadingMore = false
                } ?: kotlin.run {
                    hasMorePages = false
                    loadingMore = true
                }

                // Offset is checked after being advanced, so it is still 0 only when nothing has
                // ever loaded and this page has no transactions.
                if (offset == 0 && (paymentTransactionSummary.transactions?.size ?: 0) == 0) mEmptyMsg.visibility = View.VISIBLE
                else mEmptyMsg.visibility = View.GONE

                transactionSummaryAdapter?.setTransactionSummaries(paymentTransactionSummary.transactions,
                    false)
            }
        }
    }

    /**
     * Called from success, error and offline paths alike, so it only clears the spinner if it is
     * running.
     */
    fun stopRefreshing() {
        if (mSwipeListLayout.isRefreshing) mSwipeListLayout.isRefreshing = false
    }

    /**
     * Implemented by the host activity to supply the current user; optional, as onCreate checks
     * for it.
     */
    interface SkillCoinListener {
        fun getUser(): User?
    }

    private fun resetState() {
    }

    fun onRetryRequested() {
    }

}
