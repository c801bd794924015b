/*
 * Device stand-in: runs the app under Robolectric the way a phone would, for the README's start
 * command (stubs/start.sh). It launches the manifest's launcher activity (or the activity that the
 * arguments name, with string extras, or int ones written name:int=value), lets the main looper
 * and the network settle, follows every activity the app starts, and prints the screen in front.
 * Further arguments act like a hand: "tap:NAME" taps the view with that id name (or, failing that,
 * with that text), "touch:NAME" puts a finger down and up at the centre of that view,
 * "type:NAME=TEXT" types into that field, "back" presses the back key.
 * The arguments come in the system property device.args, split on spaces:
 *   ActivityChart stockId=XHAU stockName=现货黄金 tap:btn_d_text back
 * Surefire's default pattern does not pick this class up; stubs/start.sh runs it by name.
 */
package com.obdaro.fourth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Device {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        // A phone's screen is in touch mode: no view holds the key focus.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        String[] args = System.getProperty("device.args", "").trim().split("\\s+");
        int i = 0;
        Intent first;
        if (!args[0].isEmpty() && !args[0].contains(":") && !args[0].equals("back")) {
            first = new Intent().setClassName(RuntimeEnvironment.getApplication(), activityName(args[i++]));
            for (; i < args.length && args[i].contains("=") && !args[i].startsWith("tap:") && !args[i].startsWith("type:"); i++) {
                String[] kv = args[i].split("=", 2);
                if (kv[0].endsWith(":int")) {
                    first.putExtra(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(kv[1]));
                } else {
                    first.putExtra(kv[0], kv[1]);
                }
            }
        } else {
            first = launcher();
        }
        start(first);
        settle();
        print();
        for (; i < args.length; i++) {
            if (args[i].isEmpty()) {
                continue;
            }
            System.out.println("\n>>> " + args[i]);
            if (args[i].equals("back")) {
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (args[i].startsWith("tap:")) {
                tap(shown(args[i].substring(4)));
            } else if (args[i].startsWith("touch:")) {
                touch(shown(args[i].substring(6)));
            } else if (args[i].startsWith("type:")) {
                String[] field = args[i].substring(5).split("=", 2);
                View view = shown(field[0]);
                if (view instanceof TextView) {
                    ((TextView) view).setText(field.length > 1 ? field[1] : "");
                }
            }
            settle();
            print();
        }
    }

    private String activityName(String name) {
        String pkg = "com.obdaro.fourth";
        if (name.startsWith(".")) {
            return pkg + name;
        }
        return name.contains(".") ? name : pkg + ".activity." + name;
    }

    private Intent launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<ResolveInfo> found = pm.queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        return main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        ComponentName component = intent.getComponent();
        // Unlike Android, which resolves an intent with no named component to a matching activity
        // or throws if none matches, this device only reports such an intent and starts nothing.
        if (component == null) {
            System.out.println("(the app asked the system for " + intent + ", which this device does not have)");
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            // Unlike Android, which throws ActivityNotFoundException when an explicit activity
            // cannot be started, this device prints a note and carries on.
            System.out.println("(no activity " + component.getClassName() + ")");
            return;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // Unlike Android, which pauses the old activity, brings the new one up to resumed and only
        // then stops the old one, this device pauses and stops the old activity before the new one
        // is created.
        if (!stack.isEmpty() && !top().isFinishing()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(controller);
        controller.setup();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper until nothing new happens for a while: posted work, replies, new screens. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2500) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                start(next);
                busy = true;
            }
            while (!stack.isEmpty() && top().isFinishing()) {
                // Unlike Android, which restarts and resumes the activity beneath before it stops
                // and destroys the finishing one, this device tears the finishing activity down
                // first.
                stack.remove(stack.size() - 1).pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                busy = true;
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(100);
        }
    }

    /** Taps like a finger: the nearest view that listens, or the list row the view sits in. */
    private void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v.isClickable()) {
                // Unlike a finger on a phone, a tap here calls performClick directly, with no
                // touch events, so touch listeners and pressed states are skipped; use touch: for
                // those.
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /**
     * A finger down and up at the centre of the view, dispatched from its window's root as the
     * screen does; the view is first scrolled into sight, as a person would.
     */
    private void touch(View view) {
        if (view == null) {
            return;
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private View shown(String name) {
        View root = null;
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            root = find(dialog.getWindow().getDecorView(), name);
        }
        if (root == null && !stack.isEmpty()) {
            root = find(top().getWindow().getDecorView(), name);
        }
        if (root == null) {
            System.out.println("(nothing shown is called " + name + ")");
        }
        return root;
    }

    private View find(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        if (name.equals(idName(view)) || (view instanceof TextView && name.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group instanceof ViewPager && !isCurrentPage((ViewPager) group, group.getChildAt(i))) {
                    continue;
                }
                View found = find(group.getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("== no screen: the app has closed");
            return;
        }
        Activity top = top();
        System.out.println("== screen: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
        dump(top.getWindow().getDecorView(), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog: " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), 1);
        }
        List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void dump(View view, int depth) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        boolean own = view.getClass().getName().startsWith("com.obdaro") || id != null;
        if (own || (text != null && text.length() > 0)) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            String type = view.getClass().getSimpleName().isEmpty() ? view.getClass().getSuperclass().getSimpleName() : view.getClass().getSimpleName();
            line.append(id == null ? "-" : id).append(' ').append(type);
            if (text != null) {
                line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // A pager keeps its neighbour pages laid out beside the one in view: skip them.
                if (!(group instanceof ViewPager) || isCurrentPage((ViewPager) group, child)) {
                    dump(child, own ? depth + 1 : depth);
                }
            }
        }
    }

    private boolean isCurrentPage(ViewPager pager, View child) {
        try {
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) child.getLayoutParams();
            return params.isDecor || position.getInt(params) == pager.getCurrentItem();
        } catch (ReflectiveOperationException e) {
            return true;
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() < 0x7f000000) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
