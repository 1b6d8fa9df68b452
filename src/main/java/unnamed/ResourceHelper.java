package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ResourceHelper {

    private ResourceHelper() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
