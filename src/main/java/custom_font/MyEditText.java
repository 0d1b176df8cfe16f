package custom_font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text in the app's text font (assets fonts/ArgonPERSONAL-Regular.otf).
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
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
