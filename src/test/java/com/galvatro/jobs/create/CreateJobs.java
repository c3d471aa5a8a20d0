package com.galvatro.jobs.create;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;


import com.galvatro.ProgramStart;
import com.galvatro.jobs.SignIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


import backend.BackendServer;

/**
 * Shared set-up of the creation, live-stream and manager-dashboard jobs: the backend replacement, and a session
 * signed in through the program's screens by the shared sign-in job.
 */
public abstract class CreateJobs {

    protected BackendServer backend;
    /** The application, as the context the navigators build their intents with. */
    protected Application app;

    /**
     * Android's runtime always has a default uncaught-exception handler, which GalvaTroApplication hands on to; the
     * JVM has none. This one stands where Android's would and reports the exception.
     */
    @org.junit.BeforeClass
    public static void defaultHandlerAsOnAndroid() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.println("Uncaught in " + thread.getName());
                e.printStackTrace();
            });
        }
    }

    /**
     * The backend replacement's port: any free one, or the assets' 8080 for a job that reaches the services the assets
     * name there (Filestack's store and content server); such a class runs under flock /tmp/port8080.lock.
     */
    protected int port() {
        return 0;
    }

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        backend.start(port());
        if (Boolean.getBoolean("app.log")) {
            com.galvatro.data.constant.EdDataConstant.enableFlag = true;
            timber.log.Timber.plant(new timber.log.Timber.Tree() {
                @Override
                protected void log(int priority, String tag, String message, Throwable t) {
                    if (priority >= android.util.Log.WARN) System.out.println("app: " + message);
                }
            });
        }
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() throws Exception {
        backend.stop();
        SignIn.reset();
    }

    /** Signs in through the program's screens (the shared sign-in job); the session is stored as the program stores it. */
    protected void signIn(String email, String password) {
        try {
            SignIn.signInIntent(backend, email, password);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The shared sign-in job's open (create, start, resume, settle), with time for the screens' loads. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        try {
            T activity = SignIn.open(type, intent);
            SignIn.idle(2);
            return activity;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The shared sign-in job's idle: the main looper for about the given seconds, with time for the background threads. */
    protected static void idle(int seconds) {
        try {
            SignIn.idle(seconds);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper task by task, a bounded number each round, for about the given milliseconds of real time:
     * for screens with endless view animations (a live badge), whose frames would keep an idle() call running.
     */
    protected static void drain(int millis) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < millis / 50; i++) {
            for (int n = 0; n < 200 && !main.isIdle(); n++) {
                main.runOneTask();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceEntryName(id), view != null);
        view.performClick();
        idle(2);
    }

    /**
     * Android runs the services the screen started; Robolectric only records them: each is created and handed its
     * start intent here, then the looper runs.
     */
    protected static void runStartedServices(Activity activity) {
        Intent intent;
        int id = 1;
        while ((intent = shadowOf(activity.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
                Robolectric.buildService(type, intent).create().startCommand(0, id++);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle(3);
        }
    }

    /**
     * A new picture, chosen with the gallery option of the screen's open attachment sheet and cropped by the image
     * cropper, as the device's gallery and the cropper would hand it back to the screen.
     */
    protected static void pickPicture(Activity screen, String name) {
        RecyclerView options = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.galvatro.R.id.popup_rv);
        item(options, 1).performClick();
        idle(1);
        java.io.File photo = new java.io.File(screen.getCacheDir(), name);
        try {
            ProgramStart.writePng(screen, photo);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        idle(1);
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity cropper = Robolectric.buildActivity(com.theartofdev.edmodo.cropper.CropImageActivity.class, crop).create().get();
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        idle(1);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    protected static String screenText(Activity activity) {
        return String.join(" | ", ProgramStart.texts(activity.getWindow().getDecorView()));
    }

    /** What the backend replacement holds of a kind (cards, notifications, ...), read from its Store. */
    @SuppressWarnings("unchecked")
    protected java.util.List<com.google.gson.JsonObject> stored(String kind) {
        try {
            java.lang.reflect.Field field = BackendServer.class.getDeclaredField("store");
            field.setAccessible(true);
            Object store = field.get(backend);
            java.lang.reflect.Method all = store.getClass().getDeclaredMethod("all", String.class);
            all.setAccessible(true);
            return (java.util.List<com.google.gson.JsonObject>) all.invoke(store, kind);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the backend replacement holds the relation (kind, a, b), e.g. ("streamViewer", user id, card id). */
    protected boolean related(String kind, String a, String b) {
        try {
            java.lang.reflect.Field field = BackendServer.class.getDeclaredField("store");
            field.setAccessible(true);
            Object store = field.get(backend);
            java.lang.reflect.Method related = store.getClass().getDeclaredMethod("related", String.class, String.class, String.class);
            related.setAccessible(true);
            return (Boolean) related.invoke(store, kind, a, b);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts an object of a kind into the backend replacement's Store (data another user would have made). */
    protected void store(String kind, com.google.gson.JsonObject object) {
        try {
            java.lang.reflect.Field field = BackendServer.class.getDeclaredField("store");
            field.setAccessible(true);
            Object store = field.get(backend);
            java.lang.reflect.Method put = store.getClass().getDeclaredMethod("put", String.class, com.google.gson.JsonObject.class);
            put.setAccessible(true);
            put.invoke(store, kind, object);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The card as the program loads it (GetCard through its repository and cloud classes), as a card list holds it. */
    protected static com.galvatro.domain.model.Card loadCard(String cardId) {
        Application context = RuntimeEnvironment.getApplication();
        com.galvatro.data.cloud.impl.GalvaTroCloudImpl cloud = new com.galvatro.data.cloud.impl.GalvaTroCloudImpl(context);
        com.galvatro.domain.feature.detailedcard.interactor.GetCard getCard = new com.galvatro.domain.feature.detailedcard.interactor.GetCard(
                new com.galvatro.data.feature.detailedcard.repository.DetailedCardDataRepository(
                        new com.galvatro.data.feature.detailedcard.repository.datasource.DetailedCardDataStoreFactory(context, cloud,
                                new com.galvatro.data.database.impl.SQLiteDatabaseImpl(context), new com.galvatro.data.cache.impl.InMemoryCacheImpl(context))),
                new com.galvatro.data.executor.JobExecutor(), (com.galvatro.domain.executor.PostExecutionThread) rx.android.schedulers.AndroidSchedulers::mainThread);
        Object[] result = new Object[1];
        getCard.loadCard(new rx.SingleSubscriber<Object>() {
            @Override public void onSuccess(Object card) { result[0] = card; }
            @Override public void onError(Throwable e) { result[0] = e; }
        }, cardId, true, 0, null);
        for (int i = 0; i < 40 && result[0] == null; i++) idle(1);
        if (result[0] instanceof Throwable) throw new AssertionError((Throwable) result[0]);
        return (com.galvatro.domain.model.Card) result[0];
    }

    /** Opens an edit screen as the card's ⋮ → Edit does (BottomSheetAdapter.editCard): the card into the session cache, then the screen for its id. */
    protected <T extends Activity> T editFromMenu(String cardId, Class<T> type, Intent intent) {
        cacheCard(cardId);
        return open(type, intent.putExtra("card_id", cardId).putExtra("screen_type", "bottom_sheet_edit_screen"));
    }

    /** Puts the card into the session cache, as the screens that open an editor for it do first. */
    protected void cacheCard(String cardId) {
        ((com.galvatro.GalvaTroApplication) app).mSessionManagerService.fetchCardProgress(new rx.SingleSubscriber<Object>() {
            @Override public void onSuccess(Object o) { }
            @Override public void onError(Throwable e) { throw new AssertionError(e); }
        }, loadCard(cardId), 1);
        idle(1);
    }

    /** The row at the position, scrolled into the laid-out list. */
    static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The create screen's row of the option type (the rows the program built, in its order); -1 if none. */
    static int optionRow(RecyclerView options, com.galvatro.domain.model.CardCreateOption.CardTypeOption type) throws Exception {
        java.lang.reflect.Field field = options.getAdapter().getClass().getDeclaredField("options");
        field.setAccessible(true);
        java.util.List<?> list = (java.util.List<?>) field.get(options.getAdapter());
        for (int i = 0; i < list.size(); i++) if (((com.galvatro.domain.model.CardCreateOption) list.get(i)).mCardTypeOption == type) return i;
        return -1;
    }

    /** A view of a bottom sheet, whether it inflates its own view or sets up its dialog. */
    static View sheetView(DialogFragment sheet, int id) {
        return sheet.getView() != null ? sheet.getView().findViewById(id) : sheet.getDialog().findViewById(id);
    }

    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                F inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /**
     * Creates a quiz with the create screens (Quiz, its questions with the first answer of each ticked right, Next, retake
     * ticked, Public, Create). Returns the card's id.
     */
    protected String createQuiz(String title, String[][] questions) throws Exception {
        Intent intent = intent(com.galvatro.feature.createInsight.view.activity.PostInsightActivity.class);
        intent.putExtra("screen_type", "home_screen");
        com.galvatro.feature.createInsight.view.activity.PostInsightActivity create = open(com.galvatro.feature.createInsight.view.activity.PostInsightActivity.class, intent);
        item(layout(create.findViewById(com.galvatro.R.id.card_create_options_recycler_view)), optionRow(create.findViewById(com.galvatro.R.id.card_create_options_recycler_view), com.galvatro.domain.model.CardCreateOption.CardTypeOption.QUIZ)).performClick();
        idle(1);
        com.galvatro.feature.cardCreation.view.activity.QuizCreationActivity screen = open(com.galvatro.feature.cardCreation.view.activity.QuizCreationActivity.class, nextStarted(create));
        ((android.widget.TextView) screen.findViewById(com.galvatro.R.id.edt_cardCreationV2_titleField)).setText(title);
        RecyclerView list = screen.findViewById(com.galvatro.R.id.rv_quizCardCreationV2_optionList);
        for (int q = 0; q < questions.length; q++) {
            if (q > 0) click(screen, com.galvatro.R.id.btn_quizCardCreationV2_addQuestion);
            ((android.widget.TextView) item(layout(list), q).findViewById(com.galvatro.R.id.edt_quizCardCreationScreen_titleField)).setText(questions[q][0]);
            for (int a = 2; a < questions[q].length; a++) {
                item(layout(list), q).findViewById(com.galvatro.R.id.tv_quizCardCreationScreen_addOption).performClick();
                idle(1);
            }
            RecyclerView answers = layout(item(layout(list), q).findViewById(com.galvatro.R.id.rv_quizCardCreationScreen_optionList));
            for (int a = 1; a < questions[q].length; a++) ((android.widget.TextView) item(answers, a - 1).findViewById(com.galvatro.R.id.edt_multiQuizQuestionOptionItem_label)).setText(questions[q][a]);
            ((android.widget.CompoundButton) item(answers, 0).findViewById(com.galvatro.R.id.chk_multiQuizQuestionOptionItem_selection)).setChecked(true);
            idle(1);
        }
        ProgramStart.screen(screen, "create-quiz");
        click(screen, com.galvatro.R.id.btn_quizCardCreationV2_next);
        com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity settings = open(com.galvatro.feature.createInsight.view.activity.CardCreationSettingV2Activity.class, nextStarted(screen));
        ((android.widget.CompoundButton) settings.findViewById(com.galvatro.R.id.chk_cardCreateSettingV2_retakePolicyChk)).setChecked(true);
        ((android.widget.RadioGroup) settings.findViewById(com.galvatro.R.id.radioGroup_cardCreateSettingV2_privacy)).getChildAt(1).performClick();
        click(settings, com.galvatro.R.id.btn_cardCreateSettingV2_create);
        runStartedServices(settings);
        String created = null;
        for (com.google.gson.JsonObject card : stored("cards")) if (title.equals(card.get("message").getAsString())) created = card.get("id").getAsString();
        return created;
    }
}
