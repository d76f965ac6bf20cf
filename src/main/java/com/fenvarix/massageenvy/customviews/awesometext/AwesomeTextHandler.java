package com.fenvarix.massageenvy.customviews.awesometext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces every part of a TextView's text that matches a registered pattern with the view its
 * renderer draws for that part. A renderer that is also a ViewSpanClickListener gets the taps on
 * its parts, together with the screen when that screen is a CancellationPolicyClickListener.
 */
public class AwesomeTextHandler {

    public interface ViewSpanRenderer {
        View getView(String text, Context context);
    }

    public interface ViewSpanClickListener {
        void onClick(String text, Context context, URLSpanRenderer.CancellationPolicyClickListener cancellationPolicyClickListener);
    }

    private final Map<String, ViewSpanRenderer> renderers = new LinkedHashMap<>();
    private TextView view;

    public AwesomeTextHandler addViewSpanRenderer(String pattern, ViewSpanRenderer renderer) {
        renderers.put(pattern, renderer);
        return this;
    }

    public TextView getView() {
        return view;
    }

    /**
     * The text must already be set on the view; its matching parts are replaced here.
     */
    public void setView(TextView view) {
        this.view = view;
        applyRenderers();
    }

    private void applyRenderers() {
        final Context context = view.getContext();
        CharSequence text = view.getText();
        SpannableString spannable = new SpannableString(text);
        final URLSpanRenderer.CancellationPolicyClickListener cancellationListener =
                context instanceof URLSpanRenderer.CancellationPolicyClickListener
                        ? (URLSpanRenderer.CancellationPolicyClickListener) context : null;
        for (Map.Entry<String, ViewSpanRenderer> entry : renderers.entrySet()) {
            ViewSpanRenderer renderer = entry.getValue();
            Matcher matcher = Pattern.compile(entry.getKey()).matcher(text);
            while (matcher.find()) {
                final String part = matcher.group();
                View partView = renderer.getView(part, context);
                spannable.setSpan(new ImageSpan(drawView(context, partView), ImageSpan.ALIGN_BASELINE),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (renderer instanceof ViewSpanClickListener) {
                    final ViewSpanClickListener listener = (ViewSpanClickListener) renderer;
                    spannable.setSpan(new ClickableSpanWithoutFormat() {
                        @Override
                        public void onClick(View widget) {
                            listener.onClick(part, context, cancellationListener);
                        }
                    }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        view.setText(spannable);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Lays the view out at its natural size and draws it into a drawable of that size.
     */
    private static BitmapDrawable drawView(Context context, View partView) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        partView.measure(spec, spec);
        int width = Math.max(partView.getMeasuredWidth(), 1);
        int height = Math.max(partView.getMeasuredHeight(), 1);
        partView.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        partView.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
