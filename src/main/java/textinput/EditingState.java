/*
 * Immutable snapshot; the constructor stores the bounds as given without checking them against the
 * text.
 */
package textinput;

/**
 * The text being edited and its composing region, -1 to -1 when there is none.
 */
public final class EditingState {
    public final String text;
    public final int composingStart;
    public final int composingEnd;

    public EditingState(String text, int composingStart, int composingEnd) {
        this.text = text;
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
    }
}
