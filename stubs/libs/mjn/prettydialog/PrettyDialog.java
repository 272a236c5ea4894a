/*
 * Stand-in for the pretty dialog library libs.mjn.prettydialog, which no registry serves here:
 * written from its caller in this app. A dialog with an icon, a title, a message and buttons, each
 * setter returning the dialog for chaining.
 */
package libs.mjn.prettydialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PrettyDialog extends Dialog {

    private final LinearLayout content;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;

    public PrettyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        icon = new ImageView(context);
        title = new TextView(context);
        title.setTextSize(20);
        message = new TextView(context);
        content.addView(icon);
        content.addView(title);
        content.addView(message);
        setContentView(content);
    }

    /** Sets the title. */
    public PrettyDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    /** Sets the message. */
    public PrettyDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    /** Sets the icon drawable. */
    public PrettyDialog setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
        return this;
    }

    public PrettyDialog addButton(String text, int textColorRes, int backgroundColorRes,
                                  final PrettyDialogCallback callback) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(getContext(), textColorRes));
        button.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorRes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onClick();
            }
        });
        content.addView(button, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }
}
