package e9;

import android.app.Activity;

/** Flutter engine stand-in: the activity binding, holding the attached activity (b). */
public final class s_2 implements t7.b_2 {
    public final Activity b;

    public s_2(Activity activity) {
        this.b = activity;
    }
}
