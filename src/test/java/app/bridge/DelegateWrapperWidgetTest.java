/*
 * Covers DelegateWrapper's text and view roles: emoji-span deletion, caching a glyph check on
 * emoji metadata, and card padding. The wrapper is built around a real EditText or CardView under
 * Robolectric, and each test reads its effect back from the view, the Editable or the metadata
 * object.
 */
package app.bridge;

import static org.junit.Assert.*;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import android.widget.EditText;
import androidx.cardview.widget.CardView;
import emoji.EmojiMetadata;
import emoji.EmojiSpan;
import emoji.GlyphChecker;
import flatbuffer.FlatTable;
import text.EditableFactory;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DelegateWrapperWidgetTest {
    @Test
    public void emojiSpanIsDeletedAsAWhole() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        new DelegateWrapper(field);
        // Merely building the wrapper around an EditText sets the shared EditableFactory.instance.
        assertNotNull(EditableFactory.instance);
        Editable text = new SpannableStringBuilder("ab:)cd");
        text.setSpan(new EmojiSpan(), 2, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        KeyEvent delete = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        Selection.setSelection(text, 4);
        // The cursor sits at 4, the end of the span covering ":)" at 2 to 4. With true as the
        // third argument nothing is removed and false is returned. With false the whole span goes,
        // leaving "abcd".
        assertFalse(DelegateWrapper.deleteSpanAtCursor(text, delete, true));
        Selection.setSelection(text, 4);
        assertTrue(DelegateWrapper.deleteSpanAtCursor(text, delete, false));
        assertEquals("abcd", text.toString());
    }

    @Test
    public void glyphCheckIsKeptOnTheMetadata() {
        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putShort(0, (short) 4).putInt(8, 8);
        EmojiMetadata metadata = new EmojiMetadata(new FlatTable(buffer, 8));
        DelegateWrapper processor = new DelegateWrapper(null, null, new GlyphChecker());
        boolean present = processor.hasGlyphFor("xay", 1, 2, metadata);
        // The check result is stored on the metadata as 2 when a glyph is present and 1 when not,
        // so either outcome passes.
        assertEquals(present ? 2 : 1, metadata.glyphState);
    }

    @Test
    public void cardPaddingAddsTheContentPadding() {
        CardView card = new CardView(RuntimeEnvironment.getApplication());
        card.c.set(8, 1, 2, 3);
        new DelegateWrapper(card).setCardPadding(4, 5, 6, 7);
        assertEquals(4, card.d.left);
        // The left padding of 12 is the 4 passed in plus c's left of 8. The bottom padding of 10
        // is 7 plus c's bottom of 3.
        assertEquals(12, card.getPaddingLeft());
        assertEquals(10, card.getPaddingBottom());
    }
}
