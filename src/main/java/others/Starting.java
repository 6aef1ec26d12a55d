package others;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * What the loading screen hands off to: shows the icon stored under pref_icon on the loading view.
 */
public class Starting {

    public void start(Context context, View view, int chenhlech) {
        ImageView icon = new ImageView(context);
        icon.setImageResource(PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_icon", 0));
        ((ViewGroup) view).addView(icon);
    }
}
