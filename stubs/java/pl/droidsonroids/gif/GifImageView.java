// Stand-in for android-gif-drawable's GifImageView: the served library decodes GIFs in Android-only
// native code, which can't load under Robolectric; this one shows its drawable as a plain ImageView.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
