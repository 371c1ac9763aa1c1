package io.flutter.plugin.editing;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

import java.util.Arrays;

import app.messaging.Messenger;

/**
 * Flutter engine stand-in: the input connection of a Flutter text field. It edits the text in d
 * (editor info e) and sends editor actions to the framework on flutter/textinput.
 */
public class d_2 extends BaseInputConnection {
    public final SpannableStringBuilder d = new SpannableStringBuilder();
    public final EditorInfo e;
    public final int client;
    public final androidx.fragment.app.v0_2 channel;

    public d_2(View view, int client, Messenger messenger, EditorInfo editorInfo) {
        super(view, true);
        this.client = client;
        this.e = editorInfo;
        this.channel = new androidx.fragment.app.v0_2(messenger, "flutter/textinput");
    }

    @Override
    public Editable getEditable() {
        return d;
    }

    /** Moves the selection end one character left or right; without shift the selection collapses. */
    public boolean d(boolean left, boolean shift) {
        int end = Selection.getSelectionEnd(d);
        return moveTo(left ? Math.max(end - 1, 0) : Math.min(end + 1, d.length()), shift);
    }

    /** On this single-line field, up moves to the start and down to the end. */
    public boolean e(boolean up, boolean shift) {
        return moveTo(up ? 0 : d.length(), shift);
    }

    private boolean moveTo(int position, boolean shift) {
        int start = Selection.getSelectionStart(d);
        if (start < 0 || Selection.getSelectionEnd(d) < 0) {
            return false;
        }
        setSelection(shift ? start : position, position);
        return true;
    }

    @Override
    public boolean performEditorAction(int action) {
        // Sends the action as its raw int, whereas Flutter's own input connection sends the
        // action's name, such as TextInputAction.done, as the second argument of
        // TextInputClient.performAction.
        channel.F("TextInputClient.performAction", Arrays.asList(client, action), null);
        return true;
    }
}
