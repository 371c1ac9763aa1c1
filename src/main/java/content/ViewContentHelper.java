/*
 * Static helper that delivers a payload to a text view, using the platform path or manual text
 * insertion depending on the API level.
 */
package content;

import android.content.ClipData;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.view.ContentInfo;
import android.widget.TextView;

public final class ViewContentHelper {
    private ViewContentHelper() {
    }

    /**
     * Hands the payload to the view. Returns what the view did not take, or null when all was
     * taken. Before API 31 a text view takes every item as text, in place of its selection.
     */
    public static Object performReceiveContent(TextView view, Object payload) {
        if (Build.VERSION.SDK_INT >= 31) {
            return view.performReceiveContent((ContentInfo) payload);
        }
        // On older devices the payload must be the legacy builder; any other type makes this cast
        // throw ClassCastException.
        ClipData clip = ((LegacyContentInfoBuilder) payload).clip;
        Editable text = (Editable) view.getText();
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence item = clip.getItemAt(i).coerceToText(view.getContext());
            // Without a selection the start is -1, which clamps to 0, so the text goes at the
            // front.
            int start = Math.max(0, Selection.getSelectionStart(text));
            // A reversed selection, such as start 7 and end 3, becomes replace(7, 7): the item is
            // inserted at 7 and nothing is removed.
            int end = Math.max(start, Selection.getSelectionEnd(text));
            text.replace(start, end, item);
        }
        // Every item counts as consumed, so nothing is ever left over on this path.
        return null;
    }
}
