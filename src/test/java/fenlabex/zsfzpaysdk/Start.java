/*
 * Keeps a list of ActivityControllers in the order the app opened them. The launch intent opens
 * the first one, and after each step every activity the app started with a component is built and
 * added, while the one below is paused, stopped, and destroyed if it is finishing. The view in
 * front is the latest showing dialog, or else the top activity's window, and find and show both
 * work on it. After each step the main looper is idled so posted work runs, then the front's
 * visible texts and any new toasts are printed.
 */
package fenlabex.zsfzpaysdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host of the README's start command, not a test: Robolectric starts the app as Android does,
 * then this opens the launcher activity and carries out -Dsteps, separated by ';':
 * "tap id", "type id text", "call method [argument]" (MainActivity's public methods), "wait ms".
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Counts the toasts already reported, so show reports only the ones added since the last step.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent names the launcher activity's component, so open can build that
        // activity by class name.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        show("start");
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isBlank()) continue;
            // A limit of 3 keeps spaces inside a typed text or a call argument: "type ShuruText
            // GIFT 100" gives the id ShuruText and the text "GIFT 100".
            String[] p = step.trim().split(" ", 3);
            switch (p[0]) {
                case "tap": find(p[1]).performClick(); break;
                // A type step without text clears the field.
                case "type": ((TextView) find(p[1])).setText(p.length > 2 ? p[2] : ""); break;
                case "wait": shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(p[1]))); break;
                case "call":
                    // With an argument, only a public MainActivity method that takes one String
                    // matches; otherwise getMethod throws NoSuchMethodException and the run stops.
                    Method m = p.length > 2 ? MainActivity.class.getMethod(p[1], String.class) : MainActivity.class.getMethod(p[1]);
                    // Calls go to the static MainActivity.mcActivity, not to the activity in
                    // front, so that field must be set before any call step runs.
                    Object result = m.invoke(MainActivity.mcActivity, (Object[]) (p.length > 2 ? new String[] {p[2]} : new String[0]));
                    if (result != null) System.out.println("returned: " + result);
                    break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            // Idling first lets work posted by the step start its activities before they are
            // collected.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // An intent without a component names no class to build, so it is only printed.
                if (next.getComponent() == null) System.out.println("started: " + next);
                else open(next);
            }
            show(step.trim());
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        // The previous top is paused and stopped, as when another activity covers it, and
        // destroyed only if it has already called finish.
        if (!activities.isEmpty()) {
            ActivityController<? extends Activity> previous = activities.get(activities.size() - 1);
            previous.pause().stop();
            if (previous.get().isFinishing()) previous.destroy();
        }
        // Class.forName takes the component's class name, so only explicit intents for Activity
        // subclasses can be opened; setup then runs create through resume.
        activities.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog stays the latest one, so isShowing decides whether a dialog is in
        // front.
        return d != null && d.isShowing() ? d : null;
    }

    private View front() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : activities.get(activities.size() - 1).get().getWindow().getDecorView();
    }

    private View find(String idName) {
        View root = front();
        int id = root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName());
        // Falling back to the android package lets steps reach platform ids, such as button1 on an
        // AlertDialog.
        if (id == 0) id = root.getResources().getIdentifier(idName, "id", "android");
        View v = root.findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view " + idName + " in front");
        return v;
    }

    private void show(String step) {
        Dialog d = dialog();
        System.out.println("== after " + step + ": in front " + (d != null ? d.getClass().getName() : activities.get(activities.size() - 1).get().getClass().getName()));
        print(front());
        for (; toasts < ShadowToast.shownToastCount(); toasts++) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }

    private void print(View v) {
        // isShown leaves out text hidden by the view itself or by a parent.
        if (v instanceof TextView && v.isShown()) {
            // Views without an id print with an empty name.
            String name = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            System.out.println("  " + name + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
