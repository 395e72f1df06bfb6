// Stand-in for a privacy-policy dialog library (not served by any registry here), under the
// obfuscated names its caller uses: c adds a policy line, n sets the title colour, h the accept
// button colour, j the listener, m the title, l the terms text, o shows the dialog. In the terms
// text {accept} names the accept button, {terms}..{/terms} and {privacy}..{privacy} become links
// to the two URLs given to the constructor.
package xc;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a title, colours, bullet lines, terms text and a b_2 listener through setters, and o()
 * builds a scrolling Dialog from whatever was set at the time it is called. The terms text is
 * HTML-escaped before {accept}, {terms} and {privacy} are replaced, so only the inserted links
 * become markup. Any cancel of the dialog reports onCancel, while Accept dismisses it instead and
 * reports a(true).
 */
public class d_2 {

    public interface b_2 {
        void a(boolean accepted);

        void onCancel();
    }

    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final List<String> lines = new ArrayList<>();
    private int titleColor = Color.BLACK;
    private int acceptColor = Color.DKGRAY;
    private b_2 listener;
    private String title = "";
    private String termsText = "";

    public d_2(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    public void c(String line) {
        lines.add(line);
    }

    public void n(int color) {
        titleColor = color;
    }

    public void h(int color) {
        acceptColor = color;
    }

    public void j(b_2 listener) {
        this.listener = listener;
    }

    public void m(String title) {
        this.title = title;
    }

    public void l(String termsText) {
        this.termsText = termsText;
    }

    public void o() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(20);
        content.addView(titleView);

        for (String line : lines) {
            TextView lineView = new TextView(context);
            lineView.setText("\u2022 " + line);
            lineView.setPadding(0, pad / 2, 0, 0);
            content.addView(lineView);
        }

        String accept = "Accept";
        TextView termsView = new TextView(context);
        termsView.setText(Html.fromHtml(Html.escapeHtml(termsText)
                .replace("{accept}", accept)
                .replaceAll("\\{terms\\}(.*?)\\{/?terms\\}", "<a href=\"" + termsUrl + "\">$1</a>")
                .replaceAll("\\{privacy\\}(.*?)\\{/?privacy\\}", "<a href=\"" + privacyUrl + "\">$1</a>")));
        termsView.setMovementMethod(LinkMovementMethod.getInstance());
        termsView.setPadding(0, pad, 0, pad);
        content.addView(termsView);

        LinearLayout buttons = new LinearLayout(context);
        Button cancelButton = new Button(context);
        cancelButton.setText("Cancel");
        Button acceptButton = new Button(context);
        acceptButton.setText(accept);
        acceptButton.setBackgroundColor(acceptColor);
        acceptButton.setTextColor(Color.WHITE);
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(acceptButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(buttons);

        cancelButton.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        acceptButton.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.a(true);
            }
        });

        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        dialog.setContentView(scroll);
        dialog.show();
    }
}
