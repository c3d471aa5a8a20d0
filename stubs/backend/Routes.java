/*
 * Stand-in, for local runs and tests only: the routing table of the local replacement of the
 * organisation's REST server (see BackendServer). Paths, methods and parameters follow
 * com.galvatro.api.GalvatroApi; answers use the JSON names of com.galvatro.model. Everything is
 * read from and written to the in-memory Store.
 */
package backend;

import backend.BackendServer.HttpError;
import backend.BackendServer.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Routes {

    private final Store s;

    private Routes(Store store) {
        this.s = store;
    }

    static void register(BackendServer server) {
        new Routes(server.store).add(server);
    }

    // =====================================================================================
    // The table
    // =====================================================================================

    private void add(BackendServer r) {
        // ---- sign-in, sign-up, organisation ----
        r.open("POST", "/auth/users/sign_in", this::signIn);
        r.open("POST", "/auth/users", this::signUp);
        r.open("POST", "/api/v2/users/email_signup", this::emailSignUp);
        r.open("GET", "/auth/users/confirmation", q -> redeem(q.q("confirmation_token"), true));
        r.open("GET", "/api/v2/users/magic_link", this::magicLink);
        // Social sign-in: the provider's hand-back (Google's one-time server auth code, a Facebook or LinkedIn access
        // token) is resolved to the account's e-mail as the provider would answer, then signs in the organisation's user.
        r.open("POST", "/provider/{provider}/sign_in", this::providerSignIn);
        r.open("POST", "/auth/google/callback", q -> socialSignIn("google", q.b("code"), q));
        r.open("POST", "/auth/facebook_access_token/callback", q -> socialSignIn("facebook", q.b("access_token"), q));
        r.open("POST", "/auth/linkedin_access_token/callback", q -> socialSignIn("linkedin", q.b("access_token"), q));
        r.open("GET", "/api/v2/users/login_landing", q -> redeem(q.q("token"), false));
        r.open("GET", "/api/v2/users/join_url_mobile", q -> {
            String invited = s.oneTimeTokens.get(q.q("welcome_token"));
            JsonObject joined = (JsonObject) redeem(q.q("welcome_token"), false);
            // An invitation's link stays valid: the app reads it on the landing screen and again when the user joins.
            s.oneTimeTokens.put(q.q("welcome_token"), invited);
            q.sessionCookie = str(joined, "token");
            return joined;
        });
        // The organisation's content library (eclUrl, where its featured providers are searched) is this server.
        r.open("GET", "/api/v2/organizations/details", q -> {
            JsonObject o = ssoUrls(organization(), q);
            o.addProperty("eclUrl", "http://" + q.host + "/");
            return o;
        });
        // The deep-link service (Branch's API, at the address its library is given): links, clicks on them, the app's sessions.
        r.open("POST", "/branch/v1/url", this::branchLink);
        r.open("GET", "/branch/links/{alias}", this::branchClick);
        r.open("POST", "/branch/v1/install", q -> branchSession(q, true));
        r.open("POST", "/branch/v1/open", q -> branchSession(q, false));
        r.open("POST", "/branch/v1/close", q -> obj());
        // The feature-flag service (LaunchDarkly's mobile evaluation, at the app's launch.darkly endpoint): each flag as {"value": v}.
        r.open("GET", "/msdk/evalx/users/{user}", q -> obj("mobile-prevent-screen-capture-and-recording", obj("value", true),
                "multilingual-content", obj("value", true), "force-app-update", obj("value", false),
                "mobile-request-to-delete-account", obj("value", true), "biometrics-authentication-enable", obj("value", true),
                "user-transcript", obj("value", true), "manager-dashboard", obj("value", true)));
        r.open("GET", "/api/v2/configs", this::configs);
        // Filestack's store (UploadService, on the host of the assets' filestack.cdn.url): the file is kept under a new handle, for the
        // organisation's key only, and served back at the URL the answer names.
        r.open("POST", "/api/store/S3", this::storeFile);
        r.open("GET", "/api/file/{handle}", q -> {
            JsonObject file = s.get("files", q.path("handle"));
            if (file == null) throw new BackendServer.HttpError(404, "No file " + q.path("handle"));
            return java.util.Base64.getDecoder().decode(str(file, "content"));
        });
        // Filestack's content server, pointed here too (assets' filestack.cdn.url): the stored file's record.
        r.open("GET", "/api/file/{handle}/metadata", q -> {
            JsonObject file = s.get("files", q.path("handle"));
            if (file == null) throw new BackendServer.HttpError(404, "No file " + q.path("handle"));
            return obj("handle", id(file), "filename", str(file, "filename"), "mimetype", str(file, "type"), "size", file.get("size"),
                    "key", str(file, "key"), "url", "http://" + q.host + "/api/file/" + id(file));
        });
        // The download the live-stream viewer's speed test measures (assets' speed.test.download.url): 512 KB.
        r.open("GET", "/speed_test/download.zip", q -> new byte[512 * 1024]);
        r.on("GET", "/sign_out", this::signOut);
        r.on("GET", "/api/users/token", q -> obj("token", q.token));
        r.on("GET", "/api/v2/users/xrp_token", q -> obj("xrp_token", q.token));
        r.on("PUT", "/api/v2/users/update_password", this::updatePassword);
        r.on("POST", "/api/v2/users/delete_account", this::deleteAccount);
        r.on("GET", "/api/v2/users/onboarding_status", q -> onboardingStatus(q.me));
        r.on("PUT", "/api/v2/users/onboarding", this::updateOnboarding);
        r.on("POST", "/api/v2/gtc_confirmation", q -> {
            q.me.addProperty("showGtcConfirmationModal", false);
            return ok();
        });

        // ---- users and profile ----
        r.on("GET", "/api/v2/users/info", q -> userView(q.me, q.me, true));
        r.on("GET", "/api/v2/users/profile", q -> profile(q.me));
        r.on("GET", "/api/v2/users/followers", q -> people(s.sources("follow", id(q.me)), q));
        r.on("GET", "/api/v2/users/following", q -> people(s.targets("follow", id(q.me)), q));
        r.on("GET", "/api/v2/users/recommended_users", this::recommendedUsers);
        r.on("GET", "/api/v2/users/search", this::searchUsers);
        r.on("GET", "/api/v2/users/profiles", q -> people(q.qs("user_ids"), q));
        r.on("GET", "/api/v2/users/clc", this::learningCredits);
        r.on("GET", "/api/v2/user_level_metrics", q -> obj("followersCount", s.sources("follow", id(q.me)).size(), "followingsCount", s.targets("follow", id(q.me)).size(),
                "smartbitesConsumed", String.valueOf(s.targets("complete", id(q.me)).size()),
                "smartbitesCreated", String.valueOf(filter(s.all("cards"), c -> eq(c, "authorId", id(q.me))).size()),
                "smartbitesScore", s.targets("complete", id(q.me)).size(), "timeSpent", "0", "topics", arr(), "taxonomyTopics", arr()));
        r.on("GET", "/api/v2/users/learning_hours", this::learningCredits);
        r.on("GET", "/api/v2/clcs", this::clcs);
        r.on("GET", "/api/v2/users/notification_config", q -> notificationConfig(q.me));
        r.on("PUT", "/api/v2/users/notification_config", this::updateNotificationConfig);
        r.on("GET", "/api/v2/users/shared_cards", q -> cardPage(s.targets("sharedWith", id(q.me)), q));
        r.on("GET", "/api/v2/user_content_completions", this::completions);
        r.on("GET", "/api/v2/public_profile/{handle}", q -> userView(userByHandle(q.path("handle")), q.me, false));
        r.on("GET", "/api/v2/users/{id}", q -> userView(user(q.path("id")), q.me, id(user(q.path("id"))).equals(id(q.me))));
        r.on("PUT", "/api/v2/users/{id}", this::updateUser);
        r.on("POST", "/api/v2/users/{id}/follow", q -> follow(q, true));
        r.on("POST", "/api/v2/users/{id}/unfollow", q -> follow(q, false));
        r.on("GET", "/api/v2/users/{id}/badges", q -> obj("userBadges", arr(), "total", 0));
        r.on("PUT", "/api/v2/users/managers/{id}/assign", q -> {
            user(q.path("id"));
            q.me.addProperty("managerId", Integer.parseInt(q.path("id")));
            return ok();
        });

        r.on("GET", "/api/v2/users/pubnub_channels", this::pubnubChannels);
        r.on("GET", "/api/v2/users/accessible_candidates", q -> obj("candidates", "user_" + id(q.me)));
        r.on("GET", "/api/v2/user_level_metrics", this::userLevelMetrics);
        r.on("GET", "/api/v1/ecl_settings/default_source_enabled", q -> obj("defaultSourceEnabled", false, "response", "success"));
        r.on("POST", "/api/v2/user_profile", q -> obj("status", "success"));
        r.on("GET", "/api/v2/user_profile/additional_info", q -> additionalInfo(q.me));
        r.on("POST", "/api/v2/user_profile/collect_additional_info", this::collectAdditionalInfo);
        r.on("GET", "/api/v2/users/{id}/learning_topics", q -> topics(user(q.path("id")).has("learningTopics") ? user(q.path("id")).get("learningTopics") : arr()));
        r.on("GET", "/api/v2/users/{user_id}/expert_topics", q -> topics(user(q.path("user_id")).has("expertTopics") ? user(q.path("user_id")).get("expertTopics") : arr()));
        // A user's topics of interest sent as topic requests (CustomTopic): each label is recorded as the signed-in user's request.
        r.on("PUT", "/api/v2/topic_requests/{id}", q -> {
            JsonArray requests = arr();
            for (String label : q.qs("labels")) requests.add(s.put("topicRequests", obj("label", label, "requestorId", id(q.me), "state", "pending", "createdAt", Store.now())));
            return obj("topicRequests", requests, "total", requests.size());
        });
        r.on("GET", "/api/v2/users/transcript", this::transcript);
        r.on("GET", "/api/v2/users/learning_transcript", this::transcript);
        r.on("POST", "/api/v2/users/mobile_verifications/send_otp", this::sendOtp);
        r.on("POST", "/api/v2/users/mobile_verifications/verify_otp", this::verifyOtp);
        r.open("GET", "/api/v2/dialcodes", q -> {
            JsonArray codes = arr();
            for (JsonObject d : s.all("dialcodes")) codes.add(d.deepCopy());
            return obj("dialcodes", codes);
        });
        // The taxonomy service (at the app's taxonomy.topic / search.topics endpoints, this server on the assets' port):
        // the organisation's taxonomy as a list of topics, and a search over their names and labels.
        r.open("GET", "/taxonomy_tree", q -> {
            JsonArray tree = arr();
            for (JsonObject t : s.all("taxonomy")) {
                if (q.q("taxo_id") == null || q.q("taxo_id").equals(str(t, "taxoId"))) tree.add(t.deepCopy());
            }
            return tree;
        });
        r.open("GET", "/taxonomy_keywords/search_topics", q -> {
            String query = q.q("query") == null ? "" : q.q("query").toLowerCase(Locale.ROOT);
            List<String> ids = q.qs("topic_ids[]");
            JsonArray found = arr();
            for (JsonObject t : s.all("taxonomy")) {
                boolean named = !query.isEmpty() && (str(t, "name").toLowerCase(Locale.ROOT).contains(query) || str(t, "label").toLowerCase(Locale.ROOT).contains(query));
                if (named || ids.contains(str(t, "id"))) found.add(obj("id", t.get("id"), "name", t.get("name"), "label", t.get("label"), "level", t.get("level")));
            }
            return obj("topics", found);
        });
        // Program registration (the regional skilling programme's personal details): the form's options, the pin code
        // directory, the user's personal details; saving them sends a code to the mobile (verified by verify_otp).
        r.on("GET", "/api/v2/mobile_dbt_informations", q -> {
            JsonObject info = obj("casteCategories", arr(), "educationalQualifications", arr(), "govtJobTypes", arr(),
                    "privateJobTypes", arr(), "resourceCenters", arr());
            for (JsonObject o : s.all("dbtOptions")) info.getAsJsonArray(str(o, "group")).add(obj("id", o.get("id"), "title", o.get("title")));
            return info;
        });
        r.on("GET", "/api/v2/pincodes/search", q -> {
            JsonArray found = arr();
            List<JsonObject> matches = filter(s.all("pincodes"), p -> q.q("pincode") != null && str(p, "pincode").startsWith(q.q("pincode")));
            for (JsonObject p : page(matches, q)) found.add(p.deepCopy());
            return found;
        });
        r.on("GET", "/api/v2/personal_details", q -> obj("personalDetails", q.me.has("personalDetails") ? q.me.get("personalDetails") : null));
        r.on("GET", "/api/v2/dbt_eligibility_details", q -> obj("fspEligibilityDetails", q.me.has("fspEligibilityDetails") ? q.me.get("fspEligibilityDetails") : null));
        r.on("POST", "/api/v2/personal_details", q -> {
            JsonElement details = q.bEl("personal_details");
            if (details == null || !details.isJsonObject()) throw new HttpError(422, "Personal details are required");
            q.me.add("personalDetails", details.deepCopy());
            String code = String.format(Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1_000_000));
            q.me.add("pendingPhone", details.getAsJsonObject().get("mobileNumber"));
            q.me.addProperty("pendingOtp", code);
            System.out.println("[backend] text message to " + str(details.getAsJsonObject(), "mobileNumber") + ": otp=" + code);
            String session = s.newToken();
            return obj("message", "OTP sent", "personalDetails", details, "mobileVerificationResponse", obj("details", session, "message", "OTP sent", "success", true));
        });
        // The organisation's occupations by category (onboarding's occupation step).
        r.on("GET", "/api/v2/organizations/occupations", q -> {
            JsonObject byCategory = new JsonObject();
            for (JsonObject o : s.all("occupations")) {
                if (!byCategory.has(str(o, "category"))) byCategory.add(str(o, "category"), arr());
                byCategory.getAsJsonArray(str(o, "category")).add(o.deepCopy());
            }
            return byCategory;
        });
        r.on("POST", "/api/v2/analytics/visit", this::visit);
        r.on("POST", "/api/v2/analytics/impression", q -> {
            s.put("analytics", obj("userId", q.me.get("id"), "kind", "impression", "body", q.body, "createdAt", Store.now()));
            return ok();
        });
        r.on("POST", "/api/v2/analytics/share_badge/{badge_identifier}", q -> {
            s.put("analytics", obj("userId", q.me.get("id"), "kind", "share_badge", "badge", q.path("badge_identifier"), "createdAt", Store.now()));
            return ok();
        });
        r.on("POST", "/api/v2/analytics/record_search_event", q -> {
            s.put("analytics", obj("userId", q.me.get("id"), "kind", "search", "body", q.body, "createdAt", Store.now()));
            return ok();
        });

        r.open("GET", "/api/v3/language_codes/existing", q -> {
            JsonArray langs = arr();
            for (JsonObject l : s.all("languages")) langs.add(obj("name", str(l, "name"), "code", str(l, "code"), "is_enabled", !l.has("isEnabled") || bool(l, "isEnabled")));
            return obj("response", "success", "message", "success", "data", langs);
        });
        r.on("POST", "/api/v2/users/skills_users", this::addCredential);
        r.on("PUT", "/api/v2/users/skills_users/{id}", this::updateCredential);
        r.on("DELETE", "/api/v2/users/skills_users/{id}", q -> {
            JsonObject cr = need(s.get("credentials", q.path("id")), "Credential");
            if (!eq(cr, "userId", id(q.me))) throw new HttpError(403, "Not allowed");
            s.remove("credentials", id(cr));
            return ok();
        });
        r.on("GET", "/api/v2/users/skills_users/{user_id}/credentials", this::credentials);

        // ---- home ----
        r.on("GET", "/api/v2/feed", this::feed);
        r.on("GET", "/api/v2/user_daily_learnings", this::dailyLearning);
        r.on("GET", "/api/v2/user_daily_learnings/search_user_daily_learnings", this::dailyLearning);
        r.on("GET", "/api/v2/discover/trending_cards", q -> trending(q, c -> !isPack(c)));
        r.on("GET", "/api/v2/discover/trending_pathways", q -> trending(q, c -> type(c).equals("pack")));
        r.on("GET", "/api/v2/discover/trending_journeys", q -> trending(q, c -> type(c).equals("journey")));
        r.on("GET", "/api/v2/organizations/badges", q -> {
            // The organisation's badges for pathways and journeys (the seed's, else one default pathway badge).
            JsonArray badges = arr();
            for (JsonObject b : s.all("badges")) badges.add(b.deepCopy());
            if (badges.size() == 0) badges.add(obj("id", 1, "identifier", "pathway-completion", "title", "Pathway completed", "type", q.q("type") == null ? "CardBadge" : q.q("type"),
                    "badgeImageUrl", "https://media.example/badge.png", "isDefault", true));
            return obj("userBadges", badges, "totalCount", badges.size());
        });
        // A custom badge the user uploaded (its type and the stored image's address) becomes one of the organisation's badges.
        r.on("POST", "/api/v2/organizations/badges", q -> s.put("badges", obj("type", q.b("type"), "imageUrl", q.b("image_url", "imageUrl"))));
        r.on("GET", "/api/v2/discover/videos", q -> {
            List<JsonObject> streams = filter(visibleCards(q.me), c -> type(c).equals("video_stream"));
            return obj("videos", cardViews(page(streams, q), q.me), "total", streams.size());
        });
        r.on("GET", "/api/v2/discover/channels", q -> channelPage(s.all("channels"), q));
        r.on("GET", "/api/v2/activity_streams", this::activityStreams);
        r.on("GET", "/api/v2/organizations/leaderboard", this::leaderboard);
        r.on("GET", "/api/v2/pronouncements", q -> {
            String scopeId = q.q("pronouncement[scope_id]");
            String scopeType = q.q("pronouncement[scope_type]");
            String active = q.q("pronouncement[is_active]");
            List<JsonObject> items = filter(s.all("announcements"), a -> (scopeId == null || eq(a, "scopeId", scopeId))
                    && (scopeType == null || scopeType.equalsIgnoreCase(str(a, "scopeType")))
                    && (active == null || Boolean.parseBoolean(active) == bool(a, "isActive")));
            JsonArray list = arr();
            for (JsonObject a : page(items, q)) list.add(a.deepCopy());
            return obj("pronouncements", list, "total", items.size());
        });

        // ---- assignments, learning queue ----
        r.on("GET", "/api/v2/assignments", this::assignments);
        r.on("GET", "/api/v2/assignments/notice", this::assignmentNotice);
        r.on("POST", "/api/v2/assignments", this::assign);
        r.on("POST", "/api/v2/assignments/dismiss", q -> {
            for (JsonObject a : myAssignments(q.me)) if (eq(a, "cardId", q.q("content_id"))) a.addProperty("state", "dismissed");
            return ok();
        });
        r.on("POST", "/api/v2/assignments/notify", this::remind);
        r.on("GET", "/api/v2/bookmarks", this::bookmarks);
        r.on("POST", "/api/v2/bookmarks", q -> relateCard(q, "bookmark", true, q.b("content_id", "card_id", "id")));
        r.on("DELETE", "/api/v2/bookmarks", q -> relateCard(q, "bookmark", false, q.q("bookmark[content_id]")));

        r.on("GET", "/api/v2/assignments/assigned", this::assignedTo);
        r.on("GET", "/api/users/courses", this::enrolledCourses);
        r.on("POST", "/api/courses/{id}/enroll", q -> {
            JsonObject c = card(q.path("id"), q.me);
            if (!type(c).equals("course")) throw new HttpError(422, "Not a course");
            s.relate("enroll", id(q.me), id(c));
            s.relate("start", id(q.me), id(c));
            return ok();
        });
        r.on("GET", "/api/offerings/all", this::offerings);

        // ---- cards ----
        r.on("GET", "/api/v2/cards", this::listCards);
        r.on("GET", "/api/v2/cards/card_by_ids", q -> cardPage(q.qs("card_ids"), q));
        r.on("POST", "/api/v2/cards", this::createCard);
        r.on("POST", "/api/v2/quizzes", q -> obj("card", createCard(q)));
        r.on("PUT", "/api/v2/quizzes/{id}", q -> obj("card", updateCard(q)));
        r.on("POST", "/api/v2/quizzes/{id}/answer", this::answerQuiz);
        r.on("GET", "/api/v2/cards/{id}", q -> cardView(card(q.path("id"), q.me), q.me, 0));
        r.on("GET", "/api/v2/pathways/{id}", q -> cardView(card(q.path("id"), q.me), q.me, 0));
        r.on("PUT", "/api/v2/cards/{id}", this::updateCard);
        r.on("DELETE", "/api/v2/cards/{id}", this::deleteCard);
        r.on("PUT", "/api/v2/cards/{card_id}/start", this::startCard);
        r.on("POST", "/api/v2/cards/{id}/complete", q -> complete(q, true));
        r.on("POST", "/api/v2/cards/{id}/uncomplete", q -> complete(q, false));
        r.on("POST", "/api/v2/cards/{id}/responses", this::answerPoll);
        r.on("PUT", "/api/v2/cards/{id}/rate.json", this::rate);
        r.on("POST", "/api/v2/votes", q -> relateCard(q, "vote", true, q.b("content_id", "votable_id", "card_id", "id")));
        r.on("DELETE", "/api/v2/votes", q -> relateCard(q, "vote", false, q.q("vote[content_id]")));
        r.on("GET", "/api/v2/cards/{card_id}/comments", this::comments);
        r.on("POST", "/api/v2/cards/{card_id}/comments", this::postComment);
        r.on("DELETE", "/api/v2/cards/{card_id}/comments/{comment_id}", this::deleteComment);
        r.on("POST", "/api/v2/comment_reportings", q -> report(q, "comments", q.q("comment_id") != null ? q.q("comment_id") : q.b("comment_id")));
        r.on("POST", "/api/v2/card_reportings", q -> report(q, "cards", q.b("card_id", "content_id", "id")));
        r.on("POST", "/api/v2/cards/{id}/share", this::share);
        r.on("GET", "/api/v2/cards/{id}/shared", this::sharedWith);
        r.on("DELETE", "/api/v2/cards/{card_id}/remove_assignments", this::removeAssignments);
        r.on("GET", "/api/v2/cards/{id}/assignable", this::assignable);
        r.on("GET", "/api/v2/cards/{id}/addable_pathways", this::addablePathways);
        r.on("POST", "/api/v2/cards/{id}/add_to_pathways", this::addToPathways);
        r.on("POST", "/api/v2/cards/{id}/batch_add", this::batchAdd);
        r.on("POST", "/api/v2/pathways/{id}/cards/batch_remove", this::batchRemove);
        r.on("POST", "/api/v2/cards/{id}/custom_order", this::customOrder);
        r.on("POST", "/api/v2/cards/{id}/publish", q -> {
            card(q.path("id"), q.me).addProperty("state", "published");
            return ok();
        });
        r.on("POST", "/api/v2/cards/{id}/dismiss", q -> {
            s.relate("dismissed", id(q.me), card(q.path("id"), q.me).get("id").getAsString());
            return ok();
        });
        r.on("GET", "/api/v2/journeys/{id}/pathway_cards", this::journeyPathwayCards);
        r.on("POST", "/api/v2/cards/{id}/post_to_channel", q -> {
            JsonObject c = card(q.path("id"), q.me);
            List<String> chans = Store.ids(c, "channelIds");
            for (String ch : q.bList("channel_ids", "channelIds")) if (!chans.contains(id(channel(ch)))) chans.add(id(channel(ch)));
            c.add("channelIds", Store.array(chans, true));
            return cardView(c, q.me, 0);
        });
        r.on("PUT", "/api/v2/cards/{id}/promote", q -> promote(q, true));
        r.on("PUT", "/api/v2/cards/{id}/unpromote", q -> promote(q, false));
        r.on("GET", "/api/v2/duplicate_cards", q -> {
            String url = q.q("resource_url");
            return cardList(filter(visibleCards(q.me), c -> url != null && c.has("resource") && c.get("resource").isJsonObject()
                    && url.equals(str(c.getAsJsonObject("resource"), "url"))), q);
        });
        r.on("GET", "/api/v2/cards/{card_id}/metric", this::cardMetric);
        r.on("GET", "/api/v2/cards/{card_id}/metric_users", this::cardMetricUsers);
        r.on("GET", "/api/v2/cards/{card_id}/content_metrics", this::contentMetrics);
        r.on("POST", "/api/v2/cards/{id}/set_lock", this::setLock);
        // CardSubscription: no card is sold by subscription here
        r.on("GET", "/api/v2/cards/{id}/subscriptions", q -> {
            card(q.path("id"), q.me);
            return obj("data", obj("availableSubscriptions", arr(), "includedInSubscription", false, "retailAllowed", false));
        });
        r.on("POST", "/api/v2/resources", this::createResource);
        r.on("PUT", "/api/v2/resources/{id}", q -> {
            JsonObject res = need(s.get("resources", q.path("id")), "Resource");
            res.addProperty("imageUrl", q.b("image_url", "imageUrl"));
            res.addProperty("imageKey", q.b("image_key", "imageKey"));
            return obj("status", "success");
        });
        r.on("GET", "/api/v2/file_resources/{id}", q -> need(s.get("fileResources", q.path("id")), "File resource"));
        r.on("POST", "/api/v2/file_resources", this::uploadFile);

        r.on("POST", "/api/v2/project_card_submissions", this::submitProject);
        r.on("GET", "/api/v2/cards/{card_id}/project_card_submissions", this::projectSubmissions);
        r.on("PUT", "/api/v2/project_card_submissions/{submission_id}", q -> resubmit(q));
        r.on("PUT", "/api/v2/project_card_submissions/{submission_id}/resubmit", q -> resubmit(q));
        r.on("PUT", "/api/v2/project_card_submissions/{submission_id}/grading", this::gradeProject);
        r.on("POST", "/api/v2/project_card_submissions/{submission_id}/comments", q -> remark(q, null));
        r.on("PUT", "/api/v2/project_card_submissions/{submission_id}/comments/{remark_id}", q -> remark(q, q.path("remark_id")));
        r.on("GET", "/api/v2/project_cards/{card_id}/project_card_metric", q -> {
            JsonObject card = card(q.path("card_id"), q.me);
            List<JsonObject> subs = filter(s.all("submissions"), x -> eq(x, "cardId", id(card)));
            return obj("projectAssignedCount", filter(s.all("assignments"), a -> eq(a, "cardId", id(card))).size(), "projectSubmissionCount", subs.size(),
                    "projectSubmissionGradeCount", filter(subs, x -> x.has("grade")).size());
        });
        r.on("DELETE", "/api/v2/project_card_submissions/{submission_id}", q -> {
            JsonObject sub = need(s.get("submissions", q.path("submission_id")), "Submission");
            if (!eq(sub, "userId", id(q.me))) throw new HttpError(403, "Not allowed");
            s.remove("submissions", id(sub));
            return ok();
        });
        r.on("GET", "/api/v2/users/wallet_balance", q -> obj("balance", String.valueOf(walletBalance(q.me))));
        r.on("GET", "/api/v2/wallet/recharges", q -> {
            JsonArray packs = arr();
            String[][] offered = {{"1", "100", "9.99"}, {"2", "500", "44.99"}};
            for (String[] o : offered) {
                JsonArray prices = arr();
                prices.add(obj("id", Integer.parseInt(o[0]), "amount", o[2], "currency", "USD", "symbol", "$"));
                packs.add(obj("id", o[0], "skillcoin", o[1], "prices", prices));
            }
            return obj("recharges", packs);
        });
        r.on("GET", "/api/v2/users/wallet_transactions", q -> {
            JsonArray a = arr();
            for (JsonObject t : page(newestFirst(filter(s.all("walletTransactions"), t -> eq(t, "userId", id(q.me)))), q)) a.add(t.deepCopy());
            return obj("transactions", a);
        });
        r.on("POST", "/api/v2/wallet_purchase/new", this::walletPurchase);
        // ---- the course service (savannah.api.endpoint.key; its absolute paths resolve to this host's root): a course
        // card's offering, enrolled by the learner, gives its blocks (CourseStructure), progress and last-accessed unit ----
        r.on("POST", "/api/offerings/{id}/enroll", q -> {
            JsonObject card = card(q.path("id"), q.me);
            if (!"course".equals(type(card))) throw new HttpError(404, "Course not found");
            if (!enrolledInOffering(q)) s.put("courseEnrollments", obj("courseId", id(card), "userId", q.me.get("id"), "email", q.b("email"), "createdAt", Store.now()));
            return obj("email", q.b("email"), "firstName", q.b("firstName", "first_name"), "lastName", q.b("lastName", "last_name"), "message", "Enrolled in " + str(card, "title"));
        });
        r.on("GET", "/api/offerings/{id}/course_blocks", q -> {
            JsonObject card = enrolledOffering(q);
            JsonArray items = arr();
            for (int unit = 1; unit <= 2; unit++) {
                String block = id(card) + "-unit-" + unit;
                JsonObject state = null;
                for (JsonObject b : s.all("courseBlockStates")) if (eq(b, "userId", id(q.me)) && block.equals(str(b, "moduleId"))) state = b;
                items.add(obj("id", block, "status", state == null ? "not_started" : str(state, "state")));
            }
            JsonArray verticals = arr(), sequentials = arr(), chapters = arr();
            verticals.add(obj("contentItems", items));
            sequentials.add(obj("id", id(card) + "-lesson-1", "name", "Lesson 1", "verticals", verticals));
            chapters.add(obj("name", str(card, "title"), "sequentials", sequentials));
            return obj("chapters", chapters);
        });
        r.on("GET", "/api/offerings/{id}/course_progress", q -> {
            JsonObject card = enrolledOffering(q);
            JsonArray done = arr();
            for (JsonObject b : s.all("courseBlockStates")) if (eq(b, "userId", id(q.me)) && eq(b, "courseId", id(card)) && "completed".equals(str(b, "state"))) done.add(str(b, "moduleId"));
            return obj("completedModule", done);
        });
        r.on("POST", "/api/offerings/{id}/save_user_state", q -> {
            JsonObject card = enrolledOffering(q);
            s.put("courseBlockStates", obj("courseId", id(card), "userId", q.me.get("id"), "moduleId", q.b("moduleId", "module_id"), "moduleType", q.b("moduleType", "module_type"), "state", q.b("state")));
            return ok();
        });
        r.on("GET", "/api/offerings/{id}/last_accessed", q -> {
            JsonObject card = enrolledOffering(q);
            String last = null;
            for (JsonObject a : s.all("courseLastAccessed")) if (eq(a, "userId", id(q.me)) && eq(a, "courseId", id(card))) last = str(a, "moduleId");
            return obj("lastVisitedModuleId", last);
        });
        r.on("PUT", "/api/offerings/{id}/last_accessed", q -> {
            JsonObject card = enrolledOffering(q);
            s.put("courseLastAccessed", obj("courseId", id(card), "userId", q.me.get("id"), "moduleId", q.b("last_module_id")));
            return obj("lastVisitedModuleId", q.b("last_module_id"));
        });
        r.on("GET", "/api/v2/cards/{id}/course_events/scheduled_events", q -> courseEvents(q, false));
        r.on("POST", "/api/v2/cards/{card_id}/course_events/{event_sku}/record_event", q -> {
            card(q.path("card_id"), q.me);
            return ok();
        });
        r.on("GET", "/api/v2/cards/{id}/course_events/enrolled_events", q -> courseEvents(q, true));
        r.on("POST", "/api/v2/cards/{card_id}/course_events/{event_sku}/enroll_learner", q -> {
            JsonObject card = card(q.path("card_id"), q.me);
            JsonObject event = null;
            if (card.has("courseEvents")) for (JsonElement e : card.getAsJsonArray("courseEvents")) if (q.path("event_sku").equals(str(e.getAsJsonObject(), "courseEventSku"))) event = e.getAsJsonObject();
            if (event == null) throw new HttpError(404, "Course event not found");
            if (!"Free".equalsIgnoreCase(str(event, "priceText"))) throw new HttpError(422, "Payment required");
            if (s.related("courseEvent", id(q.me), id(card) + ":" + str(event, "courseEventSku"))) throw new HttpError(422, "Already enrolled");
            if (event.get("seatsAvailable").getAsInt() < 1) throw new HttpError(422, "No seats available");
            event.addProperty("seatsAvailable", event.get("seatsAvailable").getAsInt() - 1);
            s.relate("courseEvent", id(q.me), id(card) + ":" + str(event, "courseEventSku"));
            return obj("message", "You are enrolled in " + str(card, "title"));
        });
        r.on("GET", "/api/v2/ledgers/incentive_details", q -> {
            JsonArray a = arr();
            for (JsonObject l : filter(s.all("ledgers"), l -> eq(l, "userId", id(q.me)))) a.add(obj("category", str(l, "category"), "course", l.get("course"), "assessment", l.get("assessment")));
            return a;
        });
        r.on("GET", "/api/v2/ledgers", q -> {
            JsonArray a = arr();
            for (JsonObject l : filter(s.all("ledgers"), l -> eq(l, "userId", id(q.me)))) {
                JsonObject course = l.getAsJsonObject("course");
                a.add(obj("id", course.get("id"), "title", str(course, "title"), "category", str(l, "category"), "price", course.get("price"), "status", str(course, "status"),
                        "completion_date", str(course, "completionDate"), "course_type", str(course, "courseType"), "assessment", ledgerSnake(l.getAsJsonObject("assessment"))));
            }
            return obj("ledgers", a);
        });
        r.on("GET", "/api/v2/ledgers/{id}/incentive", q -> incentive(ledger(q), "Incentive for " + str(ledger(q).getAsJsonObject("course"), "title")));
        r.on("POST", "/api/v2/ledgers/{id}/apply_dbt", q -> {
            JsonObject l = ledger(q);
            JsonObject course = l.getAsJsonObject("course");
            if (!bool(course, "canApplyForIncentive")) throw new HttpError(422, "Not eligible for an incentive");
            course.addProperty("canApplyForIncentive", false);
            course.addProperty("status", "applied");
            l.getAsJsonObject("assessment").addProperty("canApplyForIncentive", false);
            return incentive(l, "Your incentive application was submitted");
        });
        r.on("POST", "/api/v2/trainings/{trainingId}/register", q -> register(q, true));
        r.on("PUT", "/api/v2/trainings/{trainingId}/unregister", q -> register(q, false));
        r.on("GET", "/api/v2/trainings/{trainingId}/registrations", this::registrations);
        r.on("PUT", "/api/v2/trainings/{trainingId}/registrations/{regId}/{state}", this::setRegistrationState);

        // ---- channels ----
        r.on("GET", "/api/v2/channels", this::listChannels);
        // ---- content sources (PremiumContentData): the featured or enabled ones, or those asked for by id, paged ----
        r.on("GET", "/api/v1/sources", q -> {
            List<String> ids = q.qs("source_ids");
            List<JsonObject> sources = filter(s.all("sources"), c -> (!q.flag("is_featured") || bool(c, "isFeatured"))
                    && (!q.flag("is_enabled") || bool(c, "isEnabled")) && (ids.isEmpty() || ids.contains(id(c))));
            JsonArray a = arr();
            for (JsonObject c : page(sources, q)) {
                JsonObject v = c.deepCopy();
                v.remove("isFeatured");
                v.remove("isEnabled");
                v.remove("createdAt");
                a.add(v);
            }
            return obj("data", a, "total", sources.size());
        });
        r.on("GET", "/api/v2/channels/search", this::listChannels);
        r.on("GET", "/api/v2/channels/as_curator", q -> channelPage(filter(s.all("channels"), c -> s.related("curator", id(c), id(q.me))), q));
        r.on("POST", "/api/v2/channels", this::createChannel);
        r.on("GET", "/api/v2/channels/{id}", q -> channelView(channel(q.path("id")), q.me));
        r.on("PUT", "/api/v2/channels/{id}", this::updateChannel);
        r.on("GET", "/api/v2/channels/{id}/cards", this::channelCards);
        r.on("POST", "/api/v2/channels/{id}/follow", q -> followChannel(q, true));
        r.on("POST", "/api/v2/channels/{id}/unfollow", q -> followChannel(q, false));
        r.on("PUT", "/api/v2/channels/{id}/subscribe", q -> subscribe(q, true));
        r.on("PUT", "/api/v2/channels/{id}/unsubscribe", q -> subscribe(q, false));
        r.on("GET", "/api/v2/channels/{id}/followers", q -> {
            List<JsonObject> users = page(users(s.sources("followChannel", id(channel(q.path("id"))))), q);
            return obj("followers", views(users, q.me), "users", views(users, q.me), "total", s.sources("followChannel", q.path("id")).size());
        });
        r.on("GET", "/api/v2/channels/{id}/curators", q -> channelUsers(q, s.targets("curator", id(channel(q.path("id")))), "curators"));
        r.on("GET", "/api/v2/channels/{id}/contributors", q -> channelUsers(q, authorsIn(q.path("id")), "authors"));
        r.on("GET", "/api/v2/channels/{id}/trusted_collaborators", q -> channelUsers(q, s.targets("collaborator", id(channel(q.path("id")))), "trustedCollaborators"));
        r.on("GET", "/api/v2/channels/{id}/not_curators", q -> channelUsers(q, notIn(s.targets("curator", id(channel(q.path("id")))), q.q("search_term")), "notCurators"));
        r.on("GET", "/api/v2/channels/{id}/not_contributors", q -> channelUsers(q, notIn(s.targets("collaborator", id(channel(q.path("id")))), q.q("search_term")), "notAuthors"));
        // Edit channel's Curators picker asks its people here with the channel's id, its search text as user_type
        r.on("GET", "/api/v2/project_cards/{card_id}/users", q -> channelUsers(q, notIn(s.targets("curator", id(channel(q.path("card_id")))), q.q("user_type"))));
        r.on("PUT", "/api/v2/channels/{id}/add_curators", q -> channelRole(q, "curator", true));
        r.on("PUT", "/api/v2/channels/{id}/remove_curators", q -> channelRole(q, "curator", false));
        r.on("PUT", "/api/v2/channels/{id}/add_collaborators", q -> channelRole(q, "collaborator", true));
        r.on("PUT", "/api/v2/channels/{id}/remove_collaborators", q -> channelRole(q, "collaborator", false));
        r.on("DELETE", "/api/v2/channels/{id}/remove_cards", this::removeChannelCards);
        r.on("DELETE", "/api/v2/channels/{id}/teams", q -> {
            JsonObject c = channel(q.path("id"));
            for (String t : q.qs("ids")) {
                JsonObject g = team(t);
                mustAdmin(g, q.me);
                s.unrelate("teamChannel", id(g), id(c));
            }
            return ok();
        });
        r.on("PUT", "/api/v2/channels/{id}/carousels", q -> {
            JsonObject c = channel(q.path("id"));
            mustCurate(c, q.me);
            JsonElement carousels = q.bEl("carousels");
            if (carousels != null && carousels.isJsonArray()) c.add("carousels", carousels.deepCopy());
            return obj("carousels", channelView(c, q.me).get("carousels"));
        });
        r.on("GET", "/api/v2/channels/{channel_id}/curatable_cards", this::curatableCards);
        r.on("PUT", "/api/v2/channels/{channel_id}/cards/{card_id}/curate", q -> curate(q, true));
        r.on("PUT", "/api/v2/channels/{channel_id}/cards/{card_id}/skip", q -> curate(q, false));
        r.on("POST", "/api/v2/channels/{channel_id}/bulk_curate", q -> {
            JsonObject ch = channel(q.path("channel_id"));
            mustCurate(ch, q.me);
            int count = 0;
            // BulkChannelCurate: channel{acceptedContents, skippedContents, deferredContents, blockedContents: [{id, reason}]}
            String[][] states = {{"acceptedContents", "accepted_contents", "curated"}, {"skippedContents", "skipped_contents", "skipped"},
                    {"blockedContents", "blocked_contents", "skipped"}, {"deferredContents", "deferred_contents", null}};
            for (String[] state : states) {
                JsonElement list = q.bEl(state[0], state[1]);
                if (list == null || !list.isJsonArray() || state[2] == null) continue;
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject c = need(s.get("cards", str(e.getAsJsonObject(), "id")), "Card");
                    s.relate(state[2], id(ch), id(c));
                    count++;
                }
            }
            return obj("success", true, "message", count + " cards curated");
        });
        r.on("GET", "/api/v2/pins", this::pins);
        r.on("POST", "/api/v2/pin", q -> pin(q, true));
        r.on("DELETE", "/api/v2/unpin", q -> pin(q, false));

        r.on("GET", "/api/v2/channels/{id}/search_cards", this::searchChannelCards);
        // widgets (a channel's or group's banner widgets): parent_id/parent_type/context/enabled as the Widget model names them
        r.on("GET", "/api/v2/widgets", q -> {
            JsonArray widgets = arr();
            for (JsonObject w : s.all("widgets")) {
                if ((q.q("widget[parent_id]") == null || eq(w, "parent_id", q.q("widget[parent_id]")))
                        && (q.q("widget[parent_type]") == null || eq(w, "parent_type", q.q("widget[parent_type]")))
                        && (q.q("widget[context]") == null || eq(w, "context", q.q("widget[context]")))
                        && (!"true".equals(q.q("widget[enabled]")) || bool(w, "enabled"))) widgets.add(w.deepCopy());
            }
            return obj("widgets", widgets);
        });
        r.on("POST", "/api/v2/widgets", q -> s.put("widgets", widget(q, obj("creator", userView(q.me, q.me, false)))).deepCopy());
        r.on("PUT", "/api/v2/widgets/{id}", q -> widget(q, need(s.get("widgets", q.path("id")), "Widget")).deepCopy());

        // ---- groups (teams) ----
        r.on("GET", "/api/v2/teams", this::listTeams);
        r.on("GET", "/api/v2/teams/search", this::listTeams);
        r.on("POST", "/api/v2/teams", this::createTeam);
        r.on("GET", "/api/v2/teams/{id}", q -> teamView(team(q.path("id")), q.me));
        r.on("PUT", "/api/v2/teams/{id}", this::updateTeam);
        r.on("DELETE", "/api/v2/teams/{id}", q -> {
            mustAdmin(team(q.path("id")), q.me);
            s.remove("teams", q.path("id"));
            return ok();
        });
        r.on("POST", "/api/v2/teams/{id}/join", q -> membership(q, "join"));
        r.on("DELETE", "/api/v2/teams/{id}/leave", q -> membership(q, "leave"));
        r.on("POST", "/api/v2/teams/{id}/accept_invite", q -> membership(q, "accept"));
        r.on("POST", "/api/v2/teams/{id}/decline_invite", q -> membership(q, "decline"));
        r.on("POST", "/api/v2/teams/{id}/invite", q -> invite(q, false));
        r.on("POST", "/api/v2/teams/{id}/add", q -> invite(q, true));
        r.on("GET", "/api/v2/teams/{id}/users", this::teamMembers);
        r.on("DELETE", "/api/v2/teams/{id}/users", this::removeTeamMembers);
        // the group's cards: those shared with it, or (type=assigned) those assigned through it
        r.on("GET", "/api/v2/teams/{id}/cards", q -> cardPage(s.targets("assigned".equals(q.q("type")) ? "teamAssigned" : "teamCard", id(team(q.path("id")))), q));
        r.on("GET", "/api/v2/teams/{id}/channels.json", q -> channelPage(channels(s.targets("teamChannel", id(team(q.path("id"))))), q));
        r.on("POST", "/api/v2/teams/{id}/teams_channels", q -> {
            JsonObject t = team(q.path("id"));
            // the app's Create group posts {"teamsChannelsFollows":[{"channelId":1,"subscribed":false},...]}
            List<String> chans = q.bList("channel_ids", "channel_id", "ids");
            if (q.bEl("teamsChannelsFollows") != null) for (JsonElement f : q.bEl("teamsChannelsFollows").getAsJsonArray()) chans.add(str(f.getAsJsonObject(), "channelId"));
            for (String c : chans) {
                if (!s.relate("teamChannel", id(t), id(channel(c)))) continue;
                // the group's members hear of it: a notification about the group (its deepLinkType team)
                for (String u : s.targets("member", id(t))) if (!u.equals(id(q.me))) notify(u, "team", fullName(q.me) + " added " + str(channel(c), "label") + " to " + str(t, "name"), q.me, null).add("teamId", t.get("id"));
            }
            return ok();
        });
        r.on("GET", "/api/v2/teams/{id}/activity_streams", this::teamFeed);
        r.on("POST", "/api/v2/teams/{id}/comments", this::postTeamComment);
        // ---- forum posts of a group or course (ForumPost, Comment) ----
        r.on("GET", "/groups/{id}/posts", q -> {
            List<JsonObject> posts = filter(s.all("forumPosts"), p -> eq(p, "groupId", q.path("id")));
            newestFirst(posts);
            int limit = q.q("limit") == null ? 10 : Integer.parseInt(q.q("limit"));
            int from = Math.max(0, q.q("page") == null ? 0 : Integer.parseInt(q.q("page"))) * limit;
            JsonArray a = arr();
            for (int i = from; i < Math.min(posts.size(), from + limit); i++) a.add(forumPostView(posts.get(i), q.me));
            return a;
        });
        r.on("POST", "/groups/{id}/posts", q -> {
            String title = q.b("title");
            if (title == null || title.isBlank()) throw new HttpError(422, "Title can't be blank");
            JsonObject p = s.put("forumPosts", obj("groupId", q.path("id"), "userId", q.me.get("id"), "title", title, "message", q.b("message"),
                    "type", q.b("type"), "createdAt", Store.now()));
            return forumPostView(p, q.me);
        });
        r.on("GET", "/posts/{id}", q -> forumPostView(need(s.get("forumPosts", q.path("id")), "Post"), q.me));
        r.on("GET", "/api/posts/{postId}/comments", q -> {
            List<JsonObject> items = filter(s.all("comments"), m -> eq(m, "postId", q.path("postId")));
            if (!"asc".equalsIgnoreCase(q.q("order"))) newestFirst(items);
            JsonArray a = arr();
            for (JsonObject m : items) a.add(commentView(m, q.me));
            return a;
        });
        r.on("POST", "/api/posts/{postId}/comments", q -> {
            JsonObject p = need(s.get("forumPosts", q.path("postId")), "Post");
            String message = q.b("message");
            if (message == null || message.isBlank()) throw new HttpError(422, "Message can't be blank");
            return commentView(s.put("comments", obj("postId", id(p), "userId", q.me.get("id"), "message", message, "createdAt", Store.now())), q.me);
        });
        // the team feed's post (GalvatroService.postActivityComment): {id} is the group the post goes to
        r.on("POST", "/api/v2/activity_streams/{id}/comments", this::postTeamComment);
        r.on("DELETE", "/api/v2/activity_streams/{id}", q -> deletePost(q, q.path("id")));
        r.on("DELETE", "/api/v2/activity_streams/{comment_id}/comments/{sub_comment_id}", q -> deletePost(q, q.path("sub_comment_id")));

        // ---- search ----
        r.on("GET", "/api/v2/search", this::search);
        r.on("POST", "/open_search_content_items", this::openSearch);
        // The organisation's own content (SearchV3Item), at the search service's base (/search/) the app's properties name.
        r.on("POST", "/search/api/v3/content_items/internal_contents_search", this::internalSearch);
        r.on("POST", "/api/v3/content_items/internal_contents_search", this::internalSearch);
        r.on("GET", "/api/v2/search/initial_state", this::searchInitialState);
        r.on("GET", "/api/v2/search/history", this::searchHistory);
        r.on("POST", "/api/v2/search/add_to_history", this::addSearchHistory);
        r.on("POST", "/api/v2/search/clear_history", q -> {
            for (JsonObject h : s.all("searchHistory")) if (eq(h, "userId", id(q.me))) s.remove("searchHistory", id(h));
            return ok();
        });

        // ---- notifications ----
        r.on("GET", "/api/v2/notifications", this::notifications);
        r.on("POST", "/api/v2/notifications/{id}/read", q -> {
            JsonObject n = need(s.get("notifications", q.path("id")), "Notification");
            if (!eq(n, "userId", id(q.me))) throw new HttpError(404, "Notification not found");
            n.addProperty("isRead", true);
            n.addProperty("unseen", false);
            return ok();
        });
        // The e-mail's "unsubscribe from all" link: the app hands on the whole link as the type; every e-mail choice goes off.
        r.on("DELETE", "/api/v2/notifications/unsubscribe_all", q -> {
            JsonObject config = notificationConfig(q.me).getAsJsonObject("userConfig");
            for (JsonElement option : config.getAsJsonArray("optionsActivities")) {
                for (JsonElement choice : option.getAsJsonObject().getAsJsonArray("email")) choice.getAsJsonObject().addProperty("selected", false);
            }
            q.me.add("notificationConfig", config);
            return ok();
        });
        r.on("POST", "/api/v2/notifications/seen_at", q -> {
            for (JsonObject n : s.all("notifications")) if (eq(n, "userId", id(q.me))) n.addProperty("unseen", false);
            q.me.addProperty("notificationsSeenAt", Store.now());
            return ok();
        });

        // ---- manager dashboard ----
        r.on("GET", "/api/v2/managers/dashboard", this::managerDashboard);
        r.on("GET", "/api/v2/managers/teams/assigned_learning_matrix", this::teamLearningMatrix);
        r.on("GET", "/api/v2/managers/users/{userId}/assigned_learning_matrix", q -> learningMatrix(q, List.of(reportee(q, q.path("userId")))));
        r.on("GET", "/api/v2/managers/teams/assigned_learning_matrix/{userId}", q -> learningMatrix(q, List.of(reportee(q, q.path("userId")))));
        r.on("GET", "/api/v2/managers/users/{user_id}/stats", q -> individualStats(reportee(q, q.path("user_id"))));
        r.on("GET", "/api/v2/managers/teams/stats", this::teamStats);
        r.on("GET", "/api/v2/managers/teams/skills_matrix", q -> skillsMatrix(q, reportees(q.me)));
        r.on("GET", "/api/v2/managers/users/{reportee_id}/skills_matrix", q -> skillsMatrix(q, List.of(reportee(q, q.path("reportee_id")))));
        r.on("GET", "/api/v2/managers/teams/download_learning_report", q -> learningReport(q, reportees(q.me)));
        r.on("GET", "/api/v2/managers/users/{reportee_id}/download_learning_report", q -> learningReport(q, List.of(reportee(q, q.path("reportee_id")))));
        r.on("GET", "/api/v2/managers/reports/{file}", q -> {
            JsonObject report = need(s.get("reports", q.path("file").replace(".csv", "")), "Report");
            if (!eq(report, "userId", id(q.me))) throw new HttpError(404, "Report not found");
            return str(report, "csv").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        r.on("POST", "/api/v2/managers/teams/users/recommend_skill", this::recommendSkill);
        r.on("GET", "/api/v2/managers/teams/{skill_id}/users", this::teamSkillUsers);
        r.on("GET", "/api/v2/managers/assignments", q -> obj("assignments", assignmentViews(reporteeAssignments(q.me), q.me)));

        // ---- live streams (the videoStream of a video_stream card; the video itself goes through the SDK stand-ins) ----
        r.on("GET", "/api/v2/video_streams/uuid", q -> recordingConfig(null));
        r.on("GET", "/api/v2/video_streams/agora_details", q -> obj("appId", str(s.organization, "agoraAppId"),
                "baseUrl", "http://" + q.host + "/", "messageHistoryToken", q.token));
        r.on("GET", "/api/v2/video_streams/{id}", q -> recordingConfig(streamCard(q.path("id"), q.me)));
        r.on("POST", "/api/v2/video_streams/{id}/start", q -> streamState(q, "live"));
        r.on("POST", "/api/v2/video_streams/{id}/stop", q -> streamState(q, "past"));
        r.on("POST", "/api/v2/video_streams/{id}/ping", q -> {
            stream(streamCard(q.path("id"), q.me)).addProperty("lastPingAt", Store.now());
            return ok();
        });
        r.on("POST", "/api/v2/video_streams/{id}/{actionName}", this::streamAction);
        r.on("GET", "/api/v2/video_streams/{id}/viewers", q -> {
            List<JsonObject> viewers = users(s.sources("streamViewer", id(streamCard(q.path("id"), q.me))));
            return obj("total", viewers.size(), "users", views(page(viewers, q), q.me));
        });
        r.on("GET", "/api/v2/video_streams/{id}/join_url", q -> obj("status", "success", "message",
                str(stream(streamCard(q.path("id"), q.me)), "playbackUrl")));
        r.on("DELETE", "/api/v2/video_streams/{id}", q -> {
            JsonObject c = streamCard(q.path("id"), q.me);
            if (!eq(c, "authorId", id(q.me))) throw new HttpError(403, "Not allowed");
            s.remove("cards", id(c));
            return ok();
        });
        r.on("POST", "/api/v2/video_streams/{id}/rtc_token", q -> agoraToken(q, "agoraRtcToken"));
        r.on("POST", "/api/v2/video_streams/{id}/rtm_token", q -> agoraToken(q, "agoraRtmToken"));
    }

    // =====================================================================================
    // Small helpers
    // =====================================================================================

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            String k = (String) pairs[i];
            if (v == null) o.add(k, null);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    static JsonObject ok() {
        return obj("status", "success", "message", "success");
    }

    static JsonArray arr() {
        return new JsonArray();
    }

    static String id(JsonObject o) {
        return o.get("id").getAsString();
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    static boolean eq(JsonObject o, String key, String value) {
        return value != null && value.equals(str(o, key));
    }

    static <T> T need(T value, String what) {
        if (value == null) throw new HttpError(404, what + " not found");
        return value;
    }

    static <T> List<T> filter(List<T> items, Predicate<T> keep) {
        List<T> result = new ArrayList<>();
        for (T item : items) if (keep.test(item)) result.add(item);
        return result;
    }

    static boolean matches(String query, String... texts) {
        if (query == null || query.isBlank()) return true;
        String q = query.toLowerCase(Locale.ROOT).trim();
        for (String t : texts) if (t != null && t.toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }

    static <T> List<T> page(List<T> items, Req q) {
        int offset = Math.max(0, q.num("offset", 0));
        if (q.q("page") != null && q.q("offset") == null) {
            // page-numbered lists (page starts at 1)
            int per = q.num("per_page", q.num("limit", 10));
            offset = Math.max(0, (q.num("page", 1) - 1) * per);
        }
        int limit = q.num("limit", q.num("per_page", 100));
        if (offset >= items.size()) return new ArrayList<>();
        return new ArrayList<>(items.subList(offset, Math.min(items.size(), offset + Math.max(0, limit))));
    }

    private JsonObject user(String id) {
        return need(s.get("users", id), "User");
    }

    private JsonObject userByHandle(String handle) {
        for (JsonObject u : s.all("users")) {
            String h = str(u, "handle");
            if (h != null && (h.equals(handle) || h.equals("@" + handle) || h.substring(h.startsWith("@") ? 1 : 0).equals(handle))) return u;
        }
        throw new HttpError(404, "User not found");
    }

    private List<JsonObject> users(List<String> ids) {
        List<JsonObject> result = new ArrayList<>();
        for (String id : ids) {
            JsonObject u = s.get("users", id);
            if (u != null) result.add(u);
        }
        return result;
    }

    private JsonObject channel(String id) {
        JsonObject c = s.get("channels", id);
        if (c == null) for (JsonObject each : s.all("channels")) if (eq(each, "slug", id)) c = each;
        return need(c, "Channel");
    }

    private List<JsonObject> channels(List<String> ids) {
        List<JsonObject> result = new ArrayList<>();
        for (String id : ids) if (s.get("channels", id) != null) result.add(s.get("channels", id));
        return result;
    }

    private JsonObject team(String id) {
        JsonObject t = s.get("teams", id);
        if (t == null) for (JsonObject each : s.all("teams")) if (eq(each, "slug", id)) t = each;
        return need(t, "Group");
    }

    private boolean enrolledInOffering(Req q) {
        for (JsonObject e : s.all("courseEnrollments")) if (eq(e, "courseId", q.path("id")) && eq(e, "userId", id(q.me))) return true;
        return false;
    }

    /** The course card of an offering the signed-in learner is enrolled in. */
    private JsonObject enrolledOffering(Req q) {
        JsonObject card = card(q.path("id"), q.me);
        if (!enrolledInOffering(q)) throw new HttpError(403, "Not enrolled in this course");
        return card;
    }

    private JsonObject card(String id, JsonObject viewer) {
        JsonObject c = s.get("cards", id);
        if (c == null) for (JsonObject each : s.all("cards")) if (eq(each, "slug", id)) c = each;
        if (c == null || !visible(c, viewer)) throw new HttpError(404, "Card not found");
        return c;
    }

    private static String type(JsonObject c) {
        String t = str(c, "cardType");
        return t == null ? "media" : t;
    }

    private static boolean isPack(JsonObject c) {
        return type(c).equals("pack") || type(c).equals("journey");
    }

    /** Private cards and drafts are seen by their author, the users and groups they are shared with, and admins. */
    private boolean visible(JsonObject c, JsonObject viewer) {
        boolean open = !"draft".equals(str(c, "state")) && (!c.has("isPublic") || bool(c, "isPublic"));
        if (open || viewer == null) return open;
        String me = id(viewer);
        if (eq(c, "authorId", me) || bool(viewer, "isAdmin") || s.related("sharedWith", me, id(c))) return true;
        for (String t : s.sources("teamCard", id(c))) if (s.related("member", t, me)) return true;
        return false;
    }

    private List<JsonObject> visibleCards(JsonObject viewer) {
        return filter(s.all("cards"), c -> visible(c, viewer) && "published".equals(state(c)));
    }

    private static String state(JsonObject c) {
        String st = str(c, "state");
        return st == null ? "published" : st;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> items) {
        items.sort(Comparator.comparing((JsonObject o) -> str(o, "createdAt") == null ? "" : str(o, "createdAt")).reversed()
                .thenComparing(o -> -Double.parseDouble(id(o).replaceAll("\\D", "0"))));
        return items;
    }

    private static void copyText(Req q, JsonObject target, String key, String... names) {
        String v = q.b(names);
        if (v != null) target.addProperty(key, v);
    }

    private JsonObject notify(String userId, String type, String message, JsonObject causer, String cardId) {
        JsonObject n = obj("userId", Integer.parseInt(userId), "notificationType", type, "message", message,
                "causalUserId", causer == null ? null : causer.get("id"), "cardId", cardId, "createdAt", Store.now(), "unseen", true, "isRead", false);
        return s.put("notifications", n);
    }

    private void activity(JsonObject user, String action, JsonObject card, String teamId) {
        s.put("activities", obj("userId", user.get("id"), "action", action, "cardId", card == null ? null : card.get("id"),
                "teamId", teamId, "createdAt", Store.now()));
    }

    private static String fullName(JsonObject u) {
        String first = str(u, "firstName"), last = str(u, "lastName");
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    // =====================================================================================
    // Views (what the app's models read)
    // =====================================================================================

    private JsonObject summary(JsonObject u) {
        if (u == null) return null;
        return obj("id", u.get("id"), "name", fullName(u), "fullName", fullName(u), "firstName", str(u, "firstName"),
                "lastName", str(u, "lastName"), "handle", str(u, "handle"), "jobTitle", str(u, "jobTitle"),
                "avatarimages", avatar(u), "picture", str(u, "picture"));
    }

    private static JsonObject avatar(JsonObject u) {
        String p = str(u, "picture");
        return obj("tiny", p, "small", p, "medium", p, "large", p);
    }

    JsonObject userView(JsonObject u, JsonObject viewer, boolean self) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("reporterIds");
        String uid = id(u);
        v.addProperty("name", fullName(u));
        v.addProperty("fullName", fullName(u));
        v.add("avatarimages", avatar(u));
        v.addProperty("followersCount", s.sources("follow", uid).size());
        v.addProperty("followingCount", s.targets("follow", uid).size());
        v.addProperty("following", viewer != null && s.related("follow", id(viewer), uid));
        if (!v.has("onboardingCompleted")) v.addProperty("onboardingCompleted", false);
        v.addProperty("isSuspended", bool(u, "isSuspended"));
        v.addProperty("passwordChangeable", true);
        JsonArray teamIds = arr();
        for (JsonObject t : s.all("teams")) if (s.related("member", id(t), uid)) teamIds.add(t.get("id"));
        v.add("teamIds", teamIds);
        if (self) {
            v.add("organization", organization());
            v.addProperty("organizationId", s.organization.get("id").getAsInt());
            List<JsonObject> reporters = reportees(u);
            JsonArray r = arr();
            for (JsonObject rep : reporters) r.add(summary(rep));
            v.add("reporters", r);
            v.addProperty("hasReporters", !reporters.isEmpty());
            v.add("permissions", permissions(u));
            if (s.organization.has("filestackApiKey")) v.add("filestackApiKey", s.organization.get("filestackApiKey"));
            // The organisation's PubNub keys, with which the app subscribes to the user's channels (PubNubServer).
            if (s.organization.has("pubnubKeys")) v.add("pubnubKeys", s.organization.get("pubnubKeys"));
            if (!v.has("showGtcConfirmationModal")) v.addProperty("showGtcConfirmationModal", false);
        } else {
            v.remove("email");
            v.remove("notificationConfig");
        }
        if (u.has("managerId")) v.add("manager", summary(s.get("users", str(u, "managerId"))));
        return v;
    }

    /** What a member may do in the organisation; an admin may also curate, promote, manage and see analytics. */
    private static final List<String> MEMBER_PERMISSIONS = List.of("CREATE_TEXT_CARD", "PUBLISH_LINKS", "UPLOAD", "CREATE_POLL_CARD",
            "CREATE_QUIZ_CARD", "CREATE_LIVE_EVENT_CARD", "CREATE_PODCAST", "CREATE_LIVESTREAM", "PERFECT_YOUR_PITCH", "ADD_TO_PATHWAY",
            "ASSIGN_CONTENT", "CAN_RATE", "MARK_AS_PRIVATE", "CREATE_GROUP", "DISMISS_ASSIGNMENT", "DISMISS_CONTENT", "SHARE",
            "MARK_AS_COMPLETE", "GET_LEADERBOARD_INFORMATION", "UPLOAD_CONTENT_COVER_IMAGES", "BOOKMARK_CONTENT", "CREATE_COMMENT",
            "LIKE_CONTENT");
    private static final List<String> ADMIN_PERMISSIONS = List.of("CURATE_CONTENT", "PROMOTE_A_CARD", "MANAGE_CARD",
            "VIEW_CARD_ANALYTICS", "ADD_CARD_BADGES", "CREATE_CHANNEL");

    private static JsonArray permissions(JsonObject u) {
        // The user's own permissions (seed) and those of their roles.
        Set<String> granted = new LinkedHashSet<>();
        if (u.has("permissions") && u.get("permissions").isJsonArray()) for (JsonElement e : u.getAsJsonArray("permissions")) granted.add(e.getAsString());
        granted.addAll(MEMBER_PERMISSIONS);
        boolean admin = false;
        if (u.has("roles") && u.get("roles").isJsonArray()) for (JsonElement r : u.getAsJsonArray("roles")) admin |= "admin".equals(r.getAsString());
        if (admin) granted.addAll(ADMIN_PERMISSIONS);
        JsonArray p = arr();
        for (String each : granted) p.add(each);
        return p;
    }

    private JsonArray views(List<JsonObject> users, JsonObject viewer) {
        JsonArray a = arr();
        for (JsonObject u : users) a.add(userView(u, viewer, false));
        return a;
    }

    JsonObject cardView(JsonObject c, JsonObject viewer, int depth) {
        JsonObject v = c.deepCopy();
        String cid = id(c);
        String me = viewer == null ? null : id(viewer);
        v.remove("authorId");
        v.remove("packCardIds");
        v.addProperty("state", state(c));
        v.addProperty("isPublic", !c.has("isPublic") || bool(c, "isPublic"));
        v.addProperty("cardType", type(c));
        // the entity kind (Card.type) that the card lists' adapters choose their rows by (CardTypeUtil.getCardViewType)
        v.addProperty("type", "Card");
        v.addProperty("slug", c.has("slug") ? str(c, "slug") : "card-" + cid);
        v.addProperty("shareUrl", "https://" + str(s.organization, "hostName") + ".example/insights/" + str(v, "slug"));
        v.add("author", summary(s.get("users", str(c, "authorId"))));
        JsonArray chans = arr();
        for (String ch : Store.ids(c, "channelIds")) {
            JsonObject channel = s.get("channels", ch);
            if (channel != null) chans.add(obj("id", channel.get("id"), "label", str(channel, "label"), "isPrivate", bool(channel, "isPrivate")));
        }
        v.add("channels", chans);
        // the groups it is shared with (the card page's Groups count and sheet)
        JsonArray teams = arr();
        for (String t : s.sources("teamCard", cid)) if (s.get("teams", t) != null) teams.add(obj("id", s.get("teams", t).get("id"), "name", str(s.get("teams", t), "name")));
        v.add("teams", teams);
        List<String> voters = s.sources("vote", cid);
        v.addProperty("votesCount", voters.size());
        v.addProperty("commentsCount", filter(s.all("comments"), m -> eq(m, "cardId", cid)).size());
        v.addProperty("viewsCount", c.has("viewsCount") ? c.get("viewsCount").getAsInt() : 0);
        v.addProperty("isUpvoted", me != null && voters.contains(me));
        String bookmarkedAt = me == null ? null : s.when("bookmark", me, cid);
        v.addProperty("isBookmarked", bookmarkedAt != null);
        v.addProperty("bookmarkedAt", bookmarkedAt);
        String completedAt = me == null ? null : s.when("complete", me, cid);
        String startedAt = me == null ? null : s.when("start", me, cid);
        v.addProperty("completionState", completedAt != null ? "COMPLETED" : startedAt != null ? "STARTED" : null);
        v.addProperty("completedAt", completedAt);
        v.addProperty("startedAt", startedAt);
        if (c.has("prices")) v.addProperty("paidByUser", me != null && s.related("purchase", me, cid));
        if (c.has("options")) v.addProperty("attemptCount", c.has("answers") ? c.getAsJsonObject("answers").size() : 0);
        if (me != null && c.has("ratings") && c.getAsJsonObject("ratings").has(me)) v.add("userRating", c.getAsJsonObject("ratings").get(me));
        v.remove("ratings");
        v.remove("answers");
        v.remove("courseEvents");
        v.remove("quizAnswers");
        if (c.has("quiz")) quizState(v.getAsJsonObject("quiz"), me != null && c.has("quizAnswers") && c.getAsJsonObject("quizAnswers").has(me) ? c.getAsJsonObject("quizAnswers").getAsJsonArray(me) : arr());
        if (me != null && c.has("answers") && c.getAsJsonObject("answers").has(me)) {
            JsonArray mine = c.getAsJsonObject("answers").getAsJsonArray(me);
            v.add("attemptedOptions", mine.deepCopy());
            v.add("attemptedOption", mine.get(0).deepCopy());
            v.addProperty("hasAttempted", true);
        }
        JsonObject assignment = null;
        if (me != null) for (JsonObject a : myAssignments(viewer)) if (eq(a, "cardId", cid)) assignment = a;
        v.addProperty("isAssigned", assignment != null);
        if (assignment != null) {
            v.add("assignment", obj("id", assignment.get("id"), "state", assignmentState(assignment, viewer), "dueAt", str(assignment, "dueAt"), "assignedDate", str(assignment, "createdAt")));
            v.add("assigner", summary(s.get("users", str(assignment, "assignorId"))));
            v.addProperty("dueAt", str(assignment, "dueAt"));
        }
        if (type(c).equals("training")) {
            JsonObject details = obj("id", Integer.parseInt(cid), "startDate", str(c, "startDate"), "timeZone", str(c, "timeZone"),
                    "endDate", str(c, "endDate"), "conferencingTool", str(c, "conferencingTool"), "meetingDetailType", str(c, "meetingDetailType"),
                    "registrationsCount", filter(s.sources("register", cid), u -> registrationState(c, u).equals("Approved")).size(), "registrationLimit", c.has("registrationLimit") ? c.get("registrationLimit").getAsInt() : 0,
                    "registrationType", c.has("registrationType") ? str(c, "registrationType") : "open");
            if (me != null && s.related("register", me, cid)) {
                details.add("registrations", obj("id", Integer.parseInt(me), "state", registrationState(c, me), "trainingId", cid, "registerUser", summary(viewer)));
            }
            if (c.has("meetingDetails")) details.add("meetingDetails", c.get("meetingDetails"));
            v.add("trainingDetails", details);
        }
        if (isPack(c)) {
            List<String> children = Store.ids(c, "packCardIds");
            v.addProperty("packCardsCount", children.size());
            if (depth < 2) {
                JsonArray pack = arr();
                int done = 0;
                for (String child : children) {
                    JsonObject cc = s.get("cards", child);
                    if (cc == null) continue;
                    JsonObject view = cardView(cc, viewer, depth + 1);
                    if (Store.ids(c, "lockedCardIds").contains(child)) view.addProperty("locked", true);
                    pack.add(view);
                    if (me != null && s.related("complete", me, child)) done++;
                }
                v.add("packCards", pack);
                v.addProperty("completedPercentage", children.isEmpty() ? 0 : done * 100 / children.size());
            }
            if (type(c).equals("journey")) v.add("journeySection", journeySections(children, viewer));
        }
        return v;
    }

    /** A journey's sections (JourneySection): one per pathway, with that pathway's cards. */
    private JsonArray journeySections(List<String> pathways, JsonObject viewer) {
        JsonArray sections = arr();
        String me = viewer == null ? null : id(viewer);
        for (String pid : pathways) {
            JsonObject p = s.get("cards", pid);
            if (p == null) continue;
            JsonArray cards = arr();
            int done = 0;
            List<String> children = Store.ids(p, "packCardIds");
            for (String child : children) {
                JsonObject cc = s.get("cards", child);
                if (cc == null) continue;
                boolean complete = me != null && s.related("complete", me, child);
                if (complete) done++;
                cards.add(obj("id", cc.get("id"), "title", str(cc, "title"), "message", str(cc, "message"), "cardType", type(cc),
                        "cardSubtype", str(cc, "cardSubtype"), "state", state(cc), "completionState", complete ? "COMPLETED" : null));
            }
            sections.add(obj("cardId", Integer.parseInt(pid), "blockTitle", str(p, "title"), "packCards", cards, "visible", true,
                    "completedPercentage", children.isEmpty() ? 0 : done * 100 / children.size()));
        }
        return sections;
    }

    private JsonArray cardViews(List<JsonObject> cards, JsonObject viewer) {
        JsonArray a = arr();
        for (JsonObject c : cards) a.add(cardView(c, viewer, 0));
        return a;
    }

    /** A page of cards in the shape of Insight / Feed / CardInnerModel: cards and total. */
    private JsonObject cardList(List<JsonObject> cards, Req q) {
        return obj("cards", cardViews(page(cards, q), q.me), "total", cards.size(), "offset", q.num("offset", 0), "limit", q.num("limit", 100));
    }

    private JsonObject cardPage(List<String> ids, Req q) {
        List<JsonObject> cards = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = s.get("cards", id);
            if (c != null && visible(c, q.me)) cards.add(c);
        }
        return cardList(cards, q);
    }

    JsonObject channelView(JsonObject c, JsonObject viewer) {
        JsonObject v = c.deepCopy();
        String cid = id(c);
        String me = viewer == null ? null : id(viewer);
        v.remove("curatorIds");
        v.remove("creatorId");
        v.addProperty("followersCount", s.sources("followChannel", cid).size());
        boolean following = me != null && s.related("followChannel", me, cid);
        v.addProperty("following", following);
        v.addProperty("isFollowing", following);
        v.addProperty("isSubscribed", me != null && s.related("subscribe", me, cid));
        v.addProperty("isCurator", me != null && s.related("curator", cid, me));
        v.addProperty("isOwner", eq(c, "creatorId", me));
        v.add("creator", summary(s.get("users", str(c, "creatorId"))));
        JsonArray curators = arr();
        for (JsonObject u : users(s.targets("curator", cid))) curators.add(summary(u));
        v.add("curators", curators);
        List<JsonObject> cards = filter(s.all("cards"), k -> Store.ids(k, "channelIds").contains(cid) && visible(k, viewer) && "published".equals(state(k)));
        v.addProperty("smartbitesCount", filter(cards, k -> !isPack(k)).size());
        v.addProperty("publishedPathwaysCount", filter(cards, k -> type(k).equals("pack")).size());
        v.addProperty("publishedJourneysCount", filter(cards, k -> type(k).equals("journey")).size());
        if (!v.has("allowFollow")) v.addProperty("allowFollow", true);
        // the channel page's sections (Channel.carousels as OrgLabelMenuConfig): its all-content list unless the channel names its own
        if (!v.has("carousels")) {
            JsonArray carousels = arr();
            carousels.add(obj("id", 0, "default_label", "All Content Posts", "visible", true, "index", 0, "custom_carousel", false));
            v.add("carousels", carousels);
        }
        return v;
    }

    private JsonObject channelPage(List<JsonObject> channels, Req q) {
        JsonArray a = arr();
        for (JsonObject c : page(channels, q)) a.add(channelView(c, q.me));
        return obj("channels", a, "total", channels.size());
    }

    JsonObject teamView(JsonObject t, JsonObject viewer) {
        JsonObject v = t.deepCopy();
        String tid = id(t);
        String me = viewer == null ? null : id(viewer);
        v.remove("memberIds");
        v.remove("adminIds");
        v.remove("channelIds");
        v.addProperty("membersCount", s.targets("member", tid).size());
        v.addProperty("isMember", me != null && s.related("member", tid, me));
        v.addProperty("isPending", me != null && s.related("invited", tid, me));
        v.addProperty("isTeamAdmin", me != null && s.related("teamAdmin", tid, me));
        v.addProperty("isTeamSubAdmin", false);
        v.addProperty("isEveryoneTeam", bool(t, "isEveryoneTeam"));
        v.addProperty("isPrivate", bool(t, "isPrivate"));
        v.addProperty("isMandatory", bool(t, "isMandatory"));
        v.add("imageUrls", obj("small", str(t, "imageUrl"), "medium", str(t, "imageUrl"), "large", str(t, "imageUrl")));
        // the group's channels (TeamListItem.followingChannels: the edit screen's channel selection)
        JsonArray chans = arr();
        for (JsonObject c : channels(s.targets("teamChannel", tid))) chans.add(channelView(c, viewer));
        v.add("followingChannels", chans);
        // the group page's tabs (TeamListItem.carousels as GroupCarouselsTab), unless the group names its own
        if (!v.has("carousels")) {
            JsonArray tabs = arr();
            String[] labels = {"Home", "About", "Channels", "Team Feed"};
            for (int i = 0; i < labels.length; i++) tabs.add(obj("id", i + 1, "defaultLabel", labels[i], "default_label", labels[i], "visible", true, "index", i, "customCarousel", false));
            v.add("carousels", tabs);
        }
        return v;
    }

    private JsonObject teamPage(List<JsonObject> teams, Req q) {
        JsonArray a = arr();
        for (JsonObject t : page(teams, q)) a.add(teamView(t, q.me));
        return obj("teams", a, "total", teams.size(), "total_teams", teams.size());
    }

    private JsonObject people(List<String> ids, Req q) {
        List<JsonObject> all = users(ids);
        return obj("users", views(page(all, q), q.me), "total", all.size());
    }

    /** The organisation's SSO entries name their sign-in page on this server (seed: a path). */
    private static JsonObject ssoUrls(JsonObject o, Req q) {
        if (o.has("ssos")) for (JsonElement e : o.getAsJsonArray("ssos")) {
            JsonObject sso = e.getAsJsonObject();
            for (String key : new String[]{"authenticationUrl", "webAuthenticationUrl"}) {
                if (str(sso, key) != null && str(sso, key).startsWith("/")) sso.addProperty(key, "http://" + q.host + str(sso, key));
            }
        }
        return o;
    }

    /** A short link (v1/url) of the app's key: its data kept under a new alias; answers the link's address. */
    private Object branchLink(Req q) {
        JsonElement data = q.body.get("data");
        JsonObject linkData = data == null || data.isJsonNull() ? obj() : data.isJsonObject() ? data.getAsJsonObject()
                : com.google.gson.JsonParser.parseString(data.getAsString()).getAsJsonObject();
        String alias = s.newToken().substring(0, 11);
        String url = "https://" + q.host + "/branch/links/" + alias;
        s.put("branchLinks", obj("alias", alias, "branchKey", need(q.b("branch_key"), "branch_key"), "url", url, "data", linkData));
        return obj("url", url);
    }

    private JsonObject branchLinkByAlias(String alias) {
        for (JsonObject link : s.all("branchLinks")) if (eq(link, "alias", alias)) return link;
        throw new HttpError(404, "No link " + alias);
    }

    /** A click on a link (a browser opening it): remembered with the address it came from, for the app's first open. */
    private Object branchClick(Req q) {
        JsonObject link = branchLinkByAlias(q.path("alias"));
        s.put("branchClicks", obj("alias", str(link, "alias"), "from", q.from, "claimed", false, "createdAt", Store.now()));
        return obj("url", str(link, "url"));
    }

    /**
     * A session of the app (v1/install at its first open, v1/open later): the link of the app's key it was opened
     * with (the link's address in the request) or, at the first open only, the last unclaimed click from the same
     * address (deferred); answers that link's data, or none, with the device's identity.
     */
    private Object branchSession(Req q, boolean install) {
        String key = need(q.b("branch_key"), "branch_key");
        JsonObject link = null;
        for (String opened : new String[]{str(q.body, "android_app_link_url"), str(q.body, "external_intent_uri")}) {
            for (JsonObject l : s.all("branchLinks")) if (opened != null && (opened.equals(str(l, "url")) || opened.startsWith(str(l, "url") + "?"))) link = l;
        }
        boolean deferred = link == null && install;
        if (deferred) for (JsonObject click : s.all("branchClicks")) {
            if (eq(click, "from", q.from) && !bool(click, "claimed")) link = branchLinkByAlias(str(click, "alias"));
        }
        if (deferred) for (JsonObject click : s.all("branchClicks")) if (eq(click, "from", q.from)) click.addProperty("claimed", true);
        if (link != null && !eq(link, "branchKey", key)) link = null;
        JsonObject data = link == null ? obj("+clicked_branch_link", false) : link.getAsJsonObject("data").deepCopy();
        if (link != null) {
            data.addProperty("+clicked_branch_link", true);
            data.addProperty("~referring_link", str(link, "url"));
            data.addProperty("+match_guaranteed", !deferred);
        }
        data.addProperty("+is_first_session", install);
        JsonObject device = null;
        for (JsonObject d : s.all("branchDevices")) if (eq(d, "hardwareId", str(q.body, "hardware_id"))) device = d;
        if (device == null) device = s.put("branchDevices", obj("hardwareId", str(q.body, "hardware_id")));
        return obj("session_id", s.newToken(), "identity_id", id(device), "device_fingerprint_id", id(device),
                "link", "https://" + q.host + "/branch/links/?%24identity_id=" + id(device), "data", data.toString());
    }

    private Object storeFile(BackendServer.Req q) {
        String key = str(s.organization, "filestackApiKey");
        if (key == null || !key.equals(q.q("key"))) throw new BackendServer.HttpError(403, "Invalid application key");
        if (q.raw.length == 0) throw new BackendServer.HttpError(400, "No file content");
        JsonObject file = new JsonObject();
        file.addProperty("id", java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        file.addProperty("filename", q.q("filename"));
        file.addProperty("type", q.contentType);
        file.addProperty("size", q.raw.length);
        file.addProperty("key", id(file) + "_" + (q.q("filename") != null ? q.q("filename") : "file"));
        file.addProperty("content", java.util.Base64.getEncoder().encodeToString(q.raw));
        s.put("files", file);
        return obj("url", "http://" + q.host + "/api/file/" + id(file), "size", q.raw.length, "type", str(file, "type"),
                "filename", str(file, "filename"), "key", str(file, "key"));
    }

    private JsonObject organization() {
        JsonObject o = s.organization.deepCopy();
        JsonArray configs = arr();
        for (JsonObject c : s.configs) configs.add(c.deepCopy());
        o.add("configs", configs);
        o.add("onboardingOptions", onboardingOptions());
        return o;
    }

    // =====================================================================================
    // Sign-in, sign-up, organisation
    // =====================================================================================

    /** The password as the app sends it: _password in the user object (UserInfoRequest), else password. */
    private static String password(Req q) {
        return plain(q.b("_password", "password", "encryptedPassword"));
    }

    /**
     * The app sends passwords in the form CryptoUtility.encrypt gives them (UTF-8 text in Base64);
     * a value that is strict Base64 of UTF-8 text is read back to the password, any other value
     * (a plain password) is taken as it is.
     */
    static String plain(String sent) {
        if (sent == null || sent.isEmpty() || sent.length() % 4 != 0) return sent;
        try {
            byte[] bytes = java.util.Base64.getDecoder().decode(sent);
            if (!java.util.Base64.getEncoder().encodeToString(bytes).equals(sent)) return sent;
            String text = java.nio.charset.StandardCharsets.UTF_8.newDecoder()
                    .onMalformedInput(java.nio.charset.CodingErrorAction.REPORT)
                    .onUnmappableCharacter(java.nio.charset.CodingErrorAction.REPORT)
                    .decode(java.nio.ByteBuffer.wrap(bytes)).toString();
            for (char c : text.toCharArray()) if (Character.isISOControl(c)) return sent;
            return text;
        } catch (IllegalArgumentException | java.nio.charset.CharacterCodingException e) {
            return sent;
        }
    }

    private JsonObject session(JsonObject u, Req q) {
        String token = s.newToken();
        s.tokens.put(token, id(u));
        q.me = u;
        JsonObject v = userView(u, u, true);
        v.addProperty("jwtToken", token);
        return v;
    }

    private Object signIn(Req q) {
        String email = q.b("email");
        String password = password(q);
        JsonObject u = s.userByEmail(email);
        if (u == null || password == null || !password.equals(str(u, "password"))) throw new HttpError(401, "Invalid email or password.");
        if (bool(u, "isSuspended")) throw new HttpError(403, "Your account is suspended.");
        return session(u, q);
    }

    private JsonObject newUser(Req q) {
        String email = q.b("email");
        String password = password(q);
        if (email == null || !email.contains("@")) throw new HttpError(422, "Email is invalid");
        if (password == null || password.isEmpty()) throw new HttpError(422, "Password can't be blank");
        if (s.userByEmail(email) != null) throw new HttpError(422, "Email has already been taken");
        String first = q.b("first_name", "firstName");
        String last = q.b("last_name", "lastName");
        if (first == null) first = email.substring(0, email.indexOf('@'));
        JsonObject u = obj("email", email.trim(), "password", password, "firstName", first, "lastName", last == null ? "" : last,
                "handle", "@" + email.substring(0, email.indexOf('@')).replaceAll("[^A-Za-z0-9_]", ""), "roles", arr(),
                "isAdmin", false, "onboardingCompleted", false, "createdAt", Store.now());
        u.getAsJsonArray("roles").add("member");
        s.put("users", u);
        for (JsonObject t : s.all("teams")) if (bool(t, "isEveryoneTeam")) s.relate("member", id(t), id(u));
        return u;
    }

    private Object signUp(Req q) {
        return session(newUser(q), q);
    }

    /** Sign-up that waits for the e-mail confirmation; the confirmation token is printed in place of the e-mail. */
    private Object emailSignUp(Req q) {
        JsonObject u = newUser(q);
        String token = s.newToken();
        s.oneTimeTokens.put(token, id(u));
        System.out.println("[backend] confirmation e-mail to " + str(u, "email") + ": confirmation_token=" + token);
        s.outbox.put(str(u, "email"), "confirmation_token=" + token);
        JsonObject result = ok();
        result.addProperty("message", "Confirmation e-mail sent to " + str(u, "email"));
        return result;
    }

    private Object magicLink(Req q) {
        JsonObject u = s.userByEmail(q.q("email"));
        if (u == null) throw new HttpError(404, "No user with that e-mail");
        String token = s.newToken();
        s.oneTimeTokens.put(token, id(u));
        // The app opens the magic link by using its token as the session's API token (x_api_token).
        s.tokens.put(token, id(u));
        System.out.println("[backend] magic-link e-mail to " + str(u, "email") + ": token=" + token);
        s.outbox.put(str(u, "email"), "token=" + token);
        JsonObject result = ok();
        result.addProperty("message", "Magic link sent to " + str(u, "email"));
        return result;
    }

    /**
     * Stands in for a provider's own sign-in (Google, Facebook, LinkedIn), which can't be reached: the account named by
     * its e-mail consents, and the provider hands out what its SDK gives the app (Google: a server auth code).
     */
    private Object providerSignIn(Req q) {
        String provider = q.path("provider");
        String email = q.b("email");
        if (!List.of("google", "facebook", "linkedin").contains(provider)) throw new HttpError(404, "Unknown provider " + provider);
        if (email == null || !email.contains("@")) throw new HttpError(422, "Email is invalid");
        String token = s.newToken();
        s.providerGrants.put(provider + ":" + token, email.trim());
        return provider.equals("google") ? obj("serverAuthCode", token, "email", email.trim()) : obj("access_token", token, "email", email.trim());
    }

    private Object socialSignIn(String provider, String token, Req q) {
        String key = provider + ":" + token;
        // A Google auth code is good for one exchange; access tokens stay valid.
        String email = provider.equals("google") ? s.providerGrants.remove(key) : s.providerGrants.get(key);
        if (token == null || email == null) throw new HttpError(401, "Invalid " + provider + " token");
        JsonObject u = s.userByEmail(email);
        if (u == null) throw new HttpError(404, "No user with that e-mail");
        if (bool(u, "isSuspended")) throw new HttpError(403, "Your account is suspended.");
        return session(u, q);
    }

    /** Redeems a one-time token (confirmation, magic link, join link) for a session. */
    private Object redeem(String token, boolean asUser) {
        String userId = token == null ? null : s.oneTimeTokens.remove(token);
        if (userId == null) throw new HttpError(401, "JWTToken is invalid");
        JsonObject u = user(userId);
        String sessionToken = s.newToken();
        s.tokens.put(sessionToken, userId);
        if (asUser) {
            JsonObject v = userView(u, u, true);
            v.addProperty("jwtToken", sessionToken);
            return v;
        }
        JsonObject result = ok();
        result.addProperty("token", sessionToken);
        result.addProperty("jwtToken", sessionToken);
        result.addProperty("email", str(u, "email"));
        return result;
    }

    private Object configs(Req q) {
        List<String> names = q.qs("names");
        JsonArray a = arr();
        for (JsonObject c : s.configs) if (names.isEmpty() || names.contains(str(c, "name"))) a.add(c.deepCopy());
        return a;
    }

    private Object signOut(Req q) {
        s.tokens.remove(q.token);
        return ok();
    }

    private Object updatePassword(Req q) {
        String current = plain(q.b("current_password", "currentPassword"));
        String password = plain(q.b("password"));
        String confirmation = plain(q.b("password_confirmation", "passwordConfirmation"));
        if (current == null || !current.equals(str(q.me, "password"))) throw new HttpError(422, "Current password is invalid");
        if (password == null || password.isEmpty()) throw new HttpError(422, "Password can't be blank");
        if (confirmation != null && !confirmation.equals(password)) throw new HttpError(422, "Password confirmation doesn't match Password");
        q.me.addProperty("password", password);
        return userView(q.me, q.me, true);
    }

    private Object deleteAccount(Req q) {
        s.remove("users", id(q.me));
        s.tokens.values().removeIf(v -> v.equals(id(q.me)));
        return ok();
    }

    private JsonObject onboardingStatus(JsonObject u) {
        // A user who hasn't finished onboarding starts at its first step (profile setup); the user
        // carries the organisation's step numbers, which the app compares with the step.
        JsonObject user = userView(u, u, true);
        user.add("onboarding_options", onboardingOptions());
        return obj("onBoardingCompleted", bool(u, "onboardingCompleted"), "step", u.has("onboardingStep") ? u.get("onboardingStep").getAsInt()
                : bool(u, "onboardingCompleted") ? 0 : 1, "user", user);
    }

    /** The organisation's onboarding steps, numbered in the order the app's onboarding walks them. */
    private static JsonObject onboardingOptions() {
        return obj("profile_setup", 1, "add_interests", 2, "add_expertise", 3, "add_occupation", 4,
                "contact_details", 5, "additional_details", 6, "add_address", 7);
    }

    private Object updateOnboarding(Req q) {
        // The app sends the step of the screen just filled in; the user moves on to the next one,
        // and past the last step onboarding is complete.
        String step = q.b("step", "onboarding_step");
        if (step != null && Integer.parseInt(step) > 0) {
            int next = Integer.parseInt(step) + 1;
            q.me.addProperty("onboardingStep", next);
            if (next > 7) q.me.addProperty("onboardingCompleted", true);
        }
        String completed = q.b("onboarding_completed", "onboardingCompleted", "completed");
        if (completed != null) q.me.addProperty("onboardingCompleted", Boolean.parseBoolean(completed));
        copyText(q, q.me, "firstName", "first_name", "firstName");
        copyText(q, q.me, "lastName", "last_name", "lastName");
        JsonElement interests = q.bEl("user_interests", "learning_topics", "topics");
        if (interests != null) q.me.add("learningTopics", topics(interests));
        JsonElement expertise = q.bEl("expert_topics");
        if (expertise != null) q.me.add("expertTopics", topics(expertise));
        String occupation = q.b("occupation_id");
        if (occupation != null) q.me.addProperty("occupationId", Integer.parseInt(occupation));
        return ok();
    }

    // =====================================================================================
    // Users and profile
    // =====================================================================================

    private Object updateUser(Req q) {
        JsonObject u = user(q.path("id"));
        if (!id(u).equals(id(q.me)) && !bool(q.me, "isAdmin")) throw new HttpError(403, "Not allowed");
        copyText(q, u, "firstName", "first_name", "firstName");
        copyText(q, u, "lastName", "last_name", "lastName");
        copyText(q, u, "bio", "bio");
        copyText(q, u, "jobTitle", "job_title", "jobTitle");
        copyText(q, u, "handle", "handle");
        copyText(q, u, "phone", "phone", "phone_number", "mobile");
        copyText(q, u, "language", "language");
        JsonElement picture = q.bEl("picture_url", "avatar", "picture");
        if (picture != null) {
            if (picture.isJsonArray() && picture.getAsJsonArray().size() > 0 && picture.getAsJsonArray().get(0).isJsonObject()) {
                u.addProperty("picture", str(picture.getAsJsonArray().get(0).getAsJsonObject(), "url"));
            } else if (picture.isJsonPrimitive()) {
                u.addProperty("picture", picture.getAsString());
            }
        }
        if ("true".equals(q.b("clear_avatar"))) u.remove("picture");
        JsonElement interests = q.bEl("user_interests", "learning_topics");
        if (interests != null) u.add("learningTopics", topics(interests));
        String completed = q.b("onboarding_completed", "onboardingCompleted");
        if (completed != null) u.addProperty("onboardingCompleted", Boolean.parseBoolean(completed));
        // The app's profile saves carry step 0 (an unset int): only a step number moves onboarding.
        String step = q.b("step", "onboarding_step");
        if (step != null && Integer.parseInt(step) > 0) u.addProperty("onboardingStep", Integer.parseInt(step));
        return userView(u, q.me, id(u).equals(id(q.me)));
    }

    /** The user's additional info: the billing address as last saved, with the profile attributes kept on the user. */
    private JsonObject additionalInfo(JsonObject u) {
        JsonObject info = u.has("billingAddress") ? u.getAsJsonObject("billingAddress").deepCopy() : new JsonObject();
        JsonObject occupation = s.get("occupations", str(u, "occupationId"));
        info.add("lxpUserId", u.get("id"));
        info.add("occupation", occupation == null ? null : occupation.deepCopy());
        info.addProperty("category", str(occupation, "category"));
        info.add("domain", u.get("domain"));
        info.add("gender", u.get("gender"));
        info.add("dob", u.get("dob"));
        info.add("mobileNumber", u.get("phone"));
        info.addProperty("isMobileVerified", bool(u, "phoneVerified"));
        return info;
    }

    /** Keeps the billing address whole and the profile attributes (occupation, domain, gender, birth date, mobile) on the user. */
    private Object collectAdditionalInfo(Req q) {
        JsonElement address = q.bEl("billingAddress", "billing_address");
        if (address != null && address.isJsonObject()) q.me.add("billingAddress", address.deepCopy());
        String occupation = q.b("occupation_id");
        if (occupation != null && s.get("occupations", occupation) == null) throw new HttpError(422, "Unknown occupation");
        if (occupation != null) q.me.addProperty("occupationId", Integer.parseInt(occupation));
        for (String key : new String[]{"domain", "gender", "dob"}) {
            JsonElement value = q.bEl(key);
            if (value != null) q.me.add(key, value);
        }
        String mobile = q.b("mobile_number");
        if (mobile != null && !mobile.equals(str(q.me, "phone"))) {
            q.me.addProperty("phone", mobile);
            q.me.remove("phoneVerified");
        }
        return ok();
    }

    /** Topics as the app's Topic reads them, from names or topic objects. */
    private static JsonArray topics(JsonElement given) {
        JsonArray result = arr();
        if (given.isJsonArray()) for (JsonElement t : given.getAsJsonArray()) {
            if (t.isJsonObject()) result.add(t);
            else if (t.isJsonPrimitive()) result.add(obj("topic_id", t.getAsString(), "topic_label", t.getAsString(), "topic_name", t.getAsString()));
        }
        return result;
    }

    private JsonObject profile(JsonObject u) {
        JsonObject p = obj("id", u.get("id"), "userId", u.get("id"), "jobTitle", str(u, "jobTitle"), "language", str(u, "language"),
                "learningTopics", u.has("learningTopics") ? u.get("learningTopics") : arr(),
                "expertTopics", u.has("expertTopics") ? u.get("expertTopics") : arr());
        return p;
    }

    private Object follow(Req q, boolean on) {
        JsonObject other = user(q.path("id"));
        if (id(other).equals(id(q.me))) throw new HttpError(422, "You can't follow yourself");
        if (on) {
            if (s.relate("follow", id(q.me), id(other))) notify(id(other), "follow", fullName(q.me) + " started following you", q.me, null);
        } else {
            s.unrelate("follow", id(q.me), id(other));
        }
        return ok();
    }

    private Object recommendedUsers(Req q) {
        List<String> ids = new ArrayList<>();
        for (JsonObject u : s.all("users")) {
            if (!id(u).equals(id(q.me)) && !s.related("follow", id(q.me), id(u))) ids.add(id(u));
        }
        return people(ids, q);
    }

    private Object searchUsers(Req q) {
        String text = q.q("q");
        List<String> teamIds = q.qs("team_ids");
        List<String> excluded = q.qs("exclude_user_ids");
        List<JsonObject> found = filter(s.all("users"), u -> !excluded.contains(id(u)) && matches(text, fullName(u), str(u, "handle"), str(u, "email"), str(u, "jobTitle")));
        if (!teamIds.isEmpty()) found = filter(found, u -> {
            for (String t : teamIds) if (s.related("member", t, id(u))) return true;
            return false;
        });
        JsonArray views = views(page(found, q), q.me);
        // the group invite's picker (exclude_team_id) gets each user's e-mail, by which it invites them
        if (q.q("exclude_team_id") != null) for (JsonElement v : views) v.getAsJsonObject().addProperty("email", str(s.get("users", str(v.getAsJsonObject(), "id")), "email"));
        return obj("users", views, "total", found.size());
    }

    private Object learningCredits(Req q) {
        int minutes = 0;
        for (String c : s.targets("complete", id(q.me))) {
            JsonObject card = s.get("cards", c);
            if (card != null && card.has("duration")) minutes += card.get("duration").getAsInt() / 60;
        }
        // ContinuousLearningCredits: the minutes of completed cards against the organisation's target.
        return obj("clcId", 1, "name", "Continuous learning", "score", minutes, "targetScore", 600, "status", minutes >= 600 ? "completed" : "active",
                "learning_hours", minutes / 60);
    }

    /** ClcsDataModel: the organisation's CLC periods (the seed's organization.clcs), asked for by its entity type and id. */
    private Object clcs(Req q) {
        List<JsonObject> periods = new ArrayList<>();
        if ("Organization".equals(q.q("clc[entity_type]")) && id(s.organization).equals(q.q("clc[entity_id]")) && s.organization.has("clcs")) {
            for (JsonElement c : s.organization.getAsJsonArray("clcs")) periods.add(c.getAsJsonObject());
        }
        JsonArray clcs = arr();
        for (JsonObject c : page(periods, q)) clcs.add(c.deepCopy());
        return obj("clcs", clcs);
    }

    /** SmartBiteScore: the user's follow counts, cards completed and created, and the minutes spent on completed cards. */
    private Object userLevelMetrics(Req q) {
        int created = 0;
        for (JsonObject c : s.all("cards")) if (eq(c, "authorId", id(q.me))) created++;
        List<String> completed = s.targets("complete", id(q.me));
        int minutes = 0;
        for (String c : completed) {
            JsonObject card = s.get("cards", c);
            if (card != null && card.has("duration")) minutes += card.get("duration").getAsInt() / 60;
        }
        return obj("followersCount", s.sources("follow", id(q.me)).size(), "followingsCount", s.targets("follow", id(q.me)).size(),
                "smartbitesConsumed", String.valueOf(completed.size()), "smartbitesCreated", String.valueOf(created),
                "smartbitesScore", completed.size() + created, "timeSpent", String.valueOf(minutes), "topics", arr(), "taxonomyTopics", arr());
    }

    /**
     * The user's notification settings as the app's NotificationSettings reads them: userConfig.groups (the notifications
     * listed, ids in snake case) and userConfig.optionsActivities (per option, in lower camel case, whether the user may
     * change it and its e-mail/push choices, "single" being on).
     */
    private JsonObject notificationConfig(JsonObject u) {
        if (!u.has("notificationConfig")) {
            JsonArray items = arr();
            JsonArray options = arr();
            String[][] defaults = {{"new_follower", "newFollower", "Someone follows you"},
                    {"new_smartbite_comment", "newSmartbiteComment", "Someone comments on your SmartCard"},
                    {"assigned_content", "assignedContent", "Content is assigned to you"}};
            for (String[] d : defaults) {
                items.add(obj("id", d[0], "label", d[2]));
                JsonArray email = arr();
                email.add(obj("id", "single", "selected", true));
                JsonArray push = arr();
                push.add(obj("id", "single", "selected", true));
                options.add(obj("optionId", d[1], "userConfigurable", true, "email", email, "push", push));
            }
            JsonArray groups = arr();
            groups.add(obj("id", "activity", "label", "Activity", "notifications", items));
            u.add("notificationConfig", obj("groups", groups, "optionsActivities", options));
        }
        return obj("userConfig", u.get("notificationConfig").deepCopy());
    }

    /** UpdateNotificationSettings: {"options": {"<optionId>": OptionActivity, ...}} replaces those options. */
    private Object updateNotificationConfig(Req q) {
        JsonObject config = notificationConfig(q.me).getAsJsonObject("userConfig");
        JsonElement given = q.bEl("options");
        if (given != null && given.isJsonObject()) {
            JsonArray options = config.getAsJsonArray("optionsActivities");
            for (Map.Entry<String, JsonElement> e : given.getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonObject()) continue;
                for (int i = 0; i < options.size(); i++) {
                    if (e.getKey().equals(str(options.get(i).getAsJsonObject(), "optionId"))) options.set(i, e.getValue());
                }
            }
        }
        q.me.add("notificationConfig", config);
        return notificationConfig(q.me);
    }

    private Object completions(Req q) {
        String who = q.q("user_id") != null ? q.q("user_id") : id(q.me);
        List<String> ids = new ArrayList<>(s.targets("complete", who));
        if ("started".equalsIgnoreCase(q.q("state"))) {
            ids = filter(s.targets("start", who), c -> !s.related("complete", who, c));
        }
        java.util.Collections.reverse(ids);
        JsonObject page = cardPage(ids, q);
        // Each card carries the user's progress on it, as the learning history reads it.
        for (JsonElement c : page.getAsJsonArray("cards")) {
            JsonObject v = c.getAsJsonObject();
            if (!v.has("completedPercentage")) v.addProperty("completedPercentage", s.related("complete", who, id(v)) ? 100 : 0);
        }
        return page;
    }

    private Object pubnubChannels(Req q) {
        JsonArray names = arr();
        names.add("user_" + id(q.me));
        for (JsonObject t : s.all("teams")) if (s.related("member", id(t), id(q.me))) names.add("team_" + id(t));
        return obj("pubnubChannels", names);
    }

    /** The learning transcript, as the PDF the app saves and opens: every completed card on a line of its own. */
    private Object transcript(Req q) {
        List<String> lines = new ArrayList<>(List.of("Learning transcript: " + fullName(q.me), ""));
        for (String c : s.targets("complete", id(q.me))) {
            JsonObject card = s.get("cards", c);
            if (card == null) continue;
            String title = str(card, "title") == null ? str(card, "message") : str(card, "title");
            lines.add(title + " (" + str(card, "readableCardType") + "), completed " + s.when("complete", id(q.me), c));
        }
        return pdf(lines);
    }

    /** A one-page PDF showing the lines in Helvetica, with the cross-reference table PDF readers look objects up in. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td");
        for (String line : lines) text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        java.nio.charset.Charset latin1 = java.nio.charset.StandardCharsets.ISO_8859_1;
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.toString().getBytes(latin1).length + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.toString().getBytes(latin1).length));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.toString().getBytes(latin1).length;
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(latin1);
    }

    /** A one-time code for a phone number; it is printed in place of the text message. */
    private Object sendOtp(Req q) {
        String phone = q.b("phone", "phone_number", "mobile", "mobile_number", "number");
        if (phone == null || phone.isBlank()) throw new HttpError(422, "Phone number is required");
        String code = String.format(Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1_000_000));
        q.me.addProperty("pendingPhone", phone);
        q.me.addProperty("pendingOtp", code);
        System.out.println("[backend] text message to " + phone + ": otp=" + code);
        JsonObject result = ok();
        result.addProperty("message", "OTP sent to " + phone);
        return result;
    }

    private Object verifyOtp(Req q) {
        String code = q.b("otp", "code", "verification_code");
        if (code == null || !code.equals(str(q.me, "pendingOtp"))) throw new HttpError(422, "Invalid OTP");
        q.me.add("phone", q.me.get("pendingPhone"));
        q.me.addProperty("phoneVerified", true);
        q.me.remove("pendingOtp");
        q.me.remove("pendingPhone");
        JsonObject result = ok();
        result.addProperty("verified", true);
        return result;
    }

    private Object visit(Req q) {
        String cardId = q.b("card_id", "content_id", "entity_id", "id");
        JsonObject c = cardId == null ? null : s.get("cards", cardId);
        if (c != null) c.addProperty("viewsCount", (c.has("viewsCount") ? c.get("viewsCount").getAsInt() : 0) + 1);
        s.put("analytics", obj("userId", q.me.get("id"), "kind", "visit", "cardId", cardId, "createdAt", Store.now()));
        return ok();
    }

    /** A course card in the shape of PromotionalCourse. */
    private JsonObject courseView(JsonObject c, JsonObject viewer) {
        return obj("id", Integer.parseInt(id(c)), "name", str(c, "title"), "description", str(c, "message"),
                "imageUrl", str(c, "imageUrl"), "duration", str(c, "duration"), "isUserEnrolled", s.related("enroll", id(viewer), id(c)),
                "studentsCount", s.sources("enroll", id(c)).size(), "taughtBy", fullName(s.get("users", str(c, "authorId"))));
    }

    private Object enrolledCourses(Req q) {
        JsonArray courses = arr();
        for (String c : s.targets("enroll", id(q.me))) {
            JsonObject card = s.get("cards", c);
            if (card != null) courses.add(courseView(card, q.me));
        }
        return obj("currentCourses", courses);
    }

    private Object offerings(Req q) {
        boolean withEnrolled = !"false".equals(q.q("include_enrolled"));
        JsonArray a = arr();
        for (JsonObject c : page(filter(visibleCards(q.me), c -> type(c).equals("course") && (withEnrolled || !s.related("enroll", id(q.me), id(c)))), q)) a.add(courseView(c, q.me));
        return a;
    }

    private Object assignedTo(Req q) {
        String cardId = q.q("content_id");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject a : s.all("assignments")) {
            JsonObject u = s.get("users", str(a, "userId"));
            if (eq(a, "cardId", cardId) && u != null && matches(q.q("q"), fullName(u))) users.add(u);
        }
        JsonArray teams = arr();
        for (String t : s.sources("teamCard", cardId)) if (s.get("teams", t) != null) teams.add(teamView(s.get("teams", t), q.me));
        return obj("users", views(page(users, q), q.me), "teams", teams, "total", users.size() + teams.size(), "total_users", users.size(), "total_teams", teams.size());
    }

    // =====================================================================================
    // Home
    // =====================================================================================

    /**
     * The feed: published cards from the channels and people the user follows, the user's own,
     * those shared with the user or the user's groups, newest first, less those the user
     * dismissed; a user who follows nothing sees every published card.
     */
    private Object feed(Req q) {
        String me = id(q.me);
        List<String> channels = s.targets("followChannel", me);
        List<String> people = s.targets("follow", me);
        Set<String> teamCards = new LinkedHashSet<>();
        for (JsonObject t : s.all("teams")) if (s.related("member", id(t), me)) teamCards.addAll(s.targets("teamCard", id(t)));
        boolean followsNothing = channels.isEmpty() && people.isEmpty();
        List<JsonObject> cards = filter(visibleCards(q.me), c -> {
            if (s.related("dismissed", me, id(c))) return false;
            if (followsNothing || eq(c, "authorId", me)) return true;
            for (String ch : Store.ids(c, "channelIds")) if (channels.contains(ch)) return true;
            return people.contains(str(c, "authorId")) || teamCards.contains(id(c)) || s.related("sharedWith", me, id(c));
        });
        return cardList(newestFirst(cards), q);
    }

    private Object dailyLearning(Req q) {
        String me = id(q.me);
        List<JsonObject> cards = filter(visibleCards(q.me), c -> !isPack(c) && !s.related("complete", me, id(c)) && !s.related("dismissed", me, id(c)));
        return cardList(cards, q);
    }

    private Object trending(Req q, Predicate<JsonObject> kind) {
        List<JsonObject> cards = filter(visibleCards(q.me), kind);
        cards.sort(Comparator.comparingInt((JsonObject c) -> -(s.sources("vote", id(c)).size() + s.sources("complete", id(c)).size())));
        return cardList(cards, q);
    }

    private Object activityStreams(Req q) {
        String userId = q.q("user_id");
        List<JsonObject> items = newestFirst(filter(s.all("activities"), a -> userId == null || eq(a, "userId", userId)));
        JsonArray a = arr();
        for (JsonObject item : page(items, q)) a.add(activityView(item, q.me));
        return obj("activityStreams", a, "total", items.size());
    }

    /** An activity in the shape of TeamActivityItem / GroupActivityStreams: linkable names the card. */
    private JsonObject activityView(JsonObject a, JsonObject viewer) {
        JsonObject v = a.deepCopy();
        v.remove("cardId");
        v.remove("teamId");
        v.add("user", summary(s.get("users", str(a, "userId"))));
        v.add("organizationId", s.organization.get("id"));
        JsonObject card = s.get("cards", str(a, "cardId"));
        if (card != null && visible(card, viewer)) {
            v.add("linkable", obj("id", Integer.parseInt(id(card)), "type", "Card"));
            String title = str(card, "title") != null ? str(card, "title") : str(card, "message");
            v.addProperty("snippet", title);
            v.addProperty("textSnippet", title);
        }
        v.addProperty("commentsCount", filter(s.all("comments"), m -> eq(m, "activityId", id(a))).size());
        v.addProperty("votesCount", s.sources("voteActivity", id(a)).size());
        return v;
    }

    private Object leaderboard(Req q) {
        List<String> groups = q.qs("group_ids");
        List<JsonObject> users = filter(s.all("users"), u -> {
            if (groups.isEmpty()) return true;
            for (String g : groups) if (s.related("member", g, id(u))) return true;
            return false;
        });
        users.sort(Comparator.comparingInt((JsonObject u) -> -s.targets("complete", id(u)).size()));
        // LeaderBoard: one LeaderBoardItem per user (the user, with the rank as orderByScore, and the scores beside it),
        // and the signed-in user's own item as currentUser when show_my_result is asked for.
        JsonArray a = arr();
        int rank = q.num("offset", 0);
        for (JsonObject u : page(users, q)) a.add(leaderboardItem(u, ++rank));
        JsonObject board = obj("users", a, "total", users.size());
        if ("true".equals(q.q("show_my_result")) && users.contains(q.me)) board.add("currentUser", leaderboardItem(q.me, users.indexOf(q.me) + 1));
        return board;
    }

    private JsonObject leaderboardItem(JsonObject u, int rank) {
        JsonObject user = summary(u);
        user.addProperty("orderByScore", String.valueOf(rank));
        int completed = s.targets("complete", id(u)).size();
        return obj("user", user, "smartbitesScore", completed * 10, "smartbitesConsumed", String.valueOf(completed),
                "smartbitesCreated", String.valueOf(filter(s.all("cards"), c -> eq(c, "authorId", id(u))).size()),
                "smartbitesLiked", String.valueOf(s.targets("vote", id(u)).size()), "smartbitesCommentsCount", 0, "timeSpent", "0");
    }

    // =====================================================================================
    // Assignments, bookmarks
    // =====================================================================================

    private List<JsonObject> myAssignments(JsonObject u) {
        return filter(s.all("assignments"), a -> eq(a, "userId", id(u)) && !"dismissed".equals(str(a, "state")));
    }

    /** An assignment follows what its user did: completed, started, else assigned. */
    private String assignmentState(JsonObject a, JsonObject u) {
        String uid = str(a, "userId"), cid = str(a, "cardId");
        if (s.related("complete", uid, cid)) return "completed";
        if (s.related("start", uid, cid)) return "started";
        return str(a, "state") == null ? "assigned" : str(a, "state");
    }

    private JsonObject assignmentView(JsonObject a, JsonObject viewer) {
        JsonObject assignee = s.get("users", str(a, "userId"));
        JsonObject card = s.get("cards", str(a, "cardId"));
        JsonObject v = obj("id", a.get("id"), "state", assignmentState(a, assignee), "dueAt", str(a, "dueAt"), "startDate", str(a, "startDate"),
                "createdAt", str(a, "createdAt"), "assignedDate", str(a, "createdAt"), "message", str(a, "message"),
                "userId", a.get("userId"), "assignableId", str(a, "cardId"), "assignableType", "Card",
                "completedAt", assignee == null ? null : s.when("complete", id(assignee), str(a, "cardId")),
                "startedAt", assignee == null ? null : s.when("start", id(assignee), str(a, "cardId")));
        v.add("assignor", summary(s.get("users", str(a, "assignorId"))));
        v.add("assignee", summary(assignee));
        if (card != null) {
            JsonObject cv = cardView(card, assignee, 1);
            v.add("assignable", cv);
            v.add("card", cv);
            v.addProperty("title", str(card, "title"));
        }
        return v;
    }

    private JsonArray assignmentViews(List<JsonObject> items, JsonObject viewer) {
        JsonArray a = arr();
        for (JsonObject item : items) a.add(assignmentView(item, viewer));
        return a;
    }

    private Object assignments(Req q) {
        List<String> states = q.qs("state");
        String text = q.q("query") != null ? q.q("query") : q.q("q");
        // Dismissed assignments are listed only when asked for by state (the profile's Dismissed carousel).
        List<JsonObject> mine = states.contains("dismissed") ? filter(s.all("assignments"), a -> eq(a, "userId", id(q.me))) : myAssignments(q.me);
        List<JsonObject> items = newestFirst(filter(mine, a -> {
            JsonObject card = s.get("cards", str(a, "cardId"));
            if (card == null) return false;
            if (!states.isEmpty() && !states.contains(assignmentState(a, q.me))) return false;
            return matches(text, str(card, "title"), str(card, "message"));
        }));
        return obj("assignments", assignmentViews(page(items, q), q.me), "assignmentCount", items.size(), "total", items.size());
    }

    private Object assignmentNotice(Req q) {
        String seen = str(q.me, "assignmentsSeenAt");
        int count = filter(myAssignments(q.me), a -> seen == null || str(a, "createdAt").compareTo(seen) > 0).size();
        q.me.addProperty("assignmentsSeenAt", Store.now());
        return obj("count", count, "newAssignmentCount", count);
    }

    private Object assign(Req q) {
        String cardId = q.b("content_id", "card_id", "assignable_id", "id");
        JsonObject card = card(cardId, q.me);
        Set<String> userIds = new LinkedHashSet<>(q.bList("assignee_ids", "user_ids", "users"));
        for (String t : q.bList("team_ids", "teams")) {
            userIds.addAll(s.targets("member", id(team(t))));
            s.relate("teamAssigned", id(team(t)), id(card));
        }
        if (q.bList("assignee_ids", "user_ids", "users", "team_ids", "teams").isEmpty()) userIds.add(id(q.me)); // assign to me
        int made = 0;
        for (String uid : userIds) {
            if (s.get("users", uid) == null) continue;
            boolean exists = false;
            for (JsonObject a : s.all("assignments")) if (eq(a, "userId", uid) && eq(a, "cardId", id(card))) exists = true;
            if (exists) continue;
            s.put("assignments", obj("userId", Integer.parseInt(uid), "assignorId", q.me.get("id"), "cardId", id(card),
                    "dueAt", Store.iso(q.b("due_at", "dueAt"), "MM/dd/yyyy", "UTC"), "startDate", q.b("start_date", "startDate"), "message", q.b("message"),
                    "state", "assigned", "createdAt", Store.now()));
            if (!uid.equals(id(q.me))) notify(uid, "assignment", fullName(q.me) + " assigned you " + str(card, "title"), q.me, id(card));
            made++;
        }
        JsonObject result = ok();
        result.addProperty("count", made);
        return result;
    }

    private Object remind(Req q) {
        List<String> users = q.bList("user_ids", "assignee_ids", "reportee_ids");
        List<String> assignmentIds = q.bList("assignment_ids");
        String cardId = q.b("content_id", "card_id", "assignable_id");
        int sent = 0;
        for (JsonObject a : reporteeAssignments(q.me)) {
            if ((users.isEmpty() || users.contains(str(a, "userId"))) && (cardId == null || eq(a, "cardId", cardId))
                    && (assignmentIds.isEmpty() || assignmentIds.contains(id(a)))
                    && !"completed".equals(assignmentState(a, null))) {
                JsonObject card = s.get("cards", str(a, "cardId"));
                notify(str(a, "userId"), "assignment_reminder", "Reminder: " + (card == null ? "an assignment" : str(card, "title")) + " is due", q.me, str(a, "cardId"));
                sent++;
            }
        }
        JsonObject result = ok();
        result.addProperty("count", sent);
        return result;
    }

    private Object bookmarks(Req q) {
        String me = id(q.me);
        List<String> ids = new ArrayList<>(s.targets("bookmark", me));
        java.util.Collections.reverse(ids);
        List<String> types = q.qs("card_type");
        String text = q.q("q") != null ? q.q("q") : q.q("bookmark[q]");
        List<JsonObject> cards = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = s.get("cards", id);
            if (c != null && visible(c, q.me) && (types.isEmpty() || types.contains(type(c))) && matches(text, str(c, "title"), str(c, "message"))) cards.add(c);
        }
        // BookmarkEntity.bookmarks is a Bookmarks: the cards and their total.
        return obj("bookmarks", obj("cards", cardViews(page(cards, q), q.me), "total", cards.size()));
    }

    /** Votes (likes) and bookmarks: one relation of the user to a card. */
    private Object relateCard(Req q, String kind, boolean on, String cardId) {
        JsonObject card = card(cardId, q.me);
        if (on) {
            if (s.relate(kind, id(q.me), id(card)) && kind.equals("vote")) {
                activity(q.me, "upvote", card, null);
                String author = str(card, "authorId");
                if (author != null && !author.equals(id(q.me))) notify(author, "vote", fullName(q.me) + " liked " + str(card, "title"), q.me, id(card));
            }
        } else {
            s.unrelate(kind, id(q.me), id(card));
        }
        return ok();
    }

    // =====================================================================================
    // Cards
    // =====================================================================================

    private Object listCards(Req q) {
        String me = id(q.me);
        String author = q.q("author_id");
        List<String> types = q.qs("card_type");
        List<String> channelIds = q.qs("channel_id");
        List<String> subtypes = q.qs("card_subtype");
        List<String> states = q.qs("state");
        boolean deleted = q.flag("only_deleted");
        List<JsonObject> source = deleted ? s.all("deletedCards") : s.all("cards");
        List<JsonObject> cards = filter(source, c -> {
            if (!deleted && !visible(c, q.me)) return false;
            if (deleted && !eq(c, "authorId", me)) return false;
            if (author != null && !eq(c, "authorId", author)) return false;
            if (!types.isEmpty() && !types.contains(type(c))) return false;
            if (!subtypes.isEmpty() && !subtypes.contains(str(c, "cardSubtype"))) return false;
            if (!states.isEmpty() && !states.contains(state(c))) return false;
            if (states.isEmpty() && !deleted && author == null && !"published".equals(state(c))) return false;
            if (q.flag("is_official") && !bool(c, "isOfficial")) return false;
            if (!channelIds.isEmpty() && java.util.Collections.disjoint(channelIds, Store.ids(c, "channelIds"))) return false;
            if (q.flag("shared_by_me") && s.sources("sharedBy", id(c)).isEmpty()) return false;
            if (q.flag("shared_by_me") && !s.sources("sharedBy", id(c)).contains(me)) return false;
            if (q.flag("assigned_by_me")) {
                boolean mine = false;
                for (JsonObject a : s.all("assignments")) if (eq(a, "cardId", id(c)) && eq(a, "assignorId", me)) mine = true;
                if (!mine) return false;
            }
            return true;
        });
        return cardList(newestFirst(cards), q);
    }

    private static final String[] CARD_TEXT_FIELDS = {"title", "message", "cardSubtype", "readableCardType", "language", "skillLevel", "duration"};

    /** Creates a card from the body the app posts (card{...} in PostNewInsightParameters). */
    private Object createCard(Req q) {
        JsonObject c = new JsonObject();
        String title = q.b("title", "card_title", "cardTitle");
        String message = q.b("message", "card_message", "cardMessage");
        if ((title == null || title.isBlank()) && (message == null || message.isBlank())) throw new HttpError(422, "Title or message is required");
        c.addProperty("title", title);
        c.addProperty("message", message == null ? title : message);
        String type = q.b("card_type", "cardType");
        String subtype = q.b("card_subtype", "cardSubtype", "templateType");
        if (type == null && q.bEl("quiz_question_options", "options") != null) type = "poll";
        if (type == null && q.bEl("video_stream", "videoStream") != null) type = "video_stream";
        if (subtype == null && "video_stream".equals(type)) subtype = "simple";
        if (subtype == null && "training".equals(type)) subtype = "vilt";
        c.addProperty("cardType", type == null ? "media" : type);
        c.addProperty("cardSubtype", subtype == null ? "text" : subtype);
        c.addProperty("authorId", Integer.parseInt(id(q.me)));
        c.addProperty("state", q.b("state") == null ? "published" : q.b("state"));
        String isPublic = q.b("is_public", "isPublic");
        c.addProperty("isPublic", isPublic == null || Boolean.parseBoolean(isPublic));
        c.addProperty("createdAt", Store.now());
        c.addProperty("readableCardType", readable(str(c, "cardType"), str(c, "cardSubtype")));
        for (String key : new String[]{"duration", "language", "skill_level"}) copyText(q, c, camel(key), key);
        List<String> channelIds = q.bList("channel_ids", "channelIds");
        JsonArray chans = arr();
        for (String ch : channelIds) chans.add(Integer.parseInt(id(channel(ch))));
        c.add("channelIds", chans);
        JsonElement badging = q.bEl("card_badging_attributes", "cardBadgingAttributes");
        if (badging != null && badging.isJsonObject()) {
            // A pathway's completion badge: one of the organisation's badges, under the title given for it.
            JsonObject b = badging.getAsJsonObject();
            String badgeId = b.has("badgeId") ? b.get("badgeId").getAsString() : b.has("badge_id") ? b.get("badge_id").getAsString() : null;
            c.add("badging", obj("id", badgeId == null ? null : Integer.parseInt(badgeId), "badgeId", badgeId == null ? null : Integer.parseInt(badgeId),
                    "identifier", "badge-" + badgeId + "-" + Store.now().hashCode(), "title", b.has("title") ? b.get("title").getAsString() : null,
                    "allQuizzesAnswered", b.has("allQuizzesAnswered") && b.get("allQuizzesAnswered").getAsBoolean(), "type", "CardBadge"));
        }
        String resourceId = q.b("resource_id", "resourceId");
        if (resourceId != null && s.get("resources", resourceId) != null) c.add("resource", s.get("resources", resourceId).deepCopy());
        JsonElement resource = q.bEl("resource", "resource_attributes");
        if (resource != null && resource.isJsonObject()) c.add("resource", resource);
        String url = q.b("url", "link");
        if (url != null && !c.has("resource")) c.add("resource", obj("url", url, "title", title, "type", "link"));
        JsonElement files = q.bEl("filestack", "file_resources");
        if (files != null && files.isJsonArray()) c.add("filestack", files);
        JsonElement training = q.bEl("training_attributes", "trainingAttributes");
        if (training != null && training.isJsonObject()) {
            // A live event: its times, zone, tool and registration rules stand on the card; its meeting link in meetingDetails.
            JsonObject t = training.getAsJsonObject();
            for (String key : new String[]{"startDate", "endDate", "timeZone", "conferencingTool", "registrationType", "lastRegistrationDate"}) {
                JsonElement v = t.has(key) ? t.get(key) : t.get(key.replaceAll("([A-Z])", "_$1").toLowerCase());
                if (v != null && !v.isJsonNull()) c.add(key, v);
            }
            for (String key : new String[]{"startDate", "endDate"}) if (c.has(key)) c.addProperty(key, Store.iso(str(c, key), "yyyy-MM-dd HH:mm:ss", str(c, "timeZone")));
            JsonElement limit = t.has("registrationLimit") ? t.get("registrationLimit") : t.get("registration_limit");
            if (limit != null && !limit.isJsonNull() && !limit.getAsString().isEmpty()) c.addProperty("registrationLimit", limit.getAsInt());
            JsonElement meeting = t.has("meetingDetails") ? t.get("meetingDetails") : t.get("meeting_details");
            if (meeting != null && meeting.isJsonObject()) {
                JsonObject m = meeting.getAsJsonObject();
                JsonElement link = m.has("meetingUrl") ? m.get("meetingUrl") : m.get("meeting_url");
                JsonElement kind = m.has("meetingDetailType") ? m.get("meetingDetailType") : m.get("meeting_detail_type");
                if (link != null && !link.isJsonNull()) c.add("meetingDetails", Store.array(List.of(link.getAsString()), false));
                if (kind != null && !kind.isJsonNull()) c.add("meetingDetailType", kind);
            }
        }
        JsonElement options = q.bEl("quiz_question_options", "options");
        if (options != null && options.isJsonArray()) {
            JsonArray opts = arr();
            int n = 0;
            for (JsonElement o : options.getAsJsonArray()) {
                JsonObject oo = o.isJsonObject() ? o.getAsJsonObject().deepCopy() : obj("label", o.getAsString());
                oo.addProperty("id", ++n);
                if (!oo.has("label") && oo.has("text")) oo.add("label", oo.get("text"));
                oo.addProperty("count", 0);
                opts.add(oo);
            }
            c.add("options", opts);
        }
        List<String> pack = q.bList("pack_card_ids", "card_ids", "pack_cards");
        if (!pack.isEmpty()) c.add("packCardIds", Store.array(pack, false));
        JsonElement tags = q.bEl("topics", "tags");
        if (tags != null && tags.isJsonArray()) {
            JsonArray named = arr();
            for (JsonElement t : tags.getAsJsonArray()) named.add(t.isJsonObject() ? t : obj("id", named.size() + 1, "name", t.getAsString()));
            c.add("tags", named);
        }
        s.put("cards", c);
        JsonElement stream = q.bEl("video_stream", "videoStream");
        if (stream != null && stream.isJsonObject()) c.add("videoStream", newStream(stream.getAsJsonObject(), c));
        JsonElement quiz = q.bEl("quiz");
        if (quiz != null && quiz.isJsonObject()) c.add("quiz", newQuiz(quiz.getAsJsonObject(), c));
        for (String t : q.bList("team_ids", "group_ids")) s.relate("teamCard", id(team(t)), id(c));
        for (String u : q.bList("user_ids", "users_with_access_ids")) s.relate("sharedWith", u, id(c));
        for (String p : q.bList("pathway_ids")) addChild(card(p, q.me), id(c), q.me);
        if ("published".equals(state(c))) activity(q.me, "created_card", c, null);
        return cardView(c, q.me, 0);
    }

    private static String camel(String snake) {
        StringBuilder b = new StringBuilder();
        boolean up = false;
        for (char ch : snake.toCharArray()) {
            if (ch == '_') up = true;
            else {
                b.append(up ? Character.toUpperCase(ch) : ch);
                up = false;
            }
        }
        return b.toString();
    }

    private static String readable(String type, String subtype) {
        switch (type) {
            case "pack": return "Pathway";
            case "journey": return "Journey";
            case "poll": return "Poll";
            case "quiz": return "Quiz";
            case "project": return "Project";
            case "course": return "Course";
            case "training": return "Live Event";
            case "video_stream": return "Live Stream";
            default:
                if (subtype == null) return "Text";
                switch (subtype) {
                    case "link": return "Article";
                    case "video": return "Video";
                    case "image": return "Image";
                    case "file": return "File";
                    case "audio": return "Podcast";
                    default: return "Text";
                }
        }
    }

    private void mustAuthor(JsonObject card, JsonObject me) {
        if (!eq(card, "authorId", id(me)) && !bool(me, "isAdmin")) throw new HttpError(403, "Only the author can change this card");
    }

    private Object updateCard(Req q) {
        JsonObject c = card(q.path("id"), q.me);
        mustAuthor(c, q.me);
        // The card's own title as sent, an empty one (which the app leaves out) too.
        String title = str(q.body.getAsJsonObject("card"), "title");
        c.addProperty("title", title == null ? "" : title);
        String message = q.b("message", "card_message", "cardMessage");
        if (message != null) c.addProperty("message", message);
        copyText(q, c, "state", "state");
        String isPublic = q.b("is_public", "isPublic");
        if (isPublic != null) c.addProperty("isPublic", Boolean.parseBoolean(isPublic));
        List<String> channelIds = q.bList("channel_ids", "channelIds");
        if (q.bEl("channel_ids", "channelIds") != null) {
            JsonArray chans = arr();
            for (String ch : channelIds) chans.add(Integer.parseInt(id(channel(ch))));
            c.add("channelIds", chans);
        }
        JsonElement files = q.bEl("filestack");
        if (files != null && files.isJsonArray()) c.add("filestack", files);
        JsonElement stream = q.bEl("video_stream", "videoStream");
        if (stream != null && stream.isJsonObject() && c.has("videoStream")) {
            // A stream rescheduled: its start time (and the status sent with it).
            JsonObject asked = stream.getAsJsonObject();
            if (str(asked, "startTime") != null || str(asked, "start_time") != null) stream(c).addProperty("startTime", Store.iso(str(asked, "startTime") != null ? str(asked, "startTime") : str(asked, "start_time"), "yyyy-MM-dd HH:mm:ss", "UTC"));
            if (str(asked, "status") != null) stream(c).addProperty("status", str(asked, "status"));
        }
        JsonElement quiz = q.bEl("quiz");
        if (quiz != null && quiz.isJsonObject()) c.add("quiz", newQuiz(quiz.getAsJsonObject(), c));
        c.addProperty("updatedAt", Store.now());
        return cardView(c, q.me, 0);
    }

    private Object deleteCard(Req q) {
        JsonObject c = card(q.path("id"), q.me);
        mustAuthor(c, q.me);
        s.remove("cards", id(c));
        c.addProperty("deletedAt", Store.now());
        s.put("deletedCards", c);
        for (JsonObject p : s.all("cards")) {
            if (Store.ids(p, "packCardIds").contains(id(c))) {
                List<String> children = Store.ids(p, "packCardIds");
                children.remove(id(c));
                p.add("packCardIds", Store.array(children, false));
            }
        }
        return ok();
    }

    private Object startCard(Req q) {
        JsonObject c = card(q.path("card_id"), q.me);
        s.relate("start", id(q.me), id(c));
        for (JsonObject a : myAssignments(q.me)) if (eq(a, "cardId", id(c))) return assignmentView(a, q.me);
        return obj("id", null, "state", s.related("complete", id(q.me), id(c)) ? "completed" : "started",
                "startedAt", s.when("start", id(q.me), id(c)), "assignableId", id(c), "assignableType", "Card");
    }

    private JsonObject completion(JsonObject c, JsonObject me) {
        String done = s.when("complete", id(me), id(c));
        JsonObject result = obj("status", "success", "completableId", id(c), "completableType", "Card",
                "state", done != null ? "completed" : s.related("start", id(me), id(c)) ? "started" : "initialized",
                "completedAt", done, "startedAt", s.when("start", id(me), id(c)));
        // The pathways and journeys around this card, and whether each is now complete as a whole.
        JsonArray pathways = arr();
        for (JsonObject p : s.all("cards")) {
            if (!isPack(p) || !Store.ids(p, "packCardIds").contains(id(c))) continue;
            int childrenDone = 0;
            for (String child : Store.ids(p, "packCardIds")) if (s.related("complete", id(me), child)) childrenDone++;
            boolean all = s.related("complete", id(me), id(p));
            JsonObject done2 = obj("id", p.get("id"), "cardId", p.get("id"), "pathwayId", id(p), "title", str(p, "title"), "completed", all,
                    "state", all ? "completed" : "started", "completedAt", s.when("complete", id(me), id(p)),
                    "completedPercentage", childrenDone * 100 / Math.max(1, Store.ids(p, "packCardIds").size()));
            if (type(p).equals("journey")) result.add("journeyCompletion", done2);
            else pathways.add(done2);
        }
        result.add("pathwayCompletion", pathways);
        // A completed pathway or journey with a completion badge awards it.
        if (done != null && c.has("badging") && c.get("badging").isJsonObject()) result.add("userBadge", c.getAsJsonObject("badging").deepCopy());
        return result;
    }

    /** Whether the organisation's pathways complete themselves once their cards are (web.pathways' completion behaviour). */
    private boolean autoCompletion() {
        for (JsonObject config : s.configs) {
            if (!"OrgCustomizationConfig".equals(str(config, "name")) || !config.get("value").isJsonObject()) continue;
            JsonElement behaviour = config.getAsJsonObject("value");
            for (String key : new String[]{"web", "pathways", "pathwayCompletionBehaviour", "defaultValue"}) {
                behaviour = behaviour != null && behaviour.isJsonObject() ? behaviour.getAsJsonObject().get(key) : null;
            }
            return behaviour != null && "autoCompletion".equalsIgnoreCase(behaviour.getAsString());
        }
        return false;
    }

    private Object complete(Req q, boolean on) {
        JsonObject c = card(q.path("id"), q.me);
        String me = id(q.me);
        if (on) {
            s.relate("start", me, id(c));
            // The state "started" (an assignment's Start) starts the card and no more.
            if ("started".equals(q.b("state"))) return completion(c, q.me);
            if (s.relate("complete", me, id(c))) activity(q.me, "completed", c, null);
            // A pathway or journey completes itself when all its cards are, where the organisation's pathway
            // completion behaviour is automatic; else the learner marks it complete.
            if (autoCompletion()) for (JsonObject p : s.all("cards")) {
                if (!isPack(p) || !Store.ids(p, "packCardIds").contains(id(c))) continue;
                boolean all = true;
                for (String child : Store.ids(p, "packCardIds")) if (!s.related("complete", me, child)) all = false;
                if (all) s.relate("complete", me, id(p));
            }
        } else {
            s.unrelate("complete", me, id(c));
            for (JsonObject p : s.all("cards")) if (isPack(p) && Store.ids(p, "packCardIds").contains(id(c))) s.unrelate("complete", me, id(p));
        }
        return completion(c, q.me);
    }

    private Object answerPoll(Req q) {
        JsonObject c = card(q.path("id"), q.me);
        List<String> chosen = q.bList("selections", "option_ids", "quiz_question_option_ids", "option_id", "selection");
        if (chosen.isEmpty()) throw new HttpError(422, "No option chosen");
        JsonObject answers = c.has("answers") ? c.getAsJsonObject("answers") : new JsonObject();
        if (answers.has(id(q.me)) && !bool(c, "canBeReanswered")) throw new HttpError(422, "Already answered");
        JsonArray options = c.has("options") ? c.getAsJsonArray("options") : arr();
        JsonArray attempted = arr();
        for (JsonElement o : options) {
            JsonObject opt = o.getAsJsonObject();
            if (chosen.contains(str(opt, "id"))) {
                opt.addProperty("count", (opt.has("count") ? opt.get("count").getAsInt() : 0) + 1);
                attempted.add(opt.deepCopy());
            }
        }
        if (attempted.size() == 0) throw new HttpError(422, "Unknown option");
        answers.add(id(q.me), attempted);
        c.add("answers", answers);
        s.relate("start", id(q.me), id(c));
        s.relate("complete", id(q.me), id(c));
        return completion(c, q.me);
    }

    /** A multi-question quiz: each attempt's answers are kept, and the card is complete where they pass the quiz (MultiQuizCard). */
    private Object answerQuiz(Req q) {
        JsonObject c = card(q.path("id"), q.me);
        JsonElement answers = q.bEl("submitted_answers", "answers");
        if (answers == null || !answers.isJsonObject() || answers.getAsJsonObject().size() == 0) throw new HttpError(422, "No answers given");
        JsonObject all = c.has("quizAnswers") ? c.getAsJsonObject("quizAnswers") : new JsonObject();
        if (!all.has(id(q.me))) all.add(id(q.me), arr());
        all.getAsJsonArray(id(q.me)).add(answers);
        c.add("quizAnswers", all);
        s.relate("start", id(q.me), id(c));
        if (passes(c.getAsJsonObject("quiz"), answers.getAsJsonObject()) && s.relate("complete", id(q.me), id(c))) activity(q.me, "completed", c, null);
        JsonObject v = cardView(c, q.me, 0);
        v.remove("quizAnswers");
        return obj("card", v, "userContentCompletion", completion(c, q.me));
    }

    private Object rate(Req q) {
        JsonObject c = card(q.path("id"), q.me);
        List<String> given = q.bList("rating", "user_rating", "value");
        String rating = given.isEmpty() ? null : given.get(0);
        if (rating == null) throw new HttpError(422, "Rating is required");
        JsonObject ratings = c.has("ratings") ? c.getAsJsonObject("ratings") : new JsonObject();
        ratings.addProperty(id(q.me), Integer.parseInt(rating));
        c.add("ratings", ratings);
        double sum = 0;
        for (Map.Entry<String, JsonElement> e : ratings.entrySet()) sum += e.getValue().getAsInt();
        c.addProperty("averageRating", String.format(Locale.ROOT, "%.1f", sum / ratings.size()));
        return cardView(c, q.me, 0);
    }

    /** A forum post as ForumPost reads it: its author as user, its replies counted. */
    private JsonObject forumPostView(JsonObject p, JsonObject viewer) {
        JsonObject v = p.deepCopy();
        v.addProperty("id", Integer.parseInt(id(p)));
        v.add("user", summary(s.get("users", str(p, "userId"))));
        v.addProperty("commentsCount", filter(s.all("comments"), m -> eq(m, "postId", id(p))).size());
        v.addProperty("votesCount", 0);
        v.addProperty("upVoted", false);
        v.add("fileResources", arr());
        return v;
    }

    private JsonObject commentView(JsonObject m, JsonObject viewer) {
        JsonObject v = m.deepCopy();
        v.add("user", summary(s.get("users", str(m, "userId"))));
        v.addProperty("votesCount", s.sources("voteComment", id(m)).size());
        boolean upVoted = viewer != null && s.related("voteComment", id(viewer), id(m));
        v.addProperty("upVoted", upVoted);
        v.addProperty("isUpvoted", upVoted);
        v.addProperty("isReported", viewer != null && s.related("reported", id(viewer), "comments:" + id(m)));
        v.addProperty("commentsCount", filter(s.all("comments"), r -> eq(r, "parentId", id(m))).size());
        return v;
    }

    private Object comments(Req q) {
        JsonObject c = card(q.path("card_id"), q.me);
        List<JsonObject> items = filter(s.all("comments"), m -> eq(m, "cardId", id(c)));
        if (!"asc".equalsIgnoreCase(q.q("order"))) newestFirst(items);
        JsonArray a = arr();
        for (JsonObject m : page(items, q)) a.add(commentView(m, q.me));
        return obj("comments", a, "total", items.size());
    }

    private Object postComment(Req q) {
        JsonObject c = card(q.path("card_id"), q.me);
        String message = q.b("message");
        if (message == null || message.isBlank()) throw new HttpError(422, "Message can't be blank");
        JsonObject m = s.put("comments", obj("cardId", id(c), "userId", q.me.get("id"), "message", message, "commentableId", id(c),
                "commentableType", "Card", "createdAt", Store.now(), "updatedAt", Store.now(), "isMobile", true));
        activity(q.me, "comment", c, null);
        String author = str(c, "authorId");
        if (author != null && !author.equals(id(q.me))) notify(author, "new_smartbite_comment", fullName(q.me) + " commented on " + str(c, "title"), q.me, id(c));
        q.status = 200;
        return commentView(m, q.me);
    }

    private Object deleteComment(Req q) {
        JsonObject c = card(q.path("card_id"), q.me);
        JsonObject m = need(s.get("comments", q.path("comment_id")), "Comment");
        if (!eq(m, "cardId", id(c))) throw new HttpError(404, "Comment not found");
        if (!eq(m, "userId", id(q.me)) && !eq(c, "authorId", id(q.me)) && !bool(q.me, "isAdmin")) throw new HttpError(403, "Not allowed");
        s.remove("comments", id(m));
        return ok();
    }

    private Object report(Req q, String kind, String id) {
        JsonObject target = need(s.get(kind, id), kind.equals("cards") ? "Card" : "Comment");
        s.relate("reported", id(q.me), kind + ":" + id(target));
        s.put("reportings", obj("userId", q.me.get("id"), "kind", kind, "targetId", id(target), "reason", q.q("reason") != null ? q.q("reason") : q.b("reason"), "createdAt", Store.now()));
        return ok();
    }

    private Object share(Req q) {
        JsonObject c = card(q.path("id"), q.me);
        List<String> teams = q.bList("team_ids", "teams");
        List<String> users = q.bList("user_ids", "users");
        for (String t : teams) {
            s.relate("teamCard", id(team(t)), id(c));
            for (String u : s.targets("member", t)) if (!u.equals(id(q.me))) notify(u, "share", fullName(q.me) + " shared " + str(c, "title"), q.me, id(c));
        }
        for (String u : users) {
            user(u);
            s.relate("sharedWith", u, id(c));
            notify(u, "share", fullName(q.me) + " shared " + str(c, "title") + " with you", q.me, id(c));
        }
        s.relate("sharedBy", id(q.me), id(c));
        return obj("status", "success", "teamIds", Store.array(teams, true), "userIds", Store.array(users, true));
    }

    private Object sharedWith(Req q) {
        JsonObject c = card(q.path("id"), q.me);
        List<JsonObject> teams = new ArrayList<>();
        for (String t : s.sources("teamCard", id(c))) if (s.get("teams", t) != null) teams.add(s.get("teams", t));
        List<JsonObject> users = users(s.sources("sharedWith", id(c)));
        JsonObject result = teamPage(filter(teams, t -> matches(q.q("q"), str(t, "name"))), q);
        result.add("users", views(filter(users, u -> matches(q.q("q"), fullName(u))), q.me));
        result.addProperty("total_users", users.size());
        return result;
    }

    private Object removeAssignments(Req q) {
        JsonObject c = card(q.path("card_id"), q.me);
        Set<String> users = new LinkedHashSet<>(q.qs("user_ids"));
        for (String t : q.qs("team_ids")) users.addAll(s.targets("member", t));
        for (JsonObject a : s.all("assignments")) if (eq(a, "cardId", id(c)) && users.contains(str(a, "userId"))) s.remove("assignments", id(a));
        return ok();
    }

    private Object assignable(Req q) {
        JsonObject c = card(q.path("id"), q.me);
        String type = q.q("type");
        JsonObject result = new JsonObject();
        List<JsonObject> teams = filter(s.all("teams"), t -> matches(q.q("q"), str(t, "name")));
        List<JsonObject> users = filter(s.all("users"), u -> !id(u).equals(id(q.me)) && matches(q.q("q"), fullName(u), str(u, "email")));
        JsonArray teamViews = arr();
        if (type == null || type.toLowerCase(Locale.ROOT).startsWith("team") || type.equalsIgnoreCase("group")) for (JsonObject t : page(teams, q)) teamViews.add(teamView(t, q.me));
        JsonArray userViews = arr();
        if (type == null || type.toLowerCase(Locale.ROOT).startsWith("user") || type.equalsIgnoreCase("individual")) for (JsonObject u : page(users, q)) {
            JsonObject v = userView(u, q.me, false);
            boolean assigned = false;
            for (JsonObject a : s.all("assignments")) if (eq(a, "cardId", id(c)) && eq(a, "userId", id(u))) assigned = true;
            v.addProperty("assigned", assigned);
            userViews.add(v);
        }
        result.add("teams", teamViews);
        result.add("users", userViews);
        result.addProperty("total", teams.size() + users.size());
        return obj("assignable", result); // AssignableTeamAndIndividual holds the lists under "assignable"
    }

    private Object addablePathways(Req q) {
        JsonObject c = card(q.path("id"), q.me);
        List<JsonObject> packs = filter(s.all("cards"), p -> type(p).equals("pack") && eq(p, "authorId", id(q.me)) && !Store.ids(p, "packCardIds").contains(id(c)));
        return cardList(packs, q);
    }

    private void addChild(JsonObject pack, String childId, JsonObject me) {
        if (!isPack(pack)) throw new HttpError(422, "Not a pathway or journey");
        mustAuthor(pack, me);
        List<String> children = Store.ids(pack, "packCardIds");
        if (!children.contains(childId)) children.add(childId);
        pack.add("packCardIds", Store.array(children, false));
    }

    private Object addToPathways(Req q) {
        JsonObject c = card(q.path("id"), q.me);
        List<String> packs = q.bList("pathway_ids", "pathway_id", "pack_ids", "ids");
        for (String p : packs) addChild(card(p, q.me), id(c), q.me);
        return obj("status", "success", "pathwayIds", Store.array(packs, false));
    }

    private Object batchAdd(Req q) {
        JsonObject pack = card(q.path("id"), q.me);
        for (String child : q.bList("content_ids", "card_ids", "ids")) addChild(pack, id(card(child, q.me)), q.me);
        return ok();
    }

    private Object batchRemove(Req q) {
        JsonObject pack = card(q.path("id"), q.me);
        mustAuthor(pack, q.me);
        List<String> children = Store.ids(pack, "packCardIds");
        children.removeAll(q.bList("content_ids", "card_ids", "ids"));
        pack.add("packCardIds", Store.array(children, false));
        return ok();
    }

    /** The given cards move to the front in the given order; the others follow as they were. */
    private Object customOrder(Req q) {
        JsonObject pack = card(q.path("id"), q.me);
        mustAuthor(pack, q.me);
        List<String> children = Store.ids(pack, "packCardIds");
        List<String> order = new ArrayList<>();
        for (String c : q.bList("content_ids", "card_ids", "ids", "order")) if (children.contains(c) && !order.contains(c)) order.add(c);
        if (order.isEmpty()) throw new HttpError(422, "No cards of this pathway given");
        for (String c : children) if (!order.contains(c)) order.add(c);
        pack.add("packCardIds", Store.array(order, false));
        return ok();
    }

    /** Promoted (official) cards are the organisation's featured cards; admins promote them. */
    private Object promote(Req q, boolean on) {
        JsonObject c = card(q.path("id"), q.me);
        if (!bool(q.me, "isAdmin")) throw new HttpError(403, "Only admins can promote cards");
        c.addProperty("isOfficial", on);
        return ok();
    }

    private Object journeyPathwayCards(Req q) {
        JsonObject journey = card(q.path("id"), q.me);
        String pathway = q.q("pathway_id");
        List<String> ids = new ArrayList<>();
        for (String p : Store.ids(journey, "packCardIds")) {
            if (pathway != null && !pathway.equals(p)) continue;
            JsonObject pc = s.get("cards", p);
            if (pc != null) ids.addAll(Store.ids(pc, "packCardIds"));
        }
        return cardPage(ids, q);
    }

    private Object cardMetric(Req q) {
        JsonObject c = card(q.path("card_id"), q.me);
        return obj("likes_count", s.sources("vote", id(c)).size(), "completes_count", s.sources("complete", id(c)).size(),
                "bookmarks_count", s.sources("bookmark", id(c)).size(), "comments_count", filter(s.all("comments"), m -> eq(m, "cardId", id(c))).size(),
                "views_count", c.has("viewsCount") ? c.get("viewsCount").getAsInt() : 0, "assigned_count", filter(s.all("assignments"), a -> eq(a, "cardId", id(c))).size(),
                "in_progress", Math.max(0, s.sources("start", id(c)).size() - s.sources("complete", id(c)).size()));
    }

    /** PathwayJourneyAnalyticsDetail: the pathways and journeys that hold the card. */
    private Object contentMetrics(Req q) {
        String id = id(card(q.path("card_id"), q.me));
        JsonObject result = obj();
        for (String kind : new String[]{"pathway", "journey"}) {
            JsonArray holders = arr();
            for (JsonObject p : s.all("cards")) {
                if (type(p).equals(kind.equals("pathway") ? "pack" : kind) && Store.ids(p, "packCardIds").contains(id)) holders.add(obj("id", id(p), "cardTitle", str(p, "title")));
            }
            result.addProperty(kind + "_count", holders.size());
            result.add(kind + "s", holders);
        }
        return result;
    }

    /** A card's lock in a pathway (SetLockParameter: pathway_id, locked "true"/"false"), kept on the pathway as lockedCardIds. */
    private Object setLock(Req q) {
        String id = id(card(q.path("id"), q.me));
        JsonObject pack = card(q.b("pathway_id"), q.me);
        mustAuthor(pack, q.me);
        List<String> locked = Store.ids(pack, "lockedCardIds");
        locked.remove(id);
        if (Boolean.parseBoolean(q.b("locked"))) locked.add(id);
        pack.add("lockedCardIds", Store.array(locked, false));
        return ok();
    }

    private Object cardMetricUsers(Req q) {
        JsonObject c = card(q.path("card_id"), q.me);
        String action = q.q("action_type") == null ? "like" : q.q("action_type");
        String kind = action.startsWith("complet") ? "complete" : action.startsWith("bookmark") ? "bookmark" : "vote";
        return views(page(users(s.sources(kind, id(c))), q), q.me);
    }

    private Object createResource(Req q) {
        String url = q.b("url", "link");
        if (url == null) throw new HttpError(422, "Url is required");
        JsonObject r = s.put("resources", obj("url", url, "title", q.b("title") == null ? url : q.b("title"), "description", q.b("description"),
                "imageUrl", q.b("image_url", "imageUrl"), "type", "article", "siteName", hostOf(url)));
        return r;
    }

    private static String hostOf(String url) {
        try {
            return java.net.URI.create(url).getHost();
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Object uploadFile(Req q) {
        JsonObject f = s.put("fileResources", obj("userId", q.me.get("id"), "createdAt", Store.now(), "fileType", "file"));
        f.addProperty("fileUrl", "/api/v2/file_resources/" + id(f));
        f.addProperty("url", "/api/v2/file_resources/" + id(f));
        return f;
    }

    private Object submitProject(Req q) {
        JsonObject card = card(q.b("project_id", "card_id"), q.me);
        if (!type(card).equals("project")) throw new HttpError(422, "Not a project card");
        String text = q.b("submission");
        if (text == null || text.isBlank()) throw new HttpError(422, "Submission can't be blank");
        JsonElement media = q.bEl("media");
        JsonObject sub = s.put("submissions", obj("cardId", id(card), "userId", q.me.get("id"), "submission", text,
                "media", media != null && media.isJsonArray() ? media : arr(), "submittedOn", Store.now(), "createdAt", Store.now()));
        s.relate("start", id(q.me), id(card));
        String author = str(card, "authorId");
        if (author != null && !author.equals(id(q.me))) notify(author, "project_submission", fullName(q.me) + " submitted " + str(card, "title"), q.me, id(card));
        return submissionView(sub);
    }

    private JsonObject submissionView(JsonObject sub) {
        JsonObject v = sub.deepCopy();
        v.remove("cardId");
        v.add("submittedBy", summary(s.get("users", str(sub, "userId"))));
        JsonObject card = s.get("cards", str(sub, "cardId"));
        if (card != null) v.add("assigner", summary(s.get("users", str(card, "authorId"))));
        v.addProperty("submissionsCount", filter(s.all("submissions"), x -> eq(x, "cardId", str(sub, "cardId")) && eq(x, "userId", str(sub, "userId"))).size());
        return v;
    }

    private Object projectSubmissions(Req q) {
        JsonObject card = card(q.path("card_id"), q.me);
        boolean owner = eq(card, "authorId", id(q.me)) || bool(q.me, "isAdmin");
        List<JsonObject> subs = newestFirst(filter(s.all("submissions"), x -> eq(x, "cardId", id(card)) && (owner || eq(x, "userId", id(q.me)))));
        JsonArray a = arr();
        for (JsonObject x : page(subs, q)) a.add(submissionView(x));
        return obj("projectSubmissions", a, "submissions", a, "total", subs.size());
    }

    private Object resubmit(Req q) {
        JsonObject sub = need(s.get("submissions", q.path("submission_id")), "Submission");
        if (!eq(sub, "userId", id(q.me))) throw new HttpError(403, "Not allowed");
        copyText(q, sub, "submission", "submission");
        JsonElement media = q.bEl("media");
        if (media != null && media.isJsonArray()) sub.add("media", media);
        sub.addProperty("submittedOn", Store.now());
        sub.remove("grade");
        sub.remove("isPass");
        return submissionView(sub);
    }

    /** A grader's remark on a submission, added or edited: kept on the submission as its comment, which its view shows. */
    private Object remark(Req q, String remarkId) {
        JsonObject sub = need(s.get("submissions", q.path("submission_id")), "Submission");
        mustAuthor(need(s.get("cards", str(sub, "cardId")), "Card"), q.me);
        String message = q.b("message");
        if (message == null || message.isBlank()) throw new HttpError(422, "Message can't be blank");
        JsonObject remark = remarkId == null ? s.put("remarks", obj("commentable_id", sub.get("id"), "commentable_type", "ProjectCardSubmission",
                "user_id", q.me.get("id"), "createdAt", Store.now())) : need(s.get("remarks", remarkId), "Remark");
        if (!eq(remark, "commentable_id", id(sub))) throw new HttpError(404, "Remark not found");
        remark.addProperty("message", message);
        sub.add("comment", remark);
        return obj("id", remark.get("id"), "message", message, "user", summary(q.me), "createdAt", str(remark, "createdAt"));
    }

    private Object gradeProject(Req q) {
        JsonObject sub = need(s.get("submissions", q.path("submission_id")), "Submission");
        JsonObject card = need(s.get("cards", str(sub, "cardId")), "Card");
        mustAuthor(card, q.me);
        String grade = q.b("grade", "status", "state");
        if (grade == null) throw new HttpError(422, "Grade is required");
        sub.addProperty("grade", grade);
        boolean pass = grade.equalsIgnoreCase("pass") || grade.equalsIgnoreCase("passed") || grade.equalsIgnoreCase("approved");
        sub.addProperty("isPass", pass);
        String remark = q.b("comment", "remark", "message");
        if (remark != null) sub.add("comment", obj("message", remark, "createdAt", Store.now()));
        if (pass) s.relate("complete", str(sub, "userId"), id(card));
        notify(str(sub, "userId"), "project_graded", "Your submission for " + str(card, "title") + " was graded: " + grade, q.me, id(card));
        return ok();
    }

    /** A course card's events: those the user may still enrol in, or those they are enrolled in. */
    private Object courseEvents(Req q, boolean enrolled) {
        JsonObject card = card(q.path("id"), q.me);
        JsonArray events = arr();
        JsonArray locations = arr();
        if (card.has("courseEvents")) for (JsonElement e : card.getAsJsonArray("courseEvents")) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            boolean mine = s.related("courseEvent", id(q.me), id(card) + ":" + str(event, "courseEventSku"));
            if (mine != enrolled) continue;
            if (enrolled) event.addProperty("enrollmentStatus", "Enrolled");
            else event.remove("courseLink");
            events.add(event);
            if (!locations.contains(event.get("location"))) locations.add(event.get("location"));
        }
        JsonObject result = obj("total", events.size(), "languages", arr(), "locations", locations);
        result.add(enrolled ? "enrolledCourseEvents" : "scheduledCourseEvents", events);
        return result;
    }

    /** The signed-in user's ledger entry whose course has the path id. */
    private JsonObject ledger(Req q) {
        for (JsonObject l : filter(s.all("ledgers"), l -> eq(l, "userId", id(q.me)))) if (str(l.getAsJsonObject("course"), "id").equals(q.path("id"))) return l;
        throw new HttpError(404, "Ledger not found");
    }

    private static JsonObject ledgerSnake(JsonObject l) {
        return l == null ? null : obj("id", l.get("id"), "title", str(l, "title"), "price", l.get("price"), "status", str(l, "status"), "completion_date", str(l, "completionDate"));
    }

    private static JsonObject incentive(JsonObject l, String message) {
        JsonObject course = l.getAsJsonObject("course");
        JsonObject assessment = l.getAsJsonObject("assessment");
        return obj("course_amount", course.get("price"), "assessment_amount", assessment == null ? 0 : assessment.get("price"), "course_ledger_id", course.get("id"),
                "assessment_ledger_id", assessment == null ? 0 : assessment.get("id"), "ledger_id", l.get("id"), "message", message, "latestGtcAccepted", true);
    }

    private static int walletBalance(JsonObject user) {
        return user.has("walletBalance") ? user.get("walletBalance").getAsInt() : 0;
    }

    /** Buys a paid card with skill coins: only at one of its prices, and only with enough coins in the wallet. */
    private Object walletPurchase(Req q) {
        JsonObject card = card(q.q("orderable_id"), q.me);
        JsonObject price = null;
        if (card.has("prices")) for (JsonElement p : card.getAsJsonArray("prices")) if (str(p.getAsJsonObject(), "id").equals(q.q("price_id"))) price = p.getAsJsonObject();
        if (price == null) throw new HttpError(422, "Unknown price");
        if (!"SKILLCOIN".equalsIgnoreCase(str(price, "currency"))) throw new HttpError(422, "Not payable with skill coins");
        if (s.related("purchase", id(q.me), id(card))) throw new HttpError(422, "Already purchased");
        int amount = Integer.parseInt(str(price, "amount"));
        if (walletBalance(q.me) < amount) throw new HttpError(422, "Insufficient skill coins");
        q.me.addProperty("walletBalance", walletBalance(q.me) - amount);
        s.relate("purchase", id(q.me), id(card));
        s.put("walletTransactions", obj("userId", id(q.me), "amount", str(price, "amount"), "currency", "SKILLCOIN", "date", Store.now(),
                "orderTitle", str(card, "title"), "provider", "wallet", "status", "successful", "createdAt", Store.now()));
        return obj("message", "success", "transactionDetails", "wallet-" + id(card) + "-" + id(q.me));
    }

    private Object register(Req q, boolean on) {
        JsonObject card = card(q.path("trainingId"), q.me);
        if (!type(card).equals("training")) throw new HttpError(422, "Not a live event");
        if (on) {
            int limit = card.has("registrationLimit") ? card.get("registrationLimit").getAsInt() : 0;
            if (limit > 0 && s.sources("register", id(card)).size() >= limit && !s.related("register", id(q.me), id(card))) throw new HttpError(422, "The event is full");
            s.relate("register", id(q.me), id(card));
        } else {
            s.unrelate("register", id(q.me), id(card));
            s.remove("registrationStates", id(card) + ":" + id(q.me));
        }
        String when = s.when("register", id(q.me), id(card));
        JsonObject details = obj("id", Integer.parseInt(id(card)), "registrationsCount", filter(s.sources("register", id(card)), u -> registrationState(card, u).equals("Approved")).size(),
                "startDate", str(card, "startDate"), "timeZone", str(card, "timeZone"), "registrationType", card.has("registrationType") ? str(card, "registrationType") : "open");
        details.add("registrations", obj("id", Integer.parseInt(id(q.me)), "state", when != null ? registrationState(card, id(q.me)) : "unregistered",
                "trainingId", id(card), "registerUser", summary(q.me)));
        return obj("trainingDetails", details);
    }

    private Object registrations(Req q) {
        JsonObject card = card(q.path("trainingId"), q.me);
        List<JsonObject> users = users(s.sources("register", id(card)));
        JsonArray a = arr();
        for (JsonObject u : page(users, q)) a.add(obj("id", u.get("id"), "state", registrationState(card, id(u)), "trainingId", id(card), "registerUser", summary(u)));
        return obj("registrations", a, "total", users.size());
    }

    /** An attendee's state: as the organiser set it, else Pending on a moderated training and Approved on an open one. */
    private String registrationState(JsonObject card, String userId) {
        JsonObject set = s.get("registrationStates", id(card) + ":" + userId);
        if (set != null) return str(set, "state");
        return "moderated".equalsIgnoreCase(str(card, "registrationType")) ? "Pending" : "Approved";
    }

    /** The organiser approves or rejects an attendee; a registration's id is its attendee's user id. */
    private Object setRegistrationState(Req q) {
        JsonObject card = card(q.path("trainingId"), q.me);
        mustAuthor(card, q.me);
        String user = q.path("regId"), state = q.path("state");
        if (!s.related("register", user, id(card))) throw new HttpError(404, "Registration not found");
        if (!state.equals("Approved") && !state.equals("Rejected")) throw new HttpError(422, "Unknown state");
        s.put("registrationStates", obj("id", id(card) + ":" + user, "state", state));
        return obj("registrations", obj("id", Integer.parseInt(user), "state", state, "trainingId", id(card), "registerUser", summary(s.get("users", user))));
    }

    /** Skills passport: skills, badges, assessments and certifications a user records. */
    private Object addCredential(Req q) {
        JsonElement given = q.bEl("skills_user", "credentialDetails", "credential", "skillsUser");
        JsonObject cr = given != null && given.isJsonObject() ? given.getAsJsonObject().deepCopy() : q.body.deepCopy();
        String type = q.b("credential_type", "type");
        if (type == null) throw new HttpError(422, "credential_type is required");
        // The app's add screens send the kind as a number (1 a skill, 2 a badge) and read it back as one.
        String sent = type;
        if (type.equals("1") || type.equals("2")) type = type.equals("1") ? "skill" : "badge";
        cr.addProperty("credentialType", type.toLowerCase(Locale.ROOT));
        // Sent as a list of uploaded files; a listed credential carries its one file.
        if (cr.has("credential") && cr.get("credential").isJsonArray()) {
            JsonArray files = cr.remove("credential").getAsJsonArray();
            if (files.size() > 0) cr.add("credential", files.get(0));
        }
        cr.addProperty("userId", Integer.parseInt(id(q.me)));
        cr.addProperty("createdAt", Store.now());
        cr.remove("id");
        s.put("credentials", cr);
        if (sent.equals(type)) return cr;
        JsonObject answer = cr.deepCopy();
        answer.addProperty("credentialType", Integer.parseInt(sent));
        return answer;
    }

    private Object updateCredential(Req q) {
        JsonObject cr = need(s.get("credentials", q.path("id")), "Credential");
        if (!eq(cr, "userId", id(q.me))) throw new HttpError(403, "Not allowed");
        JsonElement given = q.bEl("skills_user", "credential", "skillsUser");
        JsonObject changes = given != null && given.isJsonObject() ? given.getAsJsonObject() : q.body;
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) if (!e.getKey().equals("id")) cr.add(e.getKey(), e.getValue());
        return cr;
    }

    private Object credentials(Req q) {
        String who = id(user(q.path("user_id")));
        String only = q.q("credential_type");
        JsonObject result = new JsonObject();
        String[][] kinds = {{"skill", "skills", "totalSkills"}, {"badge", "badges", "totalBadges"},
                {"assessment", "assessments", "totalAssessments"}, {"certification", "certifications", "totalCertifications"}};
        for (String[] k : kinds) {
            List<JsonObject> items = filter(s.all("credentials"), cr -> eq(cr, "userId", who) && str(cr, "credentialType") != null
                    && str(cr, "credentialType").startsWith(k[0]));
            JsonArray a = arr();
            if (only == null || only.toLowerCase(Locale.ROOT).startsWith(k[0])) for (JsonObject cr : page(items, q)) a.add(cr.deepCopy());
            result.add(k[1], a);
            result.addProperty(k[2], items.size());
        }
        result.addProperty("enableTranscript", bool(s.organization, "enableTranscript"));
        return result;
    }

    // =====================================================================================
    // Channels
    // =====================================================================================

    private Object listChannels(Req q) {
        String me = id(q.me);
        String text = q.q("q");
        List<JsonObject> channels = filter(s.all("channels"), c -> {
            if (bool(c, "isPrivate") && !s.related("followChannel", me, id(c)) && !s.related("curator", id(c), me) && !eq(c, "creatorId", me)) return false;
            if (q.flag("is_following") && !s.related("followChannel", me, id(c))) return false;
            if ("false".equals(q.q("is_following")) && s.related("followChannel", me, id(c))) return false;
            if (q.flag("is_curator") && !s.related("curator", id(c), me)) return false;
            if (q.flag("is_author") && !eq(c, "creatorId", me)) return false;
            if (q.flag("writables") && bool(c, "onlyAuthorsCanPost") && !s.related("curator", id(c), me) && !s.related("collaborator", id(c), me)) return false;
            return matches(text, str(c, "label"), str(c, "description"));
        });
        if ("desc".equalsIgnoreCase(q.q("order_label"))) channels.sort(Comparator.comparing((JsonObject c) -> str(c, "label")).reversed());
        else if (q.q("order_label") != null || "label".equals(q.q("sort"))) channels.sort(Comparator.comparing(c -> str(c, "label")));
        return channelPage(channels, q);
    }

    private Object createChannel(Req q) {
        String label = q.b("label", "name", "title");
        if (label == null || label.isBlank()) throw new HttpError(422, "Label can't be blank");
        for (JsonObject c : s.all("channels")) if (label.equalsIgnoreCase(str(c, "label"))) throw new HttpError(422, "Label has already been taken");
        JsonObject c = obj("label", label, "description", q.b("description"), "slug", label.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"),
                "isPrivate", Boolean.parseBoolean(q.b("is_private", "isPrivate")), "allowFollow", !"false".equals(q.b("allow_follow", "allowFollow")),
                "onlyAuthorsCanPost", Boolean.parseBoolean(q.b("only_authors_can_post", "onlyAuthorsCanPost")),
                "curateOnly", Boolean.parseBoolean(q.b("curate_only", "curateOnly")), "creatorId", q.me.get("id"), "createdAt", Store.now());
        copyText(q, c, "imageUrl", "image_url", "imageUrl", "banner_url");
        s.put("channels", c);
        s.relate("curator", id(c), id(q.me));
        s.relate("followChannel", id(q.me), id(c));
        for (String u : q.bList("curator_ids", "curators")) s.relate("curator", id(c), u);
        for (String u : q.bList("collaborator_ids", "author_ids")) s.relate("collaborator", id(c), u);
        for (String t : q.bList("team_ids", "followers_team_ids")) s.relate("teamChannel", t, id(c));
        return channelView(c, q.me);
    }

    /** Copies a widget's fields from the body ({"widget":{...}}) onto w. */
    private JsonObject widget(Req q, JsonObject w) {
        for (String key : new String[]{"parent_id", "parent_type", "context", "code"}) {
            String v = q.b(key, camel(key));
            if (v != null) w.addProperty(key, v);
        }
        if (q.b("enabled") != null) w.addProperty("enabled", Boolean.parseBoolean(q.b("enabled")));
        return w;
    }

    private void mustCurate(JsonObject c, JsonObject me) {
        if (!eq(c, "creatorId", id(me)) && !s.related("curator", id(c), id(me)) && !bool(me, "isAdmin")) throw new HttpError(403, "Only curators can change this channel");
    }

    private Object updateChannel(Req q) {
        JsonObject c = channel(q.path("id"));
        mustCurate(c, q.me);
        copyText(q, c, "label", "label", "name");
        copyText(q, c, "description", "description");
        copyText(q, c, "imageUrl", "image_url", "imageUrl");
        for (String key : new String[]{"is_private", "allow_follow", "only_authors_can_post", "curate_only", "auto_follow"}) {
            String v = q.b(key, camel(key));
            if (v != null) c.addProperty(camel(key), Boolean.parseBoolean(v));
        }
        c.addProperty("updatedAt", Store.now());
        return channelView(c, q.me);
    }

    private Object channelCards(Req q) {
        JsonObject ch = channel(q.path("id"));
        List<String> types = q.qs("card_type");
        List<String> states = q.qs("state");
        List<JsonObject> cards = filter(s.all("cards"), c -> Store.ids(c, "channelIds").contains(id(ch)) && visible(c, q.me)
                && (types.isEmpty() || types.contains(type(c))) && (states.isEmpty() ? "published".equals(state(c)) : states.contains(state(c)))
                && !s.related("skipped", id(ch), id(c)));
        newestFirst(cards);
        // pinned cards first
        cards.sort(Comparator.comparingInt(c -> s.related("pin", id(ch), id(c)) ? 0 : 1));
        return cardList(cards, q);
    }

    private Object searchChannelCards(Req q) {
        JsonObject ch = channel(q.path("id"));
        List<String> authors = q.qs("author_id");
        List<JsonObject> cards = filter(s.all("cards"), c -> Store.ids(c, "channelIds").contains(id(ch)) && visible(c, q.me)
                && "published".equals(state(c)) && matches(q.q("q"), str(c, "title"), str(c, "message"), tagText(c))
                && (authors.isEmpty() || authors.contains(str(c, "authorId"))));
        JsonObject result = cardList(newestFirst(cards), q);
        JsonArray aggs = arr();
        for (String t : new String[]{"media", "pack", "journey", "poll", "project", "course", "training"}) {
            int n = filter(cards, c -> type(c).equals(t)).size();
            if (n > 0) aggs.add(obj("id", t, "type", "card_type", "cardType", t, "displayName", t.equals("media") ? "SmartCard" : readable(t, null), "count", n));
        }
        result.add("aggs", aggs);
        return result;
    }

    private Object followChannel(Req q, boolean on) {
        JsonObject c = channel(q.path("id"));
        if (on) {
            if (!bool(c, "allowFollow") && c.has("allowFollow")) throw new HttpError(422, "This channel can't be followed");
            s.relate("followChannel", id(q.me), id(c));
        } else {
            s.unrelate("followChannel", id(q.me), id(c));
            s.unrelate("subscribe", id(q.me), id(c));
        }
        return ok();
    }

    private Object subscribe(Req q, boolean on) {
        JsonObject c = channel(q.path("id"));
        if (on) s.relate("subscribe", id(q.me), id(c)); else s.unrelate("subscribe", id(q.me), id(c));
        return ok();
    }

    /** A channel's people as "users", and under the list's own name where the app's ChannelUser reads one. */
    private Object channelUsers(Req q, List<String> ids, String... names) {
        List<JsonObject> all = users(ids);
        JsonObject o = obj("users", views(page(all, q), q.me), "total", all.size());
        for (String name : names) o.add(name, o.get("users"));
        return o;
    }

    private List<String> authorsIn(String channelId) {
        Set<String> ids = new LinkedHashSet<>(s.targets("collaborator", id(channel(channelId))));
        for (JsonObject c : s.all("cards")) if (Store.ids(c, "channelIds").contains(channelId) && str(c, "authorId") != null) ids.add(str(c, "authorId"));
        return new ArrayList<>(ids);
    }

    private List<String> notIn(List<String> excluded, String text) {
        List<String> result = new ArrayList<>();
        for (JsonObject u : s.all("users")) if (!excluded.contains(id(u)) && matches(text, fullName(u), str(u, "email"))) result.add(id(u));
        return result;
    }

    private Object channelRole(Req q, String role, boolean on) {
        JsonObject c = channel(q.path("id"));
        mustCurate(c, q.me);
        List<String> users = q.qs("user_ids");
        if (users.isEmpty()) users = q.bList("user_ids");
        for (String u : users) {
            user(u);
            if (on) s.relate(role, id(c), u); else s.unrelate(role, id(c), u);
        }
        return ok();
    }

    private Object removeChannelCards(Req q) {
        JsonObject ch = channel(q.path("id"));
        mustCurate(ch, q.me);
        List<String> ids = q.qs("card_ids");
        for (String cid : ids) {
            JsonObject c = s.get("cards", cid);
            if (c == null) continue;
            List<String> chans = Store.ids(c, "channelIds");
            chans.remove(id(ch));
            c.add("channelIds", Store.array(chans, true));
        }
        return ok();
    }

    private Object curatableCards(Req q) {
        JsonObject ch = channel(q.path("channel_id"));
        mustCurate(ch, q.me);
        List<JsonObject> cards = filter(s.all("cards"), c -> Store.ids(c, "channelIds").contains(id(ch)) && !s.related("curated", id(ch), id(c)) && !s.related("skipped", id(ch), id(c)));
        return cardList(cards, q);
    }

    private Object curate(Req q, boolean approve) {
        JsonObject ch = channel(q.path("channel_id"));
        mustCurate(ch, q.me);
        JsonObject c = need(s.get("cards", q.path("card_id")), "Card");
        s.relate(approve ? "curated" : "skipped", id(ch), id(c));
        return ok();
    }

    private Object pins(Req q) {
        String pinnable = q.q("pin[pinnable_id]");
        List<String> ids = pinnable == null ? new ArrayList<>() : s.targets("pin", pinnable);
        return cardPage(ids, q);
    }

    private Object pin(Req q, boolean on) {
        String pinnable = q.b("pinnable_id");
        String object = q.b("object_id", "card_id");
        if (pinnable == null || object == null) throw new HttpError(422, "pinnable_id and object_id are required");
        mustCurate(channel(pinnable), q.me);
        card(object, q.me);
        if (on) s.relate("pin", pinnable, object); else s.unrelate("pin", pinnable, object);
        return ok();
    }

    // =====================================================================================
    // Groups
    // =====================================================================================

    private Object listTeams(Req q) {
        String me = id(q.me);
        String text = q.q("q") != null ? q.q("q") : q.q("search_term");
        String role = q.q("role");
        List<JsonObject> teams = filter(s.all("teams"), t -> {
            boolean member = s.related("member", id(t), me);
            if (bool(t, "isPrivate") && !member && !s.related("invited", id(t), me)) return false;
            if (q.flag("pending") && !s.related("invited", id(t), me)) return false;
            if ("admin".equals(role) && !s.related("teamAdmin", id(t), me)) return false;
            if (("member".equals(role) || "my".equals(role)) && !member) return false;
            if (q.flag("is_member") && !member) return false;
            return matches(text, str(t, "name"), str(t, "description"));
        });
        return teamPage(teams, q);
    }

    private Object createTeam(Req q) {
        String name = q.b("name", "title");
        if (name == null || name.isBlank()) throw new HttpError(422, "Name can't be blank");
        JsonObject t = obj("name", name, "description", q.b("description"), "slug", name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"),
                "isPrivate", Boolean.parseBoolean(q.b("is_private", "isPrivate")), "isMandatory", Boolean.parseBoolean(q.b("is_mandatory", "isMandatory")),
                "createdAt", Store.now(), "creatorId", q.me.get("id"));
        copyText(q, t, "imageUrl", "image_url", "imageUrl", "image");
        s.put("teams", t);
        s.relate("member", id(t), id(q.me));
        s.relate("teamAdmin", id(t), id(q.me));
        for (String u : q.bList("user_ids", "member_ids")) inviteOne(t, u, q.me, false);
        for (String u : q.bList("admin_ids")) {
            s.relate("member", id(t), u);
            s.relate("teamAdmin", id(t), u);
        }
        for (String c : q.bList("channel_ids")) s.relate("teamChannel", id(t), id(channel(c)));
        return teamView(t, q.me);
    }

    private void mustAdmin(JsonObject t, JsonObject me) {
        if (!s.related("teamAdmin", id(t), id(me)) && !bool(me, "isAdmin")) throw new HttpError(403, "Only group admins can do this");
    }

    private Object updateTeam(Req q) {
        JsonObject t = team(q.path("id"));
        mustAdmin(t, q.me);
        copyText(q, t, "name", "name");
        copyText(q, t, "description", "description");
        copyText(q, t, "imageUrl", "image_url", "imageUrl");
        String priv = q.b("is_private", "isPrivate");
        if (priv != null) t.addProperty("isPrivate", Boolean.parseBoolean(priv));
        return teamView(t, q.me);
    }

    private Object membership(Req q, String action) {
        JsonObject t = team(q.path("id"));
        String me = id(q.me);
        switch (action) {
            case "join":
                if (bool(t, "isPrivate") && !s.related("invited", id(t), me)) throw new HttpError(403, "This group is private");
                s.unrelate("invited", id(t), me);
                s.relate("member", id(t), me);
                break;
            case "leave":
                if (bool(t, "isEveryoneTeam") || bool(t, "isMandatory")) throw new HttpError(422, "You can't leave this group");
                s.unrelate("member", id(t), me);
                s.unrelate("teamAdmin", id(t), me);
                break;
            case "accept":
                if (!s.unrelate("invited", id(t), me)) throw new HttpError(404, "No invitation to this group");
                s.relate("member", id(t), me);
                break;
            default:
                if (!s.unrelate("invited", id(t), me)) throw new HttpError(404, "No invitation to this group");
        }
        return ok();
    }

    private void inviteOne(JsonObject t, String userId, JsonObject by, boolean direct) {
        user(userId);
        if (s.related("member", id(t), userId)) return;
        if (direct) s.relate("member", id(t), userId);
        else if (s.relate("invited", id(t), userId)) notify(userId, "group_invite", fullName(by) + " invited you to " + str(t, "name"), by, null);
    }

    private Object invite(Req q, boolean direct) {
        JsonObject t = team(q.path("id"));
        mustAdmin(t, q.me);
        List<String> users = new ArrayList<>(q.bList("user_ids", "users", "ids"));
        for (String email : q.bList("emails")) {
            JsonObject u = s.userByEmail(email);
            if (u != null) users.add(id(u));
        }
        String role = q.b("role");
        for (String u : users) {
            // an existing member takes the role the request names (admin, sub_admin or member)
            if (role != null && s.related("member", id(t), u)) {
                if ("admin".equals(role)) s.relate("teamAdmin", id(t), u); else s.unrelate("teamAdmin", id(t), u);
                if ("sub_admin".equals(role)) s.relate("teamSubAdmin", id(t), u); else s.unrelate("teamSubAdmin", id(t), u);
            }
            inviteOne(t, u, q.me, direct || "admin".equals(q.b("role")) && false);
        }
        for (String u : q.bList("admin_ids")) {
            s.relate("member", id(t), u);
            s.relate("teamAdmin", id(t), u);
        }
        return ok();
    }

    private Object teamMembers(Req q) {
        JsonObject t = team(q.path("id"));
        String type = q.q("user_type");
        String text = q.q("q") != null ? q.q("q") : q.q("search_term");
        boolean pending = q.flag("pending") || "pending".equals(type);
        List<String> ids = pending ? s.targets("invited", id(t)) : "admin".equals(type) ? s.targets("teamAdmin", id(t))
                : "sub_admin".equals(type) ? s.targets("teamSubAdmin", id(t)) : s.targets("member", id(t));
        List<JsonObject> members = filter(users(ids), u -> matches(text, fullName(u), str(u, "email")));
        JsonArray a = memberViews(t, page(members, q), q.me, pending);
        List<JsonObject> invited = users(s.targets("invited", id(t)));
        JsonObject result = obj("users", a, "total", members.size(), "groupId", Integer.parseInt(id(t)));
        result.add("groupMember", obj("users", a, "total", members.size()));
        result.add("pendingMember", obj("users", memberViews(t, invited, q.me, true), "total", invited.size()));
        // the names GroupMemberList's mapper reads (members, pending)
        result.add("members", result.get("groupMember").deepCopy());
        result.add("pending", result.get("pendingMember").deepCopy());
        return result;
    }

    private JsonArray memberViews(JsonObject t, List<JsonObject> users, JsonObject viewer, boolean pending) {
        JsonArray a = arr();
        for (JsonObject u : users) {
            JsonObject v = userView(u, viewer, false);
            v.addProperty("role", s.related("teamAdmin", id(t), id(u)) ? "admin" : s.related("teamSubAdmin", id(t), id(u)) ? "sub_admin" : "member");
            v.addProperty("pending", pending);
            a.add(v);
        }
        return a;
    }

    private Object removeTeamMembers(Req q) {
        JsonObject t = team(q.path("id"));
        mustAdmin(t, q.me);
        for (String u : q.qs("user_ids")) {
            s.unrelate("member", id(t), u);
            s.unrelate("teamAdmin", id(t), u);
            s.unrelate("invited", id(t), u);
        }
        return ok();
    }

    /**
     * A group's stream (CommentsBody.activityStreams): the members' posts with their replies and
     * what the members did with cards, newest first.
     */
    private Object teamFeed(Req q) {
        JsonObject t = team(q.path("id"));
        List<String> members = s.targets("member", id(t));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : filter(s.all("teamPosts"), p -> eq(p, "teamId", id(t)) && str(p, "parentId") == null)) items.add(postView(p, q.me));
        if (!q.flag("only_comments")) {
            for (JsonObject act : filter(s.all("activities"), x -> members.contains(str(x, "userId")))) {
                JsonObject v = activityView(act, q.me);
                v.addProperty("id", 1_000_000 + Integer.parseInt(id(act)));
                items.add(v);
            }
        }
        newestFirst(items);
        List<JsonObject> paged = page(items, q);
        JsonArray a = arr();
        for (JsonObject item : paged) a.add(item);
        JsonArray posts = arr();
        for (JsonObject item : paged) {
            if (!"comment".equals(str(item, "action"))) continue;
            JsonObject c = item.deepCopy();
            c.addProperty("message", str(item.getAsJsonObject("message"), "text"));
            posts.add(c);
        }
        return obj("activityStreams", a, "comments", posts, "total", items.size());
    }

    private JsonObject postView(JsonObject p, JsonObject viewer) {
        JsonObject v = p.deepCopy();
        v.remove("teamId");
        v.remove("parentId");
        // a post is the stream's "comment" action; its message is GroupActivityMessage (text and mentions)
        v.addProperty("action", "comment");
        v.add("message", obj("text", str(p, "message"), "mentions", arr()));
        v.add("user", summary(s.get("users", str(p, "userId"))));
        JsonArray replies = arr();
        for (JsonObject r : filter(s.all("teamPosts"), r -> eq(r, "parentId", id(p)))) {
            JsonObject rv = r.deepCopy();
            rv.remove("teamId");
            rv.remove("parentId");
            rv.add("user", summary(s.get("users", str(r, "userId"))));
            replies.add(rv);
        }
        v.add("comments", replies);
        v.addProperty("commentsCount", replies.size());
        v.addProperty("votesCount", 0);
        return v;
    }

    private Object postTeamComment(Req q) {
        JsonObject t = team(q.path("id"));
        if (!s.related("member", id(t), id(q.me))) throw new HttpError(403, "Only members can post in this group");
        String message = q.b("message");
        if (message == null || message.isBlank()) throw new HttpError(422, "Message can't be blank");
        String parent = q.b("parent_id", "parentId");
        JsonObject p = s.put("teamPosts", obj("teamId", id(t), "userId", q.me.get("id"), "message", message, "parentId", parent,
                "createdAt", Store.now(), "commentableType", "Team", "commentableId", t.get("id")));
        JsonObject v = p.deepCopy();
        v.add("user", summary(q.me));
        return v;
    }

    private Object deletePost(Req q, String postId) {
        JsonObject post = need(s.get("teamPosts", postId), "Post");
        if (!eq(post, "userId", id(q.me)) && !s.related("teamAdmin", str(post, "teamId"), id(q.me))) throw new HttpError(403, "Not allowed");
        s.remove("teamPosts", postId);
        for (JsonObject r : s.all("teamPosts")) if (eq(r, "parentId", postId)) s.remove("teamPosts", id(r));
        return ok();
    }

    // =====================================================================================
    // Search
    // =====================================================================================

    private Object search(Req q) {
        String text = q.q("q");
        List<String> types = q.qs("content_type");
        types.addAll(q.qs("card_type"));
        List<JsonObject> source = q.flag("only_private") ? filter(s.all("cards"), c -> eq(c, "authorId", id(q.me)) && !bool(c, "isPublic") && c.has("isPublic")) : visibleCards(q.me);
        if ("created_at".equals(q.q("sort_attr"))) {
            newestFirst(source);
            if ("asc".equalsIgnoreCase(q.q("sort_order"))) java.util.Collections.reverse(source);
        }
        List<JsonObject> cards = filter(source, c -> matches(text, str(c, "title"), str(c, "message"), tagText(c))
                && (types.isEmpty() || types.contains(type(c)) || types.contains(str(c, "cardSubtype")) || types.contains(String.valueOf(str(c, "readableCardType")).toLowerCase(Locale.ROOT))));
        JsonObject result = cardList(cards, q);
        List<JsonObject> users = filter(s.all("users"), u -> matches(text, fullName(u), str(u, "handle"), str(u, "jobTitle")));
        List<JsonObject> channels = filter(s.all("channels"), c -> !bool(c, "isPrivate") && matches(text, str(c, "label"), str(c, "description")));
        result.add("users", views(users, q.me));
        JsonArray ch = arr();
        for (JsonObject c : channels) ch.add(channelView(c, q.me));
        result.add("channels", ch);
        result.add("pathways", cardViews(filter(cards, c -> type(c).equals("pack")), q.me));
        result.add("journeys", cardViews(filter(cards, c -> type(c).equals("journey")), q.me));
        JsonArray aggs = arr();
        String[] kinds = {"media", "pack", "journey", "poll", "project", "course", "training"};
        for (int i = 0; i < kinds.length; i++) {
            String t = kinds[i];
            int n = filter(cards, c -> type(c).equals(t)).size();
            String name = t.equals("media") ? "SmartCard" : readable(t, null);
            if (n > 0) aggs.add(obj("id", i + 1, "type", "card_type", "value", t, "display_name", name, "displayName", name, "count", n, "docCount", n));
        }
        result.add("aggregations", aggs);
        if (text != null && !text.isBlank()) s.put("searchEvents", obj("userId", q.me.get("id"), "query", text, "createdAt", Store.now()));
        return result;
    }

    /** The visible cards a content search's body asks for: their title, text or tags hold search_term. */
    private List<JsonObject> searchedCards(Req q) {
        String text = q.b("search_term");
        List<String> types = q.bList("content_type");
        List<JsonObject> cards = filter(visibleCards(q.me), c -> matches(text, str(c, "title"), str(c, "message"), tagText(c)) && (types.isEmpty() || types.contains(type(c))));
        // a provider's search (the body's source_id, a featured source) keeps that source's cards
        List<String> sources = q.bList("source_id");
        if (!sources.isEmpty()) cards = filter(cards, c -> sources.contains(str(c, "sourceId")));
        // a search inside channels (the body's channels) keeps their cards; from_date/till_date keep the cards created between them
        List<String> channels = q.bList("channels");
        if (!channels.isEmpty()) cards = filter(cards, c -> !java.util.Collections.disjoint(channels, Store.ids(c, "channelIds")));
        String from = q.b("from_date"), till = q.b("till_date");
        if (from != null && till != null) {
            // the app writes the zone offset as +00:00 or +0000
            java.time.format.DateTimeFormatter iso = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][XX]");
            java.time.Instant after = java.time.OffsetDateTime.parse(from, iso).toInstant(), before = java.time.OffsetDateTime.parse(till, iso).toInstant();
            cards = filter(cards, c -> !java.time.Instant.parse(str(c, "createdAt")).isBefore(after) && !java.time.Instant.parse(str(c, "createdAt")).isAfter(before));
        }
        return cards;
    }

    /** The organisation's content search (SmartSearchItem): the searched cards, paged by the body's offset and limit. */
    private Object openSearch(Req q) {
        List<JsonObject> cards = searchedCards(q);
        int offset = Math.max(0, q.b("offset") == null ? 0 : Integer.parseInt(q.b("offset")));
        int limit = q.b("limit") == null || Integer.parseInt(q.b("limit")) <= 0 ? 10 : Integer.parseInt(q.b("limit"));
        JsonArray a = arr();
        for (JsonObject c : cards.subList(Math.min(offset, cards.size()), Math.min(offset + limit, cards.size()))) {
            a.add(obj("id", id(c), "title", str(c, "title"), "description", str(c, "message"), "content_type", type(c),
                    "readableCardType", readable(type(c), str(c, "cardSubtype")), "image", str(c, "imageUrl"), "user_id", c.get("authorId"),
                    "isPublic", !c.has("isPublic") || bool(c, "isPublic")));
        }
        return obj("cards", a, "total", cards.size(), "nextOffset", offset + limit < cards.size() ? offset + limit : 0);
    }

    private Object internalSearch(Req q) {
        List<JsonObject> cards = searchedCards(q);
        int offset = q.b("offset") == null ? 0 : Math.max(0, Integer.parseInt(q.b("offset")));
        int limit = q.b("limit") == null || Integer.parseInt(q.b("limit")) <= 0 ? 10 : Integer.parseInt(q.b("limit"));
        JsonArray a = arr();
        for (JsonObject c : cards.subList(Math.min(offset, cards.size()), Math.min(offset + limit, cards.size()))) {
            a.add(obj("id", id(c), "cardType", type(c), "content_type", type(c), "title", str(c, "title"), "message", str(c, "message"),
                    "readableCardType", readable(type(c), str(c, "cardSubtype")), "isPublic", !c.has("isPublic") || bool(c, "isPublic"),
                    "author", fullName(s.get("users", str(c, "authorId"))), "user_id", c.get("authorId")));
        }
        return obj("data", a, "totalItems", cards.size());
    }

    private static String tagText(JsonObject c) {
        StringBuilder b = new StringBuilder();
        if (c.has("tags") && c.get("tags").isJsonArray()) for (JsonElement t : c.getAsJsonArray("tags")) {
            b.append(' ').append(t.isJsonObject() ? str(t.getAsJsonObject(), "name") : t.getAsString());
        }
        return b.toString();
    }

    private Object searchInitialState(Req q) {
        JsonObject result = (JsonObject) searchHistory(q);
        List<JsonObject> trending = filter(visibleCards(q.me), c -> true);
        trending.sort(Comparator.comparingInt((JsonObject c) -> -s.sources("vote", id(c)).size()));
        result.add("cards", cardViews(trending.subList(0, Math.min(5, trending.size())), q.me));
        // The app's InitialSearchResult reads plain strings: "recent" (this user's queries, newest first)
        // and "popular" (the organisation's most searched queries).
        JsonArray recent = arr();
        for (JsonElement k : result.getAsJsonArray("recentKeywords")) recent.add(str(k.getAsJsonObject(), "query"));
        result.add("recent", recent);
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject h : s.all("searchHistory")) if (str(h, "query") != null) counts.merge(str(h, "query"), 1, Integer::sum);
        JsonArray popular = arr();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(5).forEach(e -> popular.add(e.getKey()));
        result.add("popular", popular);
        return result;
    }

    private Object searchHistory(Req q) {
        List<JsonObject> items = newestFirst(filter(s.all("searchHistory"), h -> eq(h, "userId", id(q.me))));
        JsonArray keywords = arr();
        JsonArray entities = arr();
        for (JsonObject h : items) {
            if (str(h, "query") != null) keywords.add(obj("id", h.get("id"), "query", str(h, "query"), "createdAt", str(h, "createdAt")));
            if (str(h, "entityId") != null) entities.add(obj("id", h.get("id"), "entityId", str(h, "entityId"), "entityClass", str(h, "entityClass"), "createdAt", str(h, "createdAt")));
        }
        return obj("recentKeywords", keywords, "recentEntities", entities);
    }

    private Object addSearchHistory(Req q) {
        String query = q.b("query", "q", "keyword");
        String entity = q.b("entity_id", "entityId");
        if (query == null && entity == null) throw new HttpError(422, "query or entity_id is required");
        for (JsonObject h : s.all("searchHistory")) {
            if (eq(h, "userId", id(q.me)) && (query != null && eq(h, "query", query) || entity != null && eq(h, "entityId", entity))) s.remove("searchHistory", id(h));
        }
        JsonObject h = s.put("searchHistory", obj("userId", q.me.get("id"), "query", query, "entityId", entity,
                "entityClass", q.b("entity_class", "entityClass"), "createdAt", Store.now()));
        return obj("success", true, "id", h.get("id"), "errors", arr());
    }

    // =====================================================================================
    // Notifications
    // =====================================================================================

    private Object notifications(Req q) {
        List<JsonObject> items = newestFirst(filter(s.all("notifications"), n -> eq(n, "userId", id(q.me))));
        JsonArray a = arr();
        for (JsonObject n : page(items, q)) {
            JsonObject v = n.deepCopy();
            if (!v.has("unseen")) v.addProperty("unseen", true);
            if (!v.has("isRead")) v.addProperty("isRead", false);
            JsonObject causer = s.get("users", str(n, "causalUserId"));
            JsonArray causal = arr();
            if (causer != null) causal.add(summary(causer));
            v.add("causalUsers", causal);
            JsonObject card = s.get("cards", str(n, "cardId"));
            if (card != null && visible(card, q.me)) v.add("card", cardView(card, q.me, 1));
            // The app's NotificationItem: type, seen, users/user, and the target it opens (deepLinkType/deepLinkId).
            v.add("type", n.get("notificationType"));
            v.addProperty("seen", !bool(v, "unseen"));
            v.add("users", causal);
            if (causer != null) v.add("user", summary(causer));
            if (card != null) { v.addProperty("deepLinkType", "card"); v.addProperty("deepLinkId", Integer.parseInt(id(card))); }
            else if (n.has("teamId")) { v.addProperty("deepLinkType", "team"); v.add("deepLinkId", n.get("teamId")); }
            else if (causer != null) { v.add("deepLinkType", n.get("notificationType")); v.addProperty("deepLinkId", Integer.parseInt(id(causer))); }
            a.add(v);
        }
        int unseen = filter(items, n -> !n.has("unseen") || bool(n, "unseen")).size();
        return obj("notifications", a, "unseenNotificationsCount", unseen, "total", items.size());
    }

    // =====================================================================================
    // Manager dashboard
    // =====================================================================================

    private List<JsonObject> reportees(JsonObject manager) {
        Set<String> ids = new LinkedHashSet<>(Store.ids(manager, "reporterIds"));
        for (JsonObject u : s.all("users")) if (eq(u, "managerId", id(manager))) ids.add(id(u));
        return users(new ArrayList<>(ids));
    }

    private JsonObject reportee(Req q, String userId) {
        JsonObject u = user(userId);
        for (JsonObject r : reportees(q.me)) if (id(r).equals(id(u))) return u;
        throw new HttpError(403, "Not one of your reportees");
    }

    private List<JsonObject> reporteeAssignments(JsonObject manager) {
        List<String> ids = new ArrayList<>();
        for (JsonObject r : reportees(manager)) ids.add(id(r));
        return filter(s.all("assignments"), a -> ids.contains(str(a, "userId")));
    }

    private Object teamSkillUsers(Req q) {
        String skill = q.path("skill_id").toLowerCase(Locale.ROOT);
        List<JsonObject> users = filter(reportees(q.me), u -> !filter(s.all("credentials"), cr -> eq(cr, "userId", id(u))
                && String.valueOf(str(cr, "credentialType")).startsWith("skill") && str(cr, "name") != null
                && str(cr, "name").toLowerCase(Locale.ROOT).equals(skill)).isEmpty());
        return obj("users", views(users, q.me), "total", users.size());
    }

    private Object managerDashboard(Req q) {
        JsonArray reporters = arr();
        for (JsonObject r : reportees(q.me)) reporters.add(summary(r));
        return obj("manager", summary(q.me), "reporters", reporters, "dashboardInfo", teamStats(q));
    }

    private static boolean overdue(JsonObject a, String state) {
        String due = str(a, "dueAt");
        return due != null && !"completed".equals(state) && due.compareTo(Store.now()) < 0;
    }

    private static boolean dueSoon(JsonObject a, String state) {
        String due = str(a, "dueAt");
        String now = Store.now();
        String inTwoWeeks = java.time.Instant.now().plus(java.time.Duration.ofDays(14)).toString();
        return due != null && !"completed".equals(state) && due.compareTo(now) >= 0 && due.compareTo(inTwoWeeks) <= 0;
    }

    /** MDIndividualStats, in the JSON its LearningHrsTypeAdapter reads. */
    private JsonObject individualStats(JsonObject u) {
        List<JsonObject> mine = filter(s.all("assignments"), a -> eq(a, "userId", id(u)));
        int over = 0, soon = 0;
        for (JsonObject a : mine) {
            String st = assignmentState(a, u);
            if (overdue(a, st)) over++;
            if (dueSoon(a, st)) soon++;
        }
        List<JsonObject> creds = filter(s.all("credentials"), cr -> eq(cr, "userId", id(u)));
        JsonObject passport = obj("skill", filter(creds, cr -> String.valueOf(str(cr, "credentialType")).startsWith("skill")).size(),
                "badge", filter(creds, cr -> String.valueOf(str(cr, "credentialType")).startsWith("badge")).size(),
                "certificate", filter(creds, cr -> String.valueOf(str(cr, "credentialType")).startsWith("certific")).size());
        // learning hours per day, from the durations of completed cards
        JsonObject perDay = new JsonObject();
        for (String c : s.targets("complete", id(u))) {
            JsonObject card = s.get("cards", c);
            String day = s.when("complete", id(u), c).substring(0, 10);
            double hours = card != null && card.has("duration") ? card.get("duration").getAsInt() / 3600.0 : 0;
            perDay.addProperty(day, (perDay.has(day) ? perDay.get(day).getAsDouble() : 0) + hours);
        }
        JsonObject learning = new JsonObject();
        learning.add("all", perDay);
        return obj("skills_passport_stats", passport,
                "assignment_stats", obj("assigned_count", mine.size(), "overdue_count", over, "due_in_two_weeks_count", soon),
                "learning_hrs", learning);
    }

    /** MDTeamStats of the manager's reportees. */
    private JsonObject teamStats(Req q) {
        int over = 0, soon = 0;
        List<JsonObject> assignments = reporteeAssignments(q.me);
        for (JsonObject a : assignments) {
            String st = assignmentState(a, null);
            if (overdue(a, st)) over++;
            if (dueSoon(a, st)) soon++;
        }
        return obj("team_assignments_count", assignments.size(), "due_in_two_weeks_count", soon, "overdue_assignments_count", over,
                "team_clc_hours", arr());
    }

    /** Team matrix: one row per reportee with the counts of the reportee's assignments. */
    private Object teamLearningMatrix(Req q) {
        List<JsonObject> reps = filter(reportees(q.me), u -> matches(q.q("q"), fullName(u)));
        JsonArray rows = arr();
        int completedUsers = 0;
        for (JsonObject u : reps) {
            List<JsonObject> mine = filter(s.all("assignments"), a -> eq(a, "userId", id(u)));
            int done = filter(mine, a -> "completed".equals(assignmentState(a, u))).size();
            int notStarted = filter(mine, a -> "assigned".equals(assignmentState(a, u))).size();
            int soon = filter(mine, a -> dueSoon(a, assignmentState(a, u))).size();
            if (!mine.isEmpty() && done == mine.size()) completedUsers++;
            rows.add(obj("user_id", Integer.parseInt(id(u)), "card_title", fullName(u), "completed", done, "not_started", notStarted,
                    "assigned_total", mine.size(), "due_in_two_weeks_count", soon,
                    "completion_percentage", mine.isEmpty() ? 0 : done * 100 / mine.size()));
        }
        JsonArray paged = arr();
        for (JsonElement row : page(toList(rows), q)) paged.add(row);
        return obj("total_count", String.valueOf(reps.size()), "completed_count", String.valueOf(completedUsers), "data", paged);
    }

    private static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> result = new ArrayList<>();
        for (JsonElement e : a) result.add(e);
        return result;
    }

    /** One reportee's matrix: one row per assignment (AssignedLearningMatrix). */
    private Object learningMatrix(Req q, List<JsonObject> users) {
        JsonArray rows = arr();
        int done = 0;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject u : users) items.addAll(filter(s.all("assignments"), a -> eq(a, "userId", id(u))));
        for (JsonObject a : items) {
            JsonObject card = s.get("cards", str(a, "cardId"));
            String st = assignmentState(a, null);
            if ("completed".equals(st)) done++;
            JsonObject assignor = s.get("users", str(a, "assignorId"));
            rows.add(obj("assignment_id", id(a), "card_id", Integer.parseInt(str(a, "cardId")), "user_id", a.get("userId"),
                    "card_type", card == null ? null : type(card), "card_title", card == null ? null : str(card, "title"),
                    "assigned_on", str(a, "createdAt"), "due_at", str(a, "dueAt"), "assigned_by", assignor == null ? null : fullName(assignor),
                    "is_overdue", overdue(a, st), "completion_status", st,
                    "completion_percentage", "completed".equals(st) ? 100 : 0));
        }
        JsonArray paged = arr();
        for (JsonElement row : page(toList(rows), q)) paged.add(row);
        return obj("total_count", String.valueOf(items.size()), "completed_count", String.valueOf(done), "data", paged);
    }

    /** Skills matrix (ManagerDashBoardSkillMatrix) from the skills the users record in their passports. */
    private Object skillsMatrix(Req q, List<JsonObject> users) {
        Map<String, JsonObject> bySkill = new java.util.LinkedHashMap<>();
        for (JsonObject u : users) {
            for (JsonObject cr : filter(s.all("credentials"), cr -> eq(cr, "userId", id(u)) && String.valueOf(str(cr, "credentialType")).startsWith("skill"))) {
                String name = str(cr, "name") != null ? str(cr, "name") : str(cr, "label");
                if (name == null) continue;
                JsonObject row = bySkill.computeIfAbsent(name.toLowerCase(Locale.ROOT), k -> obj("skill_id", k, "skill_name", name,
                        "skill_level_count", obj("beginner", 0, "novice", 0, "intermediate", 0, "advanced", 0)));
                String level = str(cr, "level") == null ? "beginner" : str(cr, "level").toLowerCase(Locale.ROOT);
                JsonObject counts = row.getAsJsonObject("skill_level_count");
                if (counts.has(level)) counts.addProperty(level, counts.get(level).getAsInt() + 1);
                row.addProperty("skill_level", level);
            }
        }
        List<JsonElement> rows = new ArrayList<>(bySkill.values());
        JsonArray paged = arr();
        for (JsonElement row : page(rows, q)) paged.add(row);
        return obj("total_count", String.valueOf(rows.size()), "skills_matrix", paged);
    }

    /** A learning report as CSV, kept for download; the answer names its URL on this server. */
    private Object learningReport(Req q, List<JsonObject> users) {
        StringBuilder csv = new StringBuilder("user,card,state,assigned_on,due_at\n");
        for (JsonObject u : users) {
            for (JsonObject a : filter(s.all("assignments"), x -> eq(x, "userId", id(u)))) {
                JsonObject card = s.get("cards", str(a, "cardId"));
                csv.append('"').append(fullName(u)).append("\",\"").append(card == null ? "" : String.valueOf(str(card, "title")).replace("\"", "\"\""))
                        .append("\",").append(assignmentState(a, u)).append(',').append(str(a, "createdAt")).append(',')
                        .append(str(a, "dueAt") == null ? "" : str(a, "dueAt")).append('\n');
            }
        }
        JsonObject report = s.put("reports", obj("userId", q.me.get("id"), "csv", csv.toString(), "createdAt", Store.now()));
        return obj("file_url", "http://" + q.host + "/api/v2/managers/reports/" + id(report) + ".csv");
    }

    private Object recommendSkill(Req q) {
        JsonElement skills = q.bEl("skill", "skills");
        if (skills == null || !skills.isJsonArray() || skills.getAsJsonArray().size() == 0) throw new HttpError(422, "skill is required");
        for (JsonElement e : skills.getAsJsonArray()) {
            JsonObject sk = e.getAsJsonObject();
            JsonObject u = reportee(q, str(sk, "user_id") != null ? str(sk, "user_id") : str(sk, "userId"));
            s.put("recommendedSkills", obj("userId", u.get("id"), "managerId", q.me.get("id"), "label", str(sk, "label"),
                    "skillLevel", str(sk, "skill_level"), "nodeId", str(sk, "node_id"), "message", str(sk, "message"), "createdAt", Store.now()));
            notify(id(u), "recommended_skill", fullName(q.me) + " recommended the skill " + str(sk, "label"), q.me, null);
        }
        return ok();
    }
    // =====================================================================================
    // Live streams
    // =====================================================================================

    /** The stream of a new video_stream card: an id of its own, the status and start time the app sends (the time in the server's form). */
    private JsonObject newStream(JsonObject asked, JsonObject card) {
        int next = 1;
        for (JsonObject c : s.all("cards")) {
            if (c.has("videoStream") && c.get("videoStream").isJsonObject() && c.getAsJsonObject("videoStream").has("id")) {
                next = Math.max(next, c.getAsJsonObject("videoStream").get("id").getAsInt() + 1);
            }
        }
        String uuid = str(asked, "uuid") != null ? str(asked, "uuid") : java.util.UUID.randomUUID().toString();
        return obj("id", next, "name", str(card, "title") != null ? str(card, "title") : str(card, "message"), "status", str(asked, "status") == null ? "pending" : str(asked, "status"),
                "startTime", str(asked, "startTime") == null ? Store.now() : Store.iso(str(asked, "startTime"), "yyyy-MM-dd HH:mm:ss", "UTC"), "uuid", uuid,
                "publishUrl", "rtmp://127.0.0.1/live/" + uuid, "playbackUrl", "http://127.0.0.1/live/" + uuid + ".m3u8",
                "recording", asked.has("recording") ? asked.get("recording") : null);
    }

    /**
     * A quiz card's quiz as posted (quiz_questions_attributes, each with its question_options_attributes), kept as the
     * app reads Card.quiz: quizQuestions, each with its questionOptions; removed ones (_destroy) are left out.
     */
    private static JsonObject newQuiz(JsonObject asked, JsonObject card) {
        JsonArray questions = arr();
        int optionId = 0;
        for (JsonElement e : list(asked, "quiz_questions_attributes")) {
            JsonObject question = e.getAsJsonObject();
            if (question.has("_destroy") && question.get("_destroy").getAsBoolean()) continue;
            JsonArray options = arr();
            for (JsonElement a : list(question, "question_options_attributes")) {
                JsonObject answer = a.getAsJsonObject();
                if (answer.has("_destroy") && answer.get("_destroy").getAsBoolean()) continue;
                JsonElement correct = field(answer, "is_correct");
                options.add(obj("id", ++optionId, "option", str(answer, "option"), "isCorrect", correct != null && correct.getAsBoolean()));
            }
            questions.add(obj("id", questions.size() + 1, "question", str(question, "question"), "questionOptions", options));
        }
        JsonElement criteria = field(asked, "passing_criteria");
        int cardId = Integer.parseInt(id(card));
        JsonElement reanswerable = field(asked, "reanswerable"), mandatory = field(asked, "mandatory");
        return obj("id", cardId, "cardId", cardId, "passingCriteria", criteria == null ? 0 : criteria.getAsInt(), "quizQuestions", questions,
                "reAnswerable", reanswerable != null && reanswerable.getAsBoolean(), "mandatory", mandatory != null && mandatory.getAsBoolean());
    }

    /**
     * The quiz as the user who asks has taken it (attempts: their answers, question id to option ids, oldest first): whether
     * and how often they answered and passed it, and each question's options they chose last and whether it was right.
     */
    private static void quizState(JsonObject quiz, JsonArray attempts) {
        JsonObject last = attempts.size() == 0 ? new JsonObject() : attempts.get(attempts.size() - 1).getAsJsonObject();
        int passedAttempts = 0;
        for (JsonElement a : attempts) if (passes(quiz, a.getAsJsonObject())) passedAttempts++;
        quiz.addProperty("hasAttempted", attempts.size() > 0);
        quiz.addProperty("passed", attempts.size() > 0 && passes(quiz, last));
        quiz.addProperty("quizAttemptsCount", attempts.size());
        quiz.addProperty("quizPassedAttempts", passedAttempts);
        for (JsonElement e : list(quiz, "quizQuestions")) {
            JsonObject question = e.getAsJsonObject();
            question.addProperty("passed", answeredRight(question, last));
            question.add("questionAttempts", Store.array(chosen(question, last), false));
        }
    }

    /** Whether the answers pass the quiz: at least as many questions answered right as its passing criteria asks. */
    private static boolean passes(JsonObject quiz, JsonObject answers) {
        int right = 0;
        for (JsonElement e : list(quiz, "quizQuestions")) if (answeredRight(e.getAsJsonObject(), answers)) right++;
        return right >= quiz.get("passingCriteria").getAsInt();
    }

    /** Whether the answers choose the question's right options and no other. */
    private static boolean answeredRight(JsonObject question, JsonObject answers) {
        List<String> right = new ArrayList<>();
        for (JsonElement o : list(question, "questionOptions")) if (bool(o.getAsJsonObject(), "isCorrect")) right.add(str(o.getAsJsonObject(), "id"));
        return chosen(question, answers).containsAll(right) && right.containsAll(chosen(question, answers));
    }

    /** The option ids the answers choose for the question. */
    private static List<String> chosen(JsonObject question, JsonObject answers) {
        List<String> ids = new ArrayList<>();
        if (answers.has(str(question, "id"))) for (JsonElement o : answers.getAsJsonArray(str(question, "id"))) ids.add(o.getAsString());
        return ids;
    }

    /** The object's value under the name, whatever its spelling (as a request's body is read), or null. */
    private static JsonElement field(JsonObject o, String name) {
        return BackendServer.Req.find(o, new String[]{name}, 0);
    }

    private static JsonArray list(JsonObject o, String name) {
        JsonElement e = field(o, name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : arr();
    }

    /** The card whose stream has the id (or uuid), seen by the viewer. */
    private JsonObject streamCard(String streamId, JsonObject viewer) {
        for (JsonObject c : s.all("cards")) {
            JsonObject vs = c.has("videoStream") && c.get("videoStream").isJsonObject() ? c.getAsJsonObject("videoStream") : null;
            // The Agora token routes name the stream by its uuid, the others by its id.
            if (vs != null && (eq(vs, "id", streamId) || eq(vs, "uuid", streamId)) && visible(c, viewer)) return c;
        }
        throw new HttpError(404, "Video stream not found");
    }

    private static JsonObject stream(JsonObject card) {
        return card.getAsJsonObject("videoStream");
    }

    /** Start and stop: only the author; the stream comes back with its new status. */
    private Object streamState(Req q, String status) {
        JsonObject c = streamCard(q.path("id"), q.me);
        if (!eq(c, "authorId", id(q.me))) throw new HttpError(403, "Only the author can start or stop the stream");
        JsonObject vs = stream(c);
        vs.addProperty("status", status);
        vs.addProperty(status.equals("live") ? "startTime" : "endTime", Store.now());
        return vs.deepCopy();
    }

    /** join / leave of a viewer; other actions are taken and answered. */
    private Object streamAction(Req q) {
        JsonObject c = streamCard(q.path("id"), q.me);
        String action = q.path("actionName");
        if (action.equals("join")) s.relate("streamViewer", id(q.me), id(c));
        else if (action.equals("leave")) s.unrelate("streamViewer", id(q.me), id(c));
        return ok();
    }

    /** Where a recording goes: the stream's uuid (a new one when asked without a stream); no storage keys. */
    private JsonObject recordingConfig(JsonObject card) {
        String uuid = card == null ? java.util.UUID.randomUUID().toString() : str(stream(card), "uuid");
        return obj("uuid", uuid, "storageConfig", obj("vendor", null, "region", null, "bucket", null, "fileNamePrefix", uuid));
    }

    /** A token for the Agora stand-in: made here, for the user and stream asked. */
    private Object agoraToken(Req q, String kind) {
        JsonObject c = streamCard(q.path("id"), q.me);
        String uid = q.b("uid") != null ? q.b("uid") : id(q.me);
        // The token is a plain string made from the stream id, the uid and a random part, with no
        // signature. Real Agora tokens are built from the project's App ID and App Certificate and
        // are checked by Agora's servers.
        return obj("uid", uid, kind, "token-" + id(stream(c)) + "-" + uid + "-" + s.newToken());
    }
}
