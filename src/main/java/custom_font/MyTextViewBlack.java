package custom_font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view in the clock font (assets fonts/digital-7.ttf), used for times, marks and intervals.
 */
public class MyTextViewBlack extends AppCompatTextView {

    public MyTextViewBlack(Context context) {
        super(context);
        init();
    }

    public MyTextViewBlack(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyTextViewBlack(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps the default font when the asset cannot be loaded.
        try {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/digital-7.ttf");
            setTypeface(tf);
        } catch (Exception ignored) {
        }
    }
}
