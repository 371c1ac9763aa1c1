package emoji;

/** Marks the text of one emoji, which is deleted as a whole. */
public class EmojiSpan {
}
