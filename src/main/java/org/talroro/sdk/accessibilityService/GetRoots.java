package org.talroro.sdk.accessibilityService;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The root views of the windows an activity shows (its own window, dialogs, popups), read from
 * the framework's window manager list. The preferred root is the topmost of the activity's
 * application and dialog windows, where a step's view is most likely to be.
 */
public class GetRoots {

    public static class ViewRoot {
        public final View view;
        public final WindowManager.LayoutParams params;
        private boolean preferred;

        ViewRoot(View view, WindowManager.LayoutParams params) {
            this.view = view;
            this.params = params;
        }

        public View getView() {
            return view;
        }

        public boolean isPreferredRoot() {
            return preferred;
        }
    }

    @SuppressWarnings("unchecked")
    public static List<ViewRoot> getRootViews(Activity activity) {
        List<ViewRoot> roots = new ArrayList<>();
        if (activity == null) return roots;
        try {
            Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = globalClass.getMethod("getInstance");
            Object global = getInstance.invoke(null);
            Field viewsField = globalClass.getDeclaredField("mViews");
            Field paramsField = globalClass.getDeclaredField("mParams");
            viewsField.setAccessible(true);
            paramsField.setAccessible(true);
            List<View> views = new ArrayList<>((List<View>) viewsField.get(global));
            List<WindowManager.LayoutParams> params = new ArrayList<>((List<WindowManager.LayoutParams>) paramsField.get(global));
            View decor = activity.getWindow().getDecorView();
            for (int i = 0; i < views.size() && i < params.size(); i++) {
                View view = views.get(i);
                if (view == decor || belongsTo(view.getContext(), activity)
                        || view.getWindowToken() == decor.getWindowToken()) {
                    roots.add(new ViewRoot(view, params.get(i)));
                }
            }
        } catch (Exception e) {
            // Hidden API not reachable: fall back to the activity's own window below.
        }
        if (roots.isEmpty()) {
            roots.add(new ViewRoot(activity.getWindow().getDecorView(), activity.getWindow().getAttributes()));
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            int type = roots.get(i).params != null ? roots.get(i).params.type : WindowManager.LayoutParams.TYPE_APPLICATION;
            if (type == WindowManager.LayoutParams.TYPE_APPLICATION || type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION
                    || type == WindowManager.LayoutParams.TYPE_APPLICATION_PANEL) {
                roots.get(i).preferred = true;
                break;
            }
        }
        return roots;
    }

    private static boolean belongsTo(Context context, Activity activity) {
        while (context instanceof ContextWrapper) {
            if (context == activity) return true;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }
}
