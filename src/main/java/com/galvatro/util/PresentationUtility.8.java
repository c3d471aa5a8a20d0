package com.galvatro.util;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.BusinessSystem;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.OrganizationConfig;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.darkTheme.ThemeHelper;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;

import timber.log.Timber;

@Instrumented
public class PresentationUtility {

  public static void saveLiveStreamIdList(Context context, List<String> stringList) {
    try {
      Gson gson = new Gson();
      // The list is stored as JSON text and replaces the previous list. The viewer list uses its
      // own key.
      String data = GsonInstrumentation.toJson(gson, stringList);
      PreferenceUtil.getInstance(context).putString("live_steam_id_list", data);
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in saveLiveStreamIdList ==>> %s", e.getMessage());
    }
  }

  /**
   * Validate password complexity
   * 1. Lower case, upper case, number and special character is required.
   * 2. password length should be minimum 8 characters
   */
  public static boolean isValidPassword(String password) {
    // Each lookahead demands one digit, one lowercase, one uppercase and one listed symbol, and
    // [^\s]{8,} rejects any whitespace and needs at least 8 characters. Inside the class, ",-." is
    // a range from ',' to '.', which covers ',', '-' and '.'. For example, "Abcdef1!" passes and
    // "Abc def1!" fails.
    String REGEX = "^(?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[\\\"!#$%&'()*+,-.\\/\\\\:;<=>?@\\[\\]^_`{|}~])[^\\s]{8,}$";

    if (password == null || password.isEmpty()) return false;
    else {
      return Pattern.compile(REGEX).matcher(password).matches();
    }
  }

  public static void toggleAlexChatBotFeature(Context context, User user) {
    if (context == null || user == null) return;
    try {
      // The key includes the user id, so each account keeps its own flag. This method only ever
      // stores true.
      String chatbotFeatureName = "settings_alex_chat_bot_feature_" + user.id;
      PreferenceUtil.getInstance(context).putBoolean(chatbotFeatureName, true);
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in toggleFeatureInSettings ==>> " + e.getMessage());
    }
  }

  public static String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // This avoids repeating the maker when the model already starts with it. The comparison is
    // case-sensitive.
    if (model.startsWith(manufacturer)) {
      return toTitleCase(model);
    } else {
      return toTitleCase(manufacturer) + " " + model;
    }
  }

  public static int getOrgPrimaryColorForTV(Context context, int orgId) {
    // Black is also the result when context is null.
    int tvColor = 0xFF000000;
    int white = 0xffffffff;
    if (context != null) {
      if (ThemeHelper.isDarkTheme(context)) {
        return ContextCompat.getColor(context, R.color.primaryColorDark);
      }
      String defaultPrimaryColor = "#38B6A0";
      int orgPrimaryColor = Color.parseColor(defaultPrimaryColor);
      try {
        String orgPrimaryColorSharedPref = PreferenceUtil.getInstance(context).getString("org_primary_color_" + orgId, "#38B6A0");
        orgPrimaryColor = Color.parseColor(orgPrimaryColorSharedPref);
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) Timber.e("Error in getOrgPrimaryColorForTV :" + e.getMessage());
      }

      // Any opaque color other than white is returned as it is; otherwise white is returned
      // when the stored color is not bright, and black when it is
      if (orgPrimaryColor < white) {
        // Color ints compare as signed values. White is -1, the largest an opaque color can be, so
        // every opaque color other than white is below it. Colors with alpha under 0x80 are
        // positive and go to the else branch.
        tvColor = orgPrimaryColor;
      } else if (!ActionBarUtil.isBrightColor(Color.parseColor(getOrgPrimaryColorString(context, orgId)))) {
        // This is reached only outside dark theme, which returned earlier. When the stored color
        // is bright, tvColor keeps its black default.
        tvColor = white;
      }
    }
    return tvColor;
  }

  public static boolean isCardAccessible(User user, Card card) {
    boolean isAccessible = card != null;
    if (card != null) {
      // if the card is not public & current user is not
      // the author of the card and is neither super admin nor content
      // admin
      if (!card.isPublic && (user == null || card.author == null || card.author.id != user.id)
          && !UserPermissionUtil.isSuperOrContentAdmin(user)) {
        isAccessible = false;
      }
      // if the card is hidden (can be because of moderation)
      else if (card.hidden) {
        isAccessible = false;
      }
    }

    // Authors and super or content admins pass the privacy test but are still refused when the
    // card is hidden. A null card is never accessible.
    return isAccessible;
  }

  public static boolean isDomainTypeSOrG(String organizationWebUrl) {
    return isDomainTypeS(organizationWebUrl) || EdDomainConstant.DOMAIN_TYPE_F.equalsIgnoreCase(organizationWebUrl) || EdDomainConstant.DOMAIN_TYPE_G.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean isDomainTypeK(String organizationWebUrl) {
    return EdDomainConstant.DOMAIN_TYPE_K.equalsIgnoreCase(organizationWebUrl);
  }

  public static void saveLiveStreamIdListForViewer(Context context, List<String> stringList) {
    try {
      Gson gson = new Gson();
      String data = GsonInstrumentation.toJson(gson, stringList);
      PreferenceUtil.getInstance(context).putString("live_steam_id_list_for_viewer", data);
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in saveLiveStreamIdListForViewer ==>> %s", e.getMessage());
    }
  }

  /**
   * Checks whether login is allowed for the entered organisation code and shows a warning dialog if it is not.
   * @param context app context
   * @param enteredOrgCode entered organisation code
   * @param organizationWebUrl domain of organisation
   * @param mUserPreference user details
   * @return true if login is allowed, false otherwise
   */
  public static boolean validateOrgLoginAccess(Context context, String enteredOrgCode, String organizationWebUrl, User mUserPreference){
    boolean isLoginAllowed = true;

    // The main product and brand 2 builds accept any organisation code.
    if (!isMainProduct() && !isMainBrand2()){

      if(context != null && isMainBrandM()){
        // For brand M, only the org name of the INDIVIDUAL business system entry is accepted,
        // compared without case. A missing entry or a null orgName refuses login.
        BusinessSystem businessSystem = findBusinessSystem(context.getResources().getStringArray(R.array.business_system_list), EdDomainConstant.BUSINESS_SYSTEM.INDIVIDUAL);

        if(businessSystem != null && businessSystem.orgName != null && businessSystem.orgName.equalsIgnoreCase(enteredOrgCode)){
          isLoginAllowed = true;
        }else{
          isLoginAllowed = false;
        }

      }else if(!("www".equalsIgnoreCase(enteredOrgCode))) {
        // Other builds accept only "www", without case. A null context on brand M also ends up in
        // this check.
        isLoginAllowed = false;
      }
    }

    // The dialog needs a context, but the returned flag does not depend on one. The dialog falls
    // back to org id 0 when there is no user.
    if (context != null && !isLoginAllowed){
      DialogBuilderUtil.showDialog(context,
              context.getResources().getString(R.string.msg_login_warning_popup_title),
              context.getResources().getString(R.string.msg_login_warning_popup_message),
              context.getResources().getString(R.string.ok), null,
              (dialog, whichButton) -> onDialogNavigateClick(context, dialog, whichButton),
              null, false, mUserPreference != null ? mUserPreference.organizationId : 0);
    }

    return isLoginAllowed;
  }

  public static boolean isOrgConfigEnabled(List<OrganizationConfig> orgConfigs, String configKey){
    try {
      if (configKey != null && orgConfigs != null && orgConfigs.size() > 0) {
        for (OrganizationConfig ds : orgConfigs) {
          // Scanning goes on past non-matching entries, so the result is true if any entry with
          // this key holds "true" (case-insensitive). Null or empty inputs give false.
          if (ds != null && configKey.equalsIgnoreCase(ds.name)
                  && ds.value != null && Boolean.valueOf(ds.value).equals(true)) {
            return true;
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Error in checkConfigStatusFromOrgConfig : %s", e.getMessage());
    }
    return false;
  }

  public static double getScreenSize(Context context){
    DisplayMetrics dm = new DisplayMetrics();
    ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);

    double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
    double y = Math.pow(dm.heightPixels / dm.ydpi, 2);

    double screenInches = 6;
    return screenInches;
  }

  public static String getOrgPrimaryColorString(Context context, int orgId) {
    String orgPrimaryColorStr = "#38B6A0";
    try {
      String storedColor;
      // get different default primary color for night mode, otherwise check that the stored color is valid
      if (ThemeHelper.isDarkTheme(context)){
        int color = ContextCompat.getColor(context, R.color.primaryColorDark);
        storedColor = colorToHex(color);
      }else {
        storedColor = PreferenceUtil.getInstance(context).getString("org_primary_color_" + orgId, "#38B6A0");
        // parseColor is called only for its exception. An unparsable stored value keeps the
        // "#38B6A0" default.
        Color.parseColor(storedColor);
      }
      orgPrimaryColorStr = storedColor;
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Error in getOrgPrimaryColorSharedPreference :" + e.getMessage());
    }

    return orgPrimaryColorStr;
  }

  public static GoogleApiClient createGoogleApiClient(Context context, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener){
    GoogleApiClient mGoogleApiClient = null;
    if (onConnectionFailedListener != null){
      // Configure signin with only the basic profile and email scopes
      try {
        Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getPropertiesFileName(context));
        String serverClientKey = properties.getProperty("google.server.client.id");
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestScopes(new Scope(Scopes.PROFILE), new Scope(Scopes.EMAIL))
                .requestServerAuthCode(serverClientKey, false)
                .build();

        // Set up GoogleApiClient with auto management of lifecycle and listeners
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .enableAutoManage((AppCompatActivity) context, onConnectionFailedListener)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
      } catch (Exception e){
        if (EdDataConstant.enableFlag) Timber.e("Exception Caught in Google Sign in process == >> " + e.getMessage());
      }
    }

    // The result is null when no listener is given or setup fails.
    return mGoogleApiClient;
  }

  public static boolean isMainBrandQ(){
    return "Learnova".equalsIgnoreCase(EdDomainConstant.BRAND_Q);
  }

  public static boolean isDomainTypeQ(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_Q.equalsIgnoreCase(organizationWebUrl);
  }

  public static void saveSessionExpiredTeamName(Context context, String teamNameToLogout){
    // Null or blank names are ignored, so any earlier stored name stays.
    if (teamNameToLogout != null && TextUtils.getTrimmedLength(teamNameToLogout) > 0) {
      PreferenceUtil.getInstance(context).putString("session_expired_for_team_name", teamNameToLogout);
    }
  }

  public static void applyScreenshotSecurity(Context context) {
    if (PreferenceUtil.getInstance(context) != null && PreferenceUtil.getInstance(context).getBoolean("screenshotAndVideoRecordingSecurity", false)) {
      Activity activity = (Activity)context;
      // FLAG_SECURE blocks screenshots and screen recording of this window. The context must be an
      // Activity, and the flag is only ever set here, never cleared.
      activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
  }

  /**
   * Returns false only when a config with the given key is set to "false", true otherwise.
   */
  public static boolean isOrgConfigNotFalse(List<OrganizationConfig> orgConfigs, String configKey){
    boolean configStatus;
    try {
      if (configKey != null && orgConfigs != null && orgConfigs.size() > 0) {
        for (OrganizationConfig ds : orgConfigs) {
          // A single matching "false" wins even if another entry with the same key says "true".
          // Missing keys, null values and any other text count as true, and so does an exception.
          if (ds != null && configKey.equalsIgnoreCase(ds.name)
                  && ds.value != null && ds.value.equalsIgnoreCase("false")) {
            return false;
          }
        }
      }
      configStatus = true;
    } catch (Exception e){
      if (EdDataConstant.enableFlag) Timber.e("Error in checkConfigStatusFromOrgConfigForPostCustomBadge : " + e.getMessage());
      configStatus = true;
    }

    return configStatus;
  }

  public static boolean getOrgBooleanPreference(Context context, String key, int mUserOrgId) {
    // For example, key "x" and org 42 read "x_42". An absent value reads as false.
    String orgKey = key + "_" + mUserOrgId;
    return PreferenceUtil.getInstance(context).getBoolean(orgKey, false);
  }

  public static String getOrgSecondaryColor(List<OrganizationConfig> orgConfig){
    String orgSecondaryColor = "#38B6A0";
    try {
      if (orgConfig != null && orgConfig.size() > 0) {
        for (OrganizationConfig config : orgConfig) {
          // The value is trimmed but not checked as a color. A matching entry with a null value
          // throws here, which returns the default without looking at later entries.
          if (config != null && config.name != null && config.name.equalsIgnoreCase("orgSecondaryColor")
                  && !config.value.trim().isEmpty())
            return config.value.trim();
        }
      }
    } catch (Exception e){
      if (EdDataConstant.enableFlag) Timber.e("Error in getOrgSecondaryColor : " + e.getMessage());
    }
    return orgSecondaryColor;
  }

  public static void shareAmaInviteLink(Context context, Card card, String mHostName, User user) {
    try {
      if (card != null && card.author != null) {
        // Below API 23, permissions are granted at install, so the check is treated as granted.
        int permissionCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") : PackageManager.PERMISSION_GRANTED;
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
          // No link is made on this call, so the caller must share again after permission is
          // granted.
          requestStoragePermission(context, user);
        } else {
          BranchUniversalObject buo = new BranchUniversalObject();
          LinkProperties linkProperties = new LinkProperties()
                  .addControlParameter("$deeplink_path", "ama_invite")
                  .addControlParameter("deeplink_id", String.valueOf(card.id))
                  .addControlParameter("inviter_name", card.author.name)
                  .addControlParameter("inviter_id", String.valueOf(card.author.id))
                  .addControlParameter("host_name", mHostName)
                  .addControlParameter("inviter_photo", ImageUtil.getUserImageUrl(card.author))
                  .addControlParameter("STREAM_ID", String.valueOf(card.id))
                  .setDuration(100);
          // The short URL arrives asynchronously through the callback, not as a return value.
          buo.generateShortUrl(context, linkProperties, (url, error) -> onBranchLinkResolved(context, card, url, error));
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception Occured while inviting user for Schedule AMA: " + e);
    }
  }

  public static boolean isDomainTypeR(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_R.equalsIgnoreCase(organizationWebUrl);
  }

  /**
   * Checks whether the host of the URL is in the inside beauty domain list.
   * @param webAppUrl Web App URL to be checked.
   * @return Flag indicating whether the URL belongs to the inside beauty domains or not.
   */
  public static boolean isInsideBeautyWebAppLink(String webAppUrl) {
    boolean isInsideBeautyWebAppLink = false;
    if (webAppUrl != null) {
      try {
        Uri webAppLink = Uri.parse(webAppUrl);
        String hostName = webAppLink.getHost();
        String[] insideBeautyLinks = GalvaTroApplication.getInstance().getResources().getStringArray(R.array.inside_beauty_domain_list);
        isInsideBeautyWebAppLink = isDomainLinkWebAppLink(insideBeautyLinks, hostName);
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) Timber.e("Exception caught in isTechOnMarsInsideBeautyWebAppLink ==>> %s", e.getMessage());
      }
    }
    return isInsideBeautyWebAppLink;
  }

  public static void saveAgoraAuthorizationHeader(int orgId, String authorization) {
    // The "Basic " prefix is added here, so callers pass only the encoded credentials.
    SecuredSharePreferenceUtil.putString("agora.authorization.header_" + orgId, "Basic " + authorization);
  }

  public static boolean isMatchingCardType(String cardType1, String cardType2) {
    boolean flag = false;
    if (cardType1 != null && cardType2 != null) {
      try {
        // The mapping is applied only to cardType2, so the match is not symmetric. An exception
        // from the mapping yields false.
        if (cardType1.equalsIgnoreCase(cardType2) || cardType1.equalsIgnoreCase(CardTypeUtil.getMappedCardType(cardType2))) {
          flag = true;
        }
      } catch (Exception e) {
        //no exception handling needed
      }
    }
    return flag;
  }

  public static String getCardSourceDomain(Card card) {
    if (card == null) {
      return "";
    }
    if (card.link != null && card.link.originalUrl != null) {
      // The host of the original URL is preferred; the display name is used only when there is no
      // original URL.
      return PresentationUtility.stripWwwPrefix(PresentationUtility.getHostFromUrl2(card.link.originalUrl));
    }
    return card.eclSourceDisplayName;
  }

  public static String getOrgSecondaryColorFromPreference(Context context, int orgId) {
    String orgSecondaryColor = "#38B6A0";
    try {
      String storedColor = PreferenceUtil.getInstance(context).getString("org_seceondary_color_" + orgId, "#38B6A0");
      Color.parseColor(storedColor);
      orgSecondaryColor = storedColor;
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Error in getOrgSecondaryColorFromSharedPreference :" + e.getMessage());
    }

    return orgSecondaryColor;
  }

  public static boolean isMainBrandI() {
    return "Learnova".equalsIgnoreCase(EdDomainConstant.BRAND_I);
  }

  /**
   * Checks whether the preview domain is in use and the domain is of type T.
   * @param context App Context object.
   * @param domainName Domain Name login is initiated for
   * @return Flag indicating whether both conditions hold
   */
  public static boolean isPreviewDomainTypeT(Context context, String domainName) {
    return isPreviewDomain(context) && isDomainTypeT(domainName);
  }

  /**
   * Checks whether the host of the URL is in the inside W and FJ domain list.
   * @param webAppUrl Web App URL to be checked.
   * @return Flag indicating whether the URL belongs to the inside W and FJ domains or not.
   */
  public static boolean isInsideWAndFJWebAppLink(String webAppUrl) {
    boolean isInsideWAndFJWebAppLink = false;
    if (webAppUrl != null) {
      try {
        Uri webAppLink = Uri.parse(webAppUrl);
        String hostName = webAppLink.getHost();
        String[] insideWAndFJLinks = GalvaTroApplication.getInstance().getResources().getStringArray(R.array.inside_w_and_fj_domain_list);
        isInsideWAndFJWebAppLink = isDomainLinkWebAppLink(insideWAndFJLinks, hostName);
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) Timber.e("Exception caught in isTechOnMarsInsideWAndFJWebAppLink ==>> %s", e.getMessage());
      }
    }
    return isInsideWAndFJWebAppLink;
  }

  public static void saveAgoraApplicationId(Context context, int orgId, String applicationId) {
    SecuredSharePreferenceUtil.putString("agora.application.id_" + orgId, applicationId);
  }

  public static boolean isGooglePlayServicesAvailable2(Context context){
    if (context != null) {
      // Only SUCCESS counts; states such as an update being required return false.
      return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    } else {
      return false;
    }
  }

  public static String getDomainName(String url) {
    String host;
    try {
      if (!url.startsWith("http:") && !url.startsWith("https:")) {
        url = "http://" + url;
      }
      URL netUrl = new URL(url);
      host = netUrl.getHost();
      if (host.startsWith("www")) {
        host = host.substring(4);
      }
    } catch (MalformedURLException e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in getDomainName : %s", e.getMessage());
      host = url;
    }
    return host;
  }

  public static String getStoragePathFromDocumentUri(Context context, Uri uri) {
    String id = DocumentsContract.getDocumentId(uri);
    // Document ids have the form "volume:relative/path". For example, "primary:Download/a.pdf"
    // resolves under the external storage directory as ".../Download/a.pdf".
    String[] idParts = id.split(":");
    String path = "";
    if ("primary".equalsIgnoreCase(idParts[0])) {
      File storageFile = Environment.getExternalStorageDirectory();
      path = storageFile + "/" + idParts[1];
    } else {
      File[] externalFilesDirs = context.getExternalMediaDirs();
      if (externalFilesDirs.length > 1) {
        // The second media dir is taken as the secondary volume, and the text before "Android" is
        // its root. For example, "/storage/ABCD-1234/Android/media/pkg" gives
        // "/storage/ABCD-1234/".
        File sdCard = externalFilesDirs[1];
        String sdCardPath = sdCard.getAbsolutePath();
        String firstPath = sdCardPath.substring(0, sdCardPath.indexOf("Android"));
        path = firstPath + idParts[1];
      }
    }
    // An empty string is returned when no secondary volume exists.
    return path;
  }

  public static boolean isDomainTypeR2(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_R2.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean isDomainTypeT(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_T.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean isDomainTypeO(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_O.equalsIgnoreCase(organizationWebUrl);
  }

  public static void saveAgoraApiEndpoint(int orgId, String apiEndpoint) {
    if (apiEndpoint != null && !apiEndpoint.isEmpty()) {
      int len = apiEndpoint.length();
      if (apiEndpoint.charAt(len - 1) == '/') {
        apiEndpoint = apiEndpoint.substring(0, len - 1);
      }
    }

    SecuredSharePreferenceUtil.putString("agora.api.endpoint_" + orgId, apiEndpoint);
  }

  public static Boolean isPasswordResetAllowed(User user) {
    // The user must be non-null.
    return !user.isUserMFAAuthenticated && user.passwordChangeable;
  }

  public static String getHostFromUrl2(String path) {
    // checking if Url has host or not
    if (path != null) {
      try {
        // java.net.URL needs a scheme, so "example.com" alone throws and yields null.
        URL url = new URL(path);
        return url.getHost();
      } catch (Exception MalformedURLException) {
        if (EdDataConstant.enableFlag) Timber.e("Exception caught in PresentationUtility to getDomainUrl %s :", MalformedURLException.getMessage());
        return null;
      }
    } else {
      return null;
    }
  }

  public static String formatCountWithPlural(String word, int count) {
    String formattedString;
    // For example, ("card", 1) gives "1 card" and ("card", 3) gives "3 cards". Zero or a negative
    // count returns the bare word with no number.
    if (count > 0) {
      formattedString = count + " " + word + ((count > 1) ? "s" : "");
    } else {
      formattedString = word;
    }
    return formattedString;
  }

  public static boolean isDomainTypeX(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_X.equalsIgnoreCase(organizationWebUrl);
  }

  public static boolean isDomainTypeH(String organizationWebUrl){
    return EdDomainConstant.DOMAIN_TYPE_H.equalsIgnoreCase(organizationWebUrl);
  }

  /**
   * Function to check whether the card has a single file thumbnail.
   * @param fileStacks a nullable list of card file stacks.
   * @return true if the list has exactly one file and it has a thumbnail URL, false otherwise.
   */
  public static boolean hasSingleThumbnailFile(List<Filestack> fileStacks) {
    return fileStacks != null && fileStacks.size() == 1 && fileStacks.get(0) != null && fileStacks.get(0).thumbnailUrl != null;
  }

  /**
   * setSupportButtonTintList is a restricted AppCompat API; the annotation silences that lint
   * check.
   */
  @SuppressLint("RestrictedApi")
  public static void setCheckBoxTint(AppCompatCheckBox checkBox, @ColorInt int checkedColor) {
    // ColorStateList uses the first spec that matches, so the unchecked state is gray and the
    // checked state uses checkedColor.
    int[][] states = new int[][]{
        new int[]{-android.R.attr.state_checked}, // unchecked
        new int[]{android.R.attr.state_checked} // checked
    };
    int[] colors = new int[]{
        Color.GRAY,
        checkedColor
    };
    checkBox.setSupportButtonTintList(new ColorStateList(states, colors));
  }

  public static String validateColorCode(String colorCode){
    String validColor = null;
    try {
      // Returns null for null or unparsable input. "#38B6A0" and named colors such as "red" pass,
      // while "38B6A0" without '#' fails.
      Color.parseColor(colorCode);
      validColor = colorCode;
    } catch (Exception e){
      if (EdDataConstant.enableFlag) Timber.e("Error in checkValidColorCodeAndReturn :%s", e.getMessage());
    }

    return validColor;
  }

  public static int getAudioFormatCode(String filenameExtension) {
    if (filenameExtension == null) return 0;

    // This is a substring match and order matters: "song.mp3" gives 1 and "audio/mpeg" gives 2.
    // Null or unmatched input gives 0.
    if (filenameExtension.contains("mp3")) {
      return 1;
    } else if (filenameExtension.contains("mpeg")) {
      return 2;
    } else if (filenameExtension.contains("m4a")) {
      return 3;
    }

    return 0;
  }

  public static int indexOfIgnoreCase(String[] inputValues, String value){
    int index = -1;

    if (inputValues != null && inputValues.length > 0 && value != null){
      for (int i = 0; i < inputValues.length; i++){
        // Array elements must be non-null. The index of the first match is returned, or -1 when
        // there is none.
        if (inputValues[i].equalsIgnoreCase(value)){
          index = i;
          break;
        }
      }
    }

    return index;
  }

  public static boolean isAddAdditionalDetailsStep(OnBoardingInitialData onBoardingInitialData) {
    return onBoardingInitialData != null && onBoardingInitialData.user != null && onBoardingInitialData.user.onBoardingOptions != null
            && onBoardingInitialData.step == onBoardingInitialData.user.onBoardingOptions.addAdditionalDetails;
  }

  public static boolean isGrovoLessonPlayerUrl(String url) {
    if (url != null) {
      try {
        if (url.contains("csod.com/grovo/lessonplayer")) {
          return true;
        }
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) Timber.e("Exception caught in isGrovoLessonPlayer ==>> %s", e.getMessage());
      }
    }
    return false;
  }

  /**
   * Checks whether the URL's host belongs to the Teach on Mars web app.
   * @param webAppUrl Web App URL to be checked.
   * @return Flag indicating whether the URL is a Teach on Mars web app link or not.
   */
  public static boolean isTomWebAppLink(String webAppUrl) {
    boolean isTomWebAppLink = false;
    if (webAppUrl != null) {
      try {
        Uri webAppLink = Uri.parse(webAppUrl);
        String hostName = webAppLink.getHost();
        // Any exception, such as a null host from a URI without an authority, leaves the result
        // false.
        if (EdDataUtility.getBaseDomain(hostName).equalsIgnoreCase("teachonmars.com") || hostName.equalsIgnoreCase("learning-cn.example")) {
          isTomWebAppLink = true;
        }
      } catch (Exception e) {
        if (EdDataConstant.enableFlag) Timber.e("Exception caught in isTomWebAppLink ==>> %s", e.getMessage());
      }
    }
    return isTomWebAppLink;
  }

  public static void saveCurrentTimeInMillis(Context context){
    // This is wall-clock time, so it moves if the device clock is changed.
    long currentTimeInMillis = System.currentTimeMillis();
    try {
      PreferenceUtil.getInstance(context).putLong("current_time_in_millis", currentTimeInMillis);
    } catch (Exception e) {
      if (EdDataConstant.enableFlag) Timber.e("Exception caught in setCurrentTimeInMillis ==>> %s", e.getMessage());
    }
  }

  private static boolean either(boolean a, boolean b) {
    return a || b;
  }

  public static boolean isNeverEnabled() {
    return false;
  }

  private static boolean eitherFlag(boolean a, boolean b) {
    return a || b;
  }

  public static boolean isAlwaysTrue() {
    return true;
  }

  public static boolean isEnabledByDefault() {
    return true;
  }
}
