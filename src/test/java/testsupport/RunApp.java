/*
 * Runs the app end to end under Robolectric with native graphics and records every step as a
 * screenshot and a text dump. run() splits the run.args property on '|' and takes the first two
 * entries as user and password when at least two are given. It then empties target/run, starts the
 * server, launches the app and logs in. For each remaining entry it finds a visible view, types
 * into it or taps it, idles, switches to any newly started activity and saves. windows() puts the
 * current activity's popups first, then its dialogs newest first, then its own window; find()
 * searches in that order, and save() draws in reverse so the topmost window ends on top.
 */
package testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The README's start command (run.sh): the app from its launcher, as a person uses it. Logs in with
 * the given or seeded user, then taps the views named in -Drun.args ("user|password|tap|..."), each by
 * id name or visible text ("name=text" types the text into it), and writes target/run/NN-step.png and .txt (the visible texts) after each step.
 * Not a test: its name keeps it out of surefire's default run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RunApp {

    private static final int WIDTH = 1080;
    private static final int HEIGHT = 1920;
    private final File out = new File("target/run");
    /**
     * Counts saves so file names sort in step order: 00-login, then 01-home, and so on.
     */
    private int step;
    private Activity current;

    @After
    public void tearDown() {
        AppStart.stop();
    }

    @Test
    public void run() throws Exception {
        // Empty entries are dropped before counting; an unset property splits to a single empty
        // string, leaving no entries, so the seeded customer logs in and no steps run.
        List<String> args = new ArrayList<>(Arrays.asList(System.getProperty("run.args", "").split("\\|")));
        args.removeIf(String::isEmpty);
        // With fewer than two entries, none are taken as credentials, so a single entry stays a
        // step.
        boolean given = args.size() >= 2;
        String user = given ? args.remove(0) : "customer";
        String password = given ? args.remove(0) : "customer123";
        out.mkdirs();
        // Files from earlier runs are deleted so the folder holds only this run's steps.
        for (File old : out.listFiles()) {
            old.delete();
        }
        AppStart.startServer();
        current = AppStart.launch();
        save("login");
        Activity opened = AppStart.typeLogin(current, user, password);
        // A refused login starts no activity, so typeLogin returns null, the login screen stays
        // current and the save is named login-refused.
        current = opened != null ? opened : current;
        save(opened != null ? "home" : "login-refused");
        for (String name : args) {
            // Splits at the first '=': "search=Deira" looks up "search" and types "Deira", and
            // "a=b=c" looks up "a" and types "b=c".
            String typed = name.contains("=") ? name.substring(name.indexOf('=') + 1) : null;
            name = typed != null ? name.substring(0, name.indexOf('=')) : name;
            View view = find(name);
            // A view that is not found is reported on stdout and saved as not-found-name, and the
            // run goes on with the next entry.
            if (view == null) {
                System.out.println("run: no visible view '" + name + "' on " + current.getClass().getSimpleName());
                save("not-found-" + name);
                continue;
            }
            // Text is set only on TextViews; an entry with '=' that names any other view is tapped
            // instead.
            if (typed != null && view instanceof TextView) {
                ((TextView) view).setText(typed);
            } else {
                tap(view);
            }
            AppStart.idle();
            // next() returns the last activity the step started, if any; otherwise the same
            // activity stays current.
            opened = AppStart.next();
            current = opened != null ? opened : current;
            save(name);
        }
    }

    /** The current activity's shown popups and dialogs, latest first, then its own window. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Only dialogs still showing whose context unwraps to the current activity are kept,
            // walked from the end of the shown list so the latest comes first.
            if (dialogs.get(i).isShowing() && activity(dialogs.get(i).getContext()) == current) {
                windows.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        // a popup of the activity (a spinner's list) is shown over it and its dialogs
        for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW && root.isShown() && activity(root.getContext()) == current) {
                windows.add(0, root);
            }
        }
        // The activity's own window goes last in the list, so it is the bottom layer that save()
        // draws first.
        windows.add(current.getWindow().getDecorView());
        return windows;
    }

    private static Context activity(Context context) {
        // Peels off ContextWrapper layers until an Activity or a non-wrapper is reached; callers
        // compare the result with current by identity.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** The first shown view, topmost window first, whose id name or text (or description) is the name. */
    private View find(String name) {
        for (View root : windows()) {
            View found = find(root, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View view, String name) {
        if (!view.isShown()) {
            return null;
        }
        // A view matches by its resource entry name with exact case, by its trimmed text ignoring
        // case, or by its content description ignoring case; for example "Login" finds a button
        // whose text is "LOGIN".
        if (view.getId() != View.NO_ID && view.getId() > 0 && name.equals(idName(view))
                || view instanceof TextView && name.equalsIgnoreCase(((TextView) view).getText().toString().trim())
                || view.getContentDescription() != null && name.equalsIgnoreCase(view.getContentDescription().toString())) {
            return view;
        }
        // Searches depth-first in child order, so the first match in layout order wins; hidden
        // views and their subtrees are never searched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            // getResourceEntryName throws Resources.NotFoundException, a RuntimeException, for an
            // id not defined in resources; the null returned then makes the name test fail.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A finger on the view: the click goes to it or its nearest clickable parent; a list row goes to its list. */
    private static void tap(View view) {
        // Walks up from the view: if a parent is an AdapterView, the list gets an item click at
        // this child's position; otherwise the first clickable or listened-to view is clicked. If
        // the walk reaches a non-View parent with neither found, the view itself is clicked.
        for (View v = view; v != null; ) {
            ViewParent parent = v.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            v = parent instanceof View ? (View) parent : null;
        }
        view.performClick();
    }

    /** The screen (the activity, its dialogs centred over it) as PNG, and the visible texts. */
    private void save(String name) throws Exception {
        // The step number, then the name with each run of other characters replaced by '_': step 3
        // named "Deira, Dubai" gives 03-Deira_Dubai.
        String file = String.format("%02d-%s", step++, name.replaceAll("[^A-Za-z0-9_]+", "_"));
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> windows = windows();
        StringBuilder texts = new StringBuilder("# " + current.getClass().getSimpleName() + "\n");
        for (int i = windows.size() - 1; i >= 0; i--) {
            View root = windows.get(i);
            // Every window but the last one in the list, the activity's, counts as a dialog; it is
            // measured at most 90% of the width, which is 972 px, and at most the full height,
            // while the activity fills 1080 by 1920 exactly.
            boolean dialog = i < windows.size() - 1;
            root.measure(View.MeasureSpec.makeMeasureSpec(dialog ? WIDTH * 9 / 10 : WIDTH, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(HEIGHT, dialog ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            // Before each dialog the whole canvas is tinted 0x99 black, dimming what is already
            // drawn, and the dialog is then centred; save and restore keep that translation from
            // carrying over to the next window.
            canvas.save();
            if (dialog) {
                canvas.drawColor(0x99000000);
                canvas.translate((WIDTH - root.getWidth()) / 2f, (HEIGHT - root.getHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restore();
            // Texts are appended in the same bottom-to-top order as the windows are drawn.
            texts(root, texts);
        }
        try (FileOutputStream png = new FileOutputStream(new File(out, file + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(new File(out, file + ".txt"), "UTF-8")) {
            txt.print(texts);
        }
        System.out.println("run: " + file + " on " + current.getClass().getSimpleName());
    }

    private static void texts(View view, StringBuilder texts) {
        // A hidden view and its children add nothing; a TextView adds a line for a non-empty text
        // and another, marked (error), for any error set on it.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof TextView && ((TextView) view).getError() != null) {
            texts.append("(error) ").append(((TextView) view).getError()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
