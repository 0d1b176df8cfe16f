package custom_font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view in the app's text font (assets fonts/ArgonPERSONAL-Regular.otf).
 */
public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        super(context);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps the default font when the asset cannot be loaded.
        try {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/ArgonPERSONAL-Regular.otf");
            setTypeface(tf);
        } catch (Exception ignored) {
        }
    }
}
